/*
 * Exposes thirty views of a bound layout as final fields, each assigned once by the protected
 * constructor after ViewDataBinding takes the root view and field count. Parameters and fields
 * share the names' alphabetical order, so a new view belongs at its sorted place in both lists.
 * One entry, vodVg, is a ViewStubProxy rather than a view.
 */
package org.welbenix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;
import org.welbenix.android.view.AlwaysMarqueeTextView;
import org.welbenix.android.view.LeanbackTabLayout;
import org.welbenix.android.view.MyProcessRelativeLayout;

public abstract class FragmentVodDetailBinding extends ViewDataBinding {
  /**
   * Both fields named Button are LinearLayouts, not Buttons; each has a matching Icon field
   * (AppCompatImageView) and Text field (TextView).
   */
  public final LinearLayout addToFavoritesButton;
  public final AppCompatImageView addToFavoritesIcon;
  public final TextView addToFavoritesText;
  public final ImageView backImage;
  public final LinearLayout detailContent;
  public final LinearLayout downloadButton;
  public final AppCompatImageView downloadIcon;
  public final TextView downloadText;
  public final ImageView ivLogo;
  /**
   * ShapeableImageView and AppCompatImageView are ImageViews too, so the three ImageView
   * parameters would also accept them.
   */
  public final ShapeableImageView ivVodDetailBg;
  public final LinearLayout llVodInfo;
  public final View tabBottomDivider;
  public final LeanbackTabLayout tabLayout;
  public final TextView tvPlay;
  public final TextView tvRatingDivider1;
  public final TextView tvRatingDivider2;
  /**
   * Typed TextView, not ImageView, like the other tvRating fields.
   */
  public final TextView tvRatingIcon;
  public final TextView tvRatingValue;
  public final TextView tvYear;
  public final ViewPager2 viewPager;
  public final TextView vodDescription;
  public final ConstraintLayout vodDetailContentRoot;
  /**
   * Typed AlwaysMarqueeTextView, so that class's own members are reachable without a cast.
   */
  public final AlwaysMarqueeTextView vodDetailName;
  public final ImageView vodImage;
  public final View vodImageMask;
  public final MyProcessRelativeLayout vodPlay;
  public final AppCompatImageView vodPlayIcon;
  public final RelativeLayout vodSeasonLayout;
  public final TextView vodTag;
  /**
   * A ViewStubProxy, not a view: its layout exists only once the stub is inflated, which
   * isInflated() reports, and getRoot() and getBinding() are null before that.
   */
  public final ViewStubProxy vodVg;

  /**
   * Ten plain TextView, four LinearLayout and three AppCompatImageView parameters share types, so
   * a swapped pair compiles and silently binds the wrong view.
   */
  protected FragmentVodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToFavoritesButton,
      AppCompatImageView addToFavoritesIcon,
      TextView addToFavoritesText,
      ImageView backImage,
      LinearLayout detailContent,
      LinearLayout downloadButton,
      AppCompatImageView downloadIcon,
      TextView downloadText,
      ImageView ivLogo,
      ShapeableImageView ivVodDetailBg,
      LinearLayout llVodInfo,
      View tabBottomDivider,
      LeanbackTabLayout tabLayout,
      TextView tvPlay,
      TextView tvRatingDivider1,
      TextView tvRatingDivider2,
      TextView tvRatingIcon,
      TextView tvRatingValue,
      TextView tvYear,
      ViewPager2 viewPager,
      TextView vodDescription,
      ConstraintLayout vodDetailContentRoot,
      AlwaysMarqueeTextView vodDetailName,
      ImageView vodImage,
      View vodImageMask,
      MyProcessRelativeLayout vodPlay,
      AppCompatImageView vodPlayIcon,
      RelativeLayout vodSeasonLayout,
      TextView vodTag,
      ViewStubProxy vodVg) {
    // Java runs this super call before every assignment below, so the fields are null while
    // ViewDataBinding's constructor executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToFavoritesButton = addToFavoritesButton;
    this.addToFavoritesIcon = addToFavoritesIcon;
    this.addToFavoritesText = addToFavoritesText;
    this.backImage = backImage;
    this.detailContent = detailContent;
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.ivLogo = ivLogo;
    this.ivVodDetailBg = ivVodDetailBg;
    this.llVodInfo = llVodInfo;
    this.tabBottomDivider = tabBottomDivider;
    this.tabLayout = tabLayout;
    this.tvPlay = tvPlay;
    this.tvRatingDivider1 = tvRatingDivider1;
    this.tvRatingDivider2 = tvRatingDivider2;
    this.tvRatingIcon = tvRatingIcon;
    this.tvRatingValue = tvRatingValue;
    this.tvYear = tvYear;
    this.viewPager = viewPager;
    this.vodDescription = vodDescription;
    this.vodDetailContentRoot = vodDetailContentRoot;
    this.vodDetailName = vodDetailName;
    this.vodImage = vodImage;
    this.vodImageMask = vodImageMask;
    this.vodPlay = vodPlay;
    this.vodPlayIcon = vodPlayIcon;
    this.vodSeasonLayout = vodSeasonLayout;
    this.vodTag = vodTag;
    this.vodVg = vodVg;
  }
}
