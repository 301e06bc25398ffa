/*
 * Exposes a bound layout's views as twelve final fields, set once by the protected constructor
 * after ViewDataBinding receives the root view and field count. Most come in left and right pairs:
 * team icons, TouchInterceptRecyclerViews, squad and team-name TextViews, and two
 * ItemPlayerBinding objects.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import org.welbenix.android.view.TouchInterceptRecyclerView;

public abstract class FragmentLineUpBinding extends ViewDataBinding {
  /**
   * These two are nested bindings rather than views, so the views inside them reach callers
   * through each ItemPlayerBinding.
   */
  public final ItemPlayerBinding goalKeeper1;
  public final ItemPlayerBinding goalKeeper2;
  public final ImageView ivLeftTeamIcon;
  public final ImageView ivRightTeamIcon;
  public final TouchInterceptRecyclerView leftRv;
  public final View middleDivider;
  public final ImageView pitchLine;
  public final TouchInterceptRecyclerView rightRv;
  public final TextView tvLeftSquad;
  public final TextView tvLeftTeamName;
  public final TextView tvRightSquad;
  public final TextView tvRightTeamName;

  /**
   * Parameters follow the names' alphabetical order; with four TextViews and three ImageViews
   * among them, a swapped argument compiles silently.
   */
  protected FragmentLineUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemPlayerBinding goalKeeper1,
      ItemPlayerBinding goalKeeper2,
      ImageView ivLeftTeamIcon,
      ImageView ivRightTeamIcon,
      TouchInterceptRecyclerView leftRv,
      View middleDivider,
      ImageView pitchLine,
      TouchInterceptRecyclerView rightRv,
      TextView tvLeftSquad,
      TextView tvLeftTeamName,
      TextView tvRightSquad,
      TextView tvRightTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalKeeper1 = goalKeeper1;
    this.goalKeeper2 = goalKeeper2;
    this.ivLeftTeamIcon = ivLeftTeamIcon;
    this.ivRightTeamIcon = ivRightTeamIcon;
    this.leftRv = leftRv;
    this.middleDivider = middleDivider;
    this.pitchLine = pitchLine;
    this.rightRv = rightRv;
    this.tvLeftSquad = tvLeftSquad;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvRightSquad = tvRightSquad;
    this.tvRightTeamName = tvRightTeamName;
  }
}
