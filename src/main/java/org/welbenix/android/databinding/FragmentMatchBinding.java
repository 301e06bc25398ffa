/*
 * Exposes nine views of a bound layout as final fields, set once by the protected constructor
 * after ViewDataBinding gets the root view and field count.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMatchBinding extends ViewDataBinding {
  public final ImageView bottomArrow;
  public final ConstraintLayout clGameList;
  public final ImageView ivOk;
  public final RecyclerView rvGameList;
  public final RecyclerView rvGameType;
  public final TextView tvRight;
  public final TextView tvTopEvents;
  /**
   * VerticalGridView is itself a RecyclerView, so these two and rvGameList and rvGameType all
   * accept one another's views.
   */
  public final VerticalGridView vgGameList;
  public final VerticalGridView vgGameType;

  /**
   * Parameters follow the names' alphabetical order; two ImageViews, two TextViews and four list
   * views share types, so only the order keeps them apart.
   */
  protected FragmentMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomArrow,
      ConstraintLayout clGameList,
      ImageView ivOk,
      RecyclerView rvGameList,
      RecyclerView rvGameType,
      TextView tvRight,
      TextView tvTopEvents,
      VerticalGridView vgGameList,
      VerticalGridView vgGameType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.clGameList = clGameList;
    this.ivOk = ivOk;
    this.rvGameList = rvGameList;
    this.rvGameType = rvGameType;
    this.tvRight = tvRight;
    this.tvTopEvents = tvTopEvents;
    this.vgGameList = vgGameList;
    this.vgGameType = vgGameType;
  }
}
