/*
 * Abstract binding that exposes two views, the RecyclerView rvRight and the TextView tvMatchName.
 * A subclass passes them in that order, and the fields keep them for the binding's life.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhoneActivityMatchRankingBinding extends ViewDataBinding {
  public final RecyclerView rvRight;
  public final TextView tvMatchName;

  protected PhoneActivityMatchRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRight,
      TextView tvMatchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRight = rvRight;
    this.tvMatchName = tvMatchName;
  }
}
