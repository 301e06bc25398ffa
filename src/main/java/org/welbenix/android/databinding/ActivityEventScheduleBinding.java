/*
 * Exposes a bound layout's VerticalGridView vgLeft as a final field; the protected constructor
 * hands the root and field count to ViewDataBinding, then sets it once.
 */
package org.welbenix.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class ActivityEventScheduleBinding extends ViewDataBinding {
  public final VerticalGridView vgLeft;

  protected ActivityEventScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView vgLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vgLeft = vgLeft;
  }
}
