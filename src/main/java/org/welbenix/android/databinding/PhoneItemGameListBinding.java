/*
 * Abstract binding that exposes 13 views of a game-list row: six ImageViews, a ConstraintLayout
 * and six TextViews. A subclass passes them to the constructor in field order, and each is kept in
 * a final field.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneItemGameListBinding extends ViewDataBinding {
  public final ImageView ivLeftBg;
  public final ImageView ivLeftTeamIcon;
  public final ImageView ivMatchLogo;
  public final ImageView ivReminder;
  public final ImageView ivRightBg;
  public final ImageView ivRightTeamIcon;
  /**
   * This field named root is set from the constructor argument and is separate from getRoot(),
   * which returns the _root passed to super.
   */
  public final ConstraintLayout root;
  public final TextView tvLeftTeamName;
  public final TextView tvMatchName;
  public final TextView tvRightTeamName;
  public final TextView tvScore;
  public final TextView tvStatus;
  public final TextView tvTimeOnly;

  /**
   * Adjacent parameters of the same type, such as the six ImageViews, still compile if swapped, so
   * the caller's order alone decides which view lands in which field.
   */
  protected PhoneItemGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftBg,
      ImageView ivLeftTeamIcon,
      ImageView ivMatchLogo,
      ImageView ivReminder,
      ImageView ivRightBg,
      ImageView ivRightTeamIcon,
      ConstraintLayout root,
      TextView tvLeftTeamName,
      TextView tvMatchName,
      TextView tvRightTeamName,
      TextView tvScore,
      TextView tvStatus,
      TextView tvTimeOnly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBg = ivLeftBg;
    this.ivLeftTeamIcon = ivLeftTeamIcon;
    this.ivMatchLogo = ivMatchLogo;
    this.ivReminder = ivReminder;
    this.ivRightBg = ivRightBg;
    this.ivRightTeamIcon = ivRightTeamIcon;
    this.root = root;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvMatchName = tvMatchName;
    this.tvRightTeamName = tvRightTeamName;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTimeOnly = tvTimeOnly;
  }
}
