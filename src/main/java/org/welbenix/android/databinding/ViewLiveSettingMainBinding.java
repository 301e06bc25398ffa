/*
 * Abstract binding that exposes four views, a divider, ivTop, tvTop and the leanback
 * VerticalGridView vg, which a subclass passes to the constructor in that order.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class ViewLiveSettingMainBinding extends ViewDataBinding {
  public final View divider;
  public final ImageView ivTop;
  public final TextView tvTop;
  public final VerticalGridView vg;

  protected ViewLiveSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      ImageView ivTop,
      TextView tvTop,
      VerticalGridView vg) {
    // After super runs, the four arguments are stored one to one, and a null argument stays null
    // in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivTop = ivTop;
    this.tvTop = tvTop;
    this.vg = vg;
  }
}
