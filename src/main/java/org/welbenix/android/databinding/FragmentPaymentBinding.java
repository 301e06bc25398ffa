/*
 * Exposes nine views of a bound layout as final fields, assigned once in the protected constructor
 * after ViewDataBinding takes the root view and field count.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
  /**
   * The three Buttons share a type, so their place in the constructor alone decides which button
   * each field names.
   */
  public final Button btnIHaveRenewed;
  public final Button btnINeedHelp;
  public final Button btnRememberMeLater;
  public final ConstraintLayout clBg;
  public final ImageView icon;
  public final ImageView ivQrcode;
  public final TextView tvDescription;
  public final TextView tvQrcodeDescription;
  public final TextView tvTitle;

  /**
   * Parameters follow the names' alphabetical order: icon before ivQrcode, and tvDescription
   * before tvQrcodeDescription and tvTitle.
   */
  protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIHaveRenewed,
      Button btnINeedHelp,
      Button btnRememberMeLater,
      ConstraintLayout clBg,
      ImageView icon,
      ImageView ivQrcode,
      TextView tvDescription,
      TextView tvQrcodeDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIHaveRenewed = btnIHaveRenewed;
    this.btnINeedHelp = btnINeedHelp;
    this.btnRememberMeLater = btnRememberMeLater;
    this.clBg = clBg;
    this.icon = icon;
    this.ivQrcode = ivQrcode;
    this.tvDescription = tvDescription;
    this.tvQrcodeDescription = tvQrcodeDescription;
    this.tvTitle = tvTitle;
  }
}
