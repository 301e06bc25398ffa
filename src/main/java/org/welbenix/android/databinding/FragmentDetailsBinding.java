/*
 * Exposes five views of a bound layout as final fields: a HorizontalGridView, two arrow ImageViews
 * and two RecyclerViews, each set once after ViewDataBinding's constructor.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
  public final HorizontalGridView hgv;
  public final ImageView ivLeftArrow;
  public final ImageView ivRightArrow;
  public final RecyclerView rvBottom;
  public final RecyclerView rvTop;

  /**
   * Arguments are positional and the pairs share a type, so swapping ivLeftArrow with
   * ivRightArrow, or rvBottom with rvTop, compiles yet wires the wrong view.
   */
  protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView hgv,
      ImageView ivLeftArrow,
      ImageView ivRightArrow,
      RecyclerView rvBottom,
      RecyclerView rvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hgv = hgv;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
  }
}
