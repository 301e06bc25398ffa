/*
 * Abstract binding that exposes the RecyclerView rvLeft, which a subclass finds in its root and
 * passes in, for the binding's life.
 */
package org.welbenix.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhoneActivityEventsScheduleBinding extends ViewDataBinding {
  public final RecyclerView rvLeft;

  protected PhoneActivityEventsScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLeft = rvLeft;
  }
}
