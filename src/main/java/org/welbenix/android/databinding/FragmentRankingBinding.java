/*
 * Exposes fifteen views of a bound layout as final fields, each set once by the protected
 * constructor after ViewDataBinding receives the root view and field count.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRankingBinding extends ViewDataBinding {
  public final ConstraintLayout clTabTitle;
  public final View divider;
  public final ImageView ivBg;
  public final RecyclerView rvGlossary;
  /**
   * Ten TextViews run from tvD through tvV; because they share one type, a misplaced constructor
   * argument compiles and labels the wrong view.
   */
  public final TextView tvD;
  public final TextView tvDifPts;
  public final TextView tvE;
  public final TextView tvGlossary;
  public final TextView tvJ;
  public final TextView tvMatchName;
  public final TextView tvPc;
  public final TextView tvPf;
  public final TextView tvPts;
  public final TextView tvV;
  /**
   * Typed RecyclerView, like rvGlossary; only RecyclerView members are reachable through it
   * without a cast.
   */
  public final RecyclerView vgvRight;

  /**
   * Parameters run in the names' alphabetical order, matching the field list, so a new view
   * belongs at its sorted place in both.
   */
  protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTabTitle,
      View divider,
      ImageView ivBg,
      RecyclerView rvGlossary,
      TextView tvD,
      TextView tvDifPts,
      TextView tvE,
      TextView tvGlossary,
      TextView tvJ,
      TextView tvMatchName,
      TextView tvPc,
      TextView tvPf,
      TextView tvPts,
      TextView tvV,
      RecyclerView vgvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTabTitle = clTabTitle;
    this.divider = divider;
    this.ivBg = ivBg;
    this.rvGlossary = rvGlossary;
    this.tvD = tvD;
    this.tvDifPts = tvDifPts;
    this.tvE = tvE;
    this.tvGlossary = tvGlossary;
    this.tvJ = tvJ;
    this.tvMatchName = tvMatchName;
    this.tvPc = tvPc;
    this.tvPf = tvPf;
    this.tvPts = tvPts;
    this.tvV = tvV;
    this.vgvRight = vgvRight;
  }
}
