/*
 * Exposes a bound layout's TextView tvTime as a final field, set once by the protected constructor
 * after ViewDataBinding takes the root view and field count.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGameDetailBinding extends ViewDataBinding {
  public final TextView tvTime;

  protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }
}
