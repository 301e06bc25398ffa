/*
 * Abstract binding that exposes the TextView tvMatchName, which a subclass looks up in its root
 * and passes in once.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneFragmentRankingBinding extends ViewDataBinding {
  public final TextView tvMatchName;

  protected PhoneFragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMatchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMatchName = tvMatchName;
  }
}
