/*
 * Abstract binding with no view fields; a subclass passes its component, root and field count
 * straight up.
 */
package org.welbenix.android.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlayerBinding extends ViewDataBinding {
  protected ItemPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
