/*
 * Abstract binding that exposes 24 views of a statistics layout: a score container, plain
 * dividers, two team icons, a RecyclerView and a set of TextViews. A subclass finds each view in
 * its root and passes all of them to the one constructor, which stores each in a final field.
 * Nothing here binds data to them.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhoneFragmentStatisticsBinding extends ViewDataBinding {
  public final LinearLayout clScoreLayout;
  /**
   * Dividers are typed as plain View, so any view class in the layout can fill them.
   */
  public final View divider1;
  public final View divider2;
  public final View horizontalDivider;
  public final ImageView ivTeam1Icon;
  public final ImageView ivTeam2Icon;
  public final RecyclerView rvRight;
  public final View teamDivider1;
  public final View teamDivider2;
  public final TextView tvDate;
  public final TextView tvLatest;
  /**
   * Each team has three label and value TextView pairs, for wins, draws and losses.
   */
  public final TextView tvTeam1Draws;
  public final TextView tvTeam1DrawsValue;
  public final TextView tvTeam1Losses;
  public final TextView tvTeam1LossesValue;
  public final TextView tvTeam1Wins;
  public final TextView tvTeam1WinsValue;
  public final TextView tvTeam2Draws;
  public final TextView tvTeam2DrawsValue;
  public final TextView tvTeam2Losses;
  public final TextView tvTeam2LossesValue;
  public final TextView tvTeam2Wins;
  public final TextView tvTeam2WinsValue;
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical order of field name, and a caller must match that order
   * exactly. Adjacent TextViews, such as tvTeam1Wins and tvTeam1WinsValue, still compile when
   * swapped but fill the wrong fields.
   */
  protected PhoneFragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clScoreLayout,
      View divider1,
      View divider2,
      View horizontalDivider,
      ImageView ivTeam1Icon,
      ImageView ivTeam2Icon,
      RecyclerView rvRight,
      View teamDivider1,
      View teamDivider2,
      TextView tvDate,
      TextView tvLatest,
      TextView tvTeam1Draws,
      TextView tvTeam1DrawsValue,
      TextView tvTeam1Losses,
      TextView tvTeam1LossesValue,
      TextView tvTeam1Wins,
      TextView tvTeam1WinsValue,
      TextView tvTeam2Draws,
      TextView tvTeam2DrawsValue,
      TextView tvTeam2Losses,
      TextView tvTeam2LossesValue,
      TextView tvTeam2Wins,
      TextView tvTeam2WinsValue,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScoreLayout = clScoreLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.horizontalDivider = horizontalDivider;
    this.ivTeam1Icon = ivTeam1Icon;
    this.ivTeam2Icon = ivTeam2Icon;
    this.rvRight = rvRight;
    this.teamDivider1 = teamDivider1;
    this.teamDivider2 = teamDivider2;
    this.tvDate = tvDate;
    this.tvLatest = tvLatest;
    this.tvTeam1Draws = tvTeam1Draws;
    this.tvTeam1DrawsValue = tvTeam1DrawsValue;
    this.tvTeam1Losses = tvTeam1Losses;
    this.tvTeam1LossesValue = tvTeam1LossesValue;
    this.tvTeam1Wins = tvTeam1Wins;
    this.tvTeam1WinsValue = tvTeam1WinsValue;
    this.tvTeam2Draws = tvTeam2Draws;
    this.tvTeam2DrawsValue = tvTeam2DrawsValue;
    this.tvTeam2Losses = tvTeam2Losses;
    this.tvTeam2LossesValue = tvTeam2LossesValue;
    this.tvTeam2Wins = tvTeam2Wins;
    this.tvTeam2WinsValue = tvTeam2WinsValue;
    this.tvTitle = tvTitle;
  }
}
