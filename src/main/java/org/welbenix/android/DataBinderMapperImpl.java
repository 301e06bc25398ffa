/*
 * Maps Android layout resource ids to generated data-binding classes for the data binding library.
 * The static block fills INTERNAL_LAYOUT_ID_LOOKUP, which turns each listed R.layout id into a
 * dense internal id from 1 to 51. getDataBinder(View) looks that id up and requires the view's
 * tag. It sends ids up to 50 to internalGetViewDataBinding0 and id 51 to
 * internalGetViewDataBinding1, and each checks the tag against the expected "layout/<name>_0"
 * before building a binding. getLayoutId goes the other way, from such a tag back to the resource
 * id, using reflection on R.layout.
 */
package org.welbenix.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import java.util.List;

import org.welbenix.android.databinding.*;

import strings.StringDecoder;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense and run from 1 to 51 in alphabetical order of the layout names. They
   * start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout
   * this mapper knows".
   */
  private static final int LAYOUT_ACTIVITYEVENTSCHEDULE = 1;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLEAGUEEVENTS = 3;

  private static final int LAYOUT_ACTIVITYMATCHPLAYER = 4;

  private static final int LAYOUT_ACTIVITYMATCHRANKING = 5;

  private static final int LAYOUT_FRAGMENTDETAILS = 6;

  private static final int LAYOUT_FRAGMENTLINEUP = 7;

  private static final int LAYOUT_FRAGMENTMATCH = 8;

  private static final int LAYOUT_FRAGMENTPAYMENT = 9;

  private static final int LAYOUT_FRAGMENTRANKING = 10;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 11;

  private static final int LAYOUT_FRAGMENTVODDETAIL = 12;

  private static final int LAYOUT_ITEMBRANDRECTANGLE = 13;

  private static final int LAYOUT_ITEMGAMEDETAILEDGEEND = 14;

  private static final int LAYOUT_ITEMGAMEDETAILEDGESTART = 15;

  private static final int LAYOUT_ITEMGAMEDETAILEMPTY = 16;

  private static final int LAYOUT_ITEMGAMEDETAILEMPTYEND = 17;

  private static final int LAYOUT_ITEMGAMEDETAILTEAMEVENT = 18;

  private static final int LAYOUT_ITEMGAMEDETAILTIME = 19;

  private static final int LAYOUT_ITEMGAMELIST = 20;

  private static final int LAYOUT_ITEMLIVESETTING = 21;

  private static final int LAYOUT_ITEMLIVESETTINGSELECT = 22;

  private static final int LAYOUT_ITEMLIVESETTINGSUBTITLE = 23;

  private static final int LAYOUT_ITEMLIVESETTINGSUBTITLELOCATION = 24;

  private static final int LAYOUT_ITEMLIVESETTINGSUBTITLETITLE = 25;

  private static final int LAYOUT_ITEMMATCHDATE = 26;

  private static final int LAYOUT_ITEMMATCHGAMELAYOUT = 27;

  private static final int LAYOUT_ITEMMATCHGLOSSARY = 28;

  private static final int LAYOUT_ITEMMATCHLEFTRV = 29;

  private static final int LAYOUT_ITEMMATCHLISTFRAGMENTRIGHTLAYOUT = 30;

  private static final int LAYOUT_ITEMMATCHLISTLEFTRV = 31;

  private static final int LAYOUT_ITEMMATCHLISTTITLE = 32;

  private static final int LAYOUT_ITEMMATCHNAMELIST = 33;

  private static final int LAYOUT_ITEMMATCHRANKING = 34;

  private static final int LAYOUT_ITEMMATCHTEAMGROUPLAYOUT = 35;

  private static final int LAYOUT_ITEMPLAYER = 36;

  private static final int LAYOUT_ITEMPLAYERCOLUMN = 37;

  private static final int LAYOUT_ITEMSTATISTICS = 38;

  private static final int LAYOUT_LAYOUTLIVESETTINGCONTAINER = 39;

  private static final int LAYOUT_PHONEACTIVITYEVENTSSCHEDULE = 40;

  private static final int LAYOUT_PHONEACTIVITYGAMEDETAIL = 41;

  private static final int LAYOUT_PHONEACTIVITYLEAGUEEVENTS = 42;

  private static final int LAYOUT_PHONEACTIVITYMATCHRANKING = 43;

  private static final int LAYOUT_PHONEFRAGMENTMATCH = 44;

  private static final int LAYOUT_PHONEFRAGMENTRANKING = 45;

  private static final int LAYOUT_PHONEFRAGMENTSTATISTICS = 46;

  private static final int LAYOUT_PHONEITEMGAMELIST = 47;

  private static final int LAYOUT_VIEWLIVESETTINGFULLSCREEN = 48;

  private static final int LAYOUT_VIEWLIVESETTINGMAIN = 49;

  private static final int LAYOUT_VIEWLIVESETTINGSOURCE = 50;

  /**
   * The only internal id above 50, so it is the only one routed to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWLIVESETTINGSUBTITLE = 51;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. It is filled once when
   * the class loads and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static {
       NativeUtil.classes2Init0(211);
    // The capacity of 51 matches the number of put calls, one per internal id, so the array never
    // grows while it is filled.
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_schedule, LAYOUT_ACTIVITYEVENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_league_events, LAYOUT_ACTIVITYLEAGUEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_player, LAYOUT_ACTIVITYMATCHPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_ranking, LAYOUT_ACTIVITYMATCHRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_up, LAYOUT_FRAGMENTLINEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match, LAYOUT_FRAGMENTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vod_detail, LAYOUT_FRAGMENTVODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_rectangle, LAYOUT_ITEMBRANDRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_edge_end, LAYOUT_ITEMGAMEDETAILEDGEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_edge_start, LAYOUT_ITEMGAMEDETAILEDGESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_empty, LAYOUT_ITEMGAMEDETAILEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_empty_end, LAYOUT_ITEMGAMEDETAILEMPTYEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_team_event, LAYOUT_ITEMGAMEDETAILTEAMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_time, LAYOUT_ITEMGAMEDETAILTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_list, LAYOUT_ITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting, LAYOUT_ITEMLIVESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_select, LAYOUT_ITEMLIVESETTINGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_subtitle, LAYOUT_ITEMLIVESETTINGSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_subtitle_location, LAYOUT_ITEMLIVESETTINGSUBTITLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_subtitle_title, LAYOUT_ITEMLIVESETTINGSUBTITLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_date, LAYOUT_ITEMMATCHDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_game_layout, LAYOUT_ITEMMATCHGAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_glossary, LAYOUT_ITEMMATCHGLOSSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_left_rv, LAYOUT_ITEMMATCHLEFTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_list_fragment_right_layout, LAYOUT_ITEMMATCHLISTFRAGMENTRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_list_left_rv, LAYOUT_ITEMMATCHLISTLEFTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_list_title, LAYOUT_ITEMMATCHLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_name_list, LAYOUT_ITEMMATCHNAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_ranking, LAYOUT_ITEMMATCHRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_team_group_layout, LAYOUT_ITEMMATCHTEAMGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player, LAYOUT_ITEMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_column, LAYOUT_ITEMPLAYERCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics, LAYOUT_ITEMSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_setting_container, LAYOUT_LAYOUTLIVESETTINGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_activity_events_schedule, LAYOUT_PHONEACTIVITYEVENTSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_activity_game_detail, LAYOUT_PHONEACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_activity_league_events, LAYOUT_PHONEACTIVITYLEAGUEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_activity_match_ranking, LAYOUT_PHONEACTIVITYMATCHRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_fragment_match, LAYOUT_PHONEFRAGMENTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_fragment_ranking, LAYOUT_PHONEFRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_fragment_statistics, LAYOUT_PHONEFRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_item_game_list, LAYOUT_PHONEITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_setting_fullscreen, LAYOUT_VIEWLIVESETTINGFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_setting_main, LAYOUT_VIEWLIVESETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_setting_source, LAYOUT_VIEWLIVESETTINGSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_setting_subtitle, LAYOUT_VIEWLIVESETTINGSUBTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views != null && views.length != 0) {
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if(views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
    }
    return null;
  }

  /* the bindings of layouts 1 to 50: those the app has binding classes for */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    // layoutId here is the internal id, not a resource id. Each case checks that the view's root
    // tag names the expected layout, and a known id with any other tag breaks out to the exception
    // below.
    switch (layoutId) {
      case LAYOUT_ACTIVITYEVENTSCHEDULE:
        if ("layout/activity_event_schedule_0".equals(tag)) return new ActivityEventScheduleBindingImpl(component, view);
        break;
      case LAYOUT_ACTIVITYGAMEDETAIL:
        if ("layout/activity_game_detail_0".equals(tag)) return new ActivityGameDetailBindingImpl(component, view);
        break;
      case LAYOUT_PHONEACTIVITYGAMEDETAIL:
        if ("layout/phone_activity_game_detail_0".equals(tag)) return new PhoneActivityGameDetailBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTDETAILS:
        if ("layout/fragment_details_0".equals(tag)) return new FragmentDetailsBindingImpl(component, view);
        break;
      case LAYOUT_ACTIVITYMATCHRANKING:
        if ("layout/activity_match_ranking_0".equals(tag)) return new ActivityMatchRankingBindingImpl(component, view);
        break;
      case LAYOUT_PHONEACTIVITYEVENTSSCHEDULE:
        if ("layout/phone_activity_events_schedule_0".equals(tag)) return new PhoneActivityEventsScheduleBindingImpl(component, view);
        break;
      case LAYOUT_PHONEACTIVITYMATCHRANKING:
        if ("layout/phone_activity_match_ranking_0".equals(tag)) return new PhoneActivityMatchRankingBindingImpl(component, view);
        break;
      case LAYOUT_PHONEFRAGMENTRANKING:
        if ("layout/phone_fragment_ranking_0".equals(tag)) return new PhoneFragmentRankingBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTLINEUP:
        if ("layout/fragment_line_up_0".equals(tag)) return new FragmentLineUpBindingImpl(component, view);
        break;
      case LAYOUT_ITEMPLAYER:
        if ("layout/item_player_0".equals(tag)) return new ItemPlayerBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTMATCH:
        if ("layout/fragment_match_0".equals(tag)) return new FragmentMatchBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTPAYMENT:
        if ("layout/fragment_payment_0".equals(tag)) return new FragmentPaymentBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTRANKING:
        if ("layout/fragment_ranking_0".equals(tag)) return new FragmentRankingBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTSTATISTICS:
        if ("layout/fragment_statistics_0".equals(tag)) return new FragmentStatisticsBindingImpl(component, view);
        break;
      case LAYOUT_FRAGMENTVODDETAIL:
        if ("layout/fragment_vod_detail_0".equals(tag)) return new FragmentVodDetailBindingImpl(component, view);
        break;
      case LAYOUT_PHONEFRAGMENTSTATISTICS:
        if ("layout/phone_fragment_statistics_0".equals(tag)) return new PhoneFragmentStatisticsBindingImpl(component, view);
        break;
      case LAYOUT_PHONEITEMGAMELIST:
        if ("layout/phone_item_game_list_0".equals(tag)) return new PhoneItemGameListBindingImpl(component, view);
        break;
      case LAYOUT_VIEWLIVESETTINGFULLSCREEN:
        if ("layout/view_live_setting_fullscreen_0".equals(tag)) return new ViewLiveSettingFullscreenBindingImpl(component, view);
        break;
      case LAYOUT_VIEWLIVESETTINGMAIN:
        if ("layout/view_live_setting_main_0".equals(tag)) return new ViewLiveSettingMainBindingImpl(component, view);
        break;
      case LAYOUT_VIEWLIVESETTINGSOURCE:
        if ("layout/view_live_setting_source_0".equals(tag)) return new ViewLiveSettingSourceBindingImpl(component, view);
        break;
      // Ids with no case here, such as LAYOUT_ACTIVITYLEAGUEEVENTS (3) or LAYOUT_ITEMGAMELIST
      // (20), return null even when the tag is correct.
      default:
        return null;
    }
    // Reached only through a break, that is, a handled id whose tag did not match. The message
    // carries both the internal id and the tag actually received.
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  /* the bindings of layouts from 51 on */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Any id other than 51 gets null rather than an exception.
    if (internalId != LAYOUT_VIEWLIVESETTINGSUBTITLE) return null;
    if ("layout/view_live_setting_subtitle_0".equals(tag)) return new ViewLiveSettingSubtitleBindingImpl(component, view);
    // A wrong tag for id 51 throws, matching how the first group treats a handled id with a bad
    // tag.
    throw new IllegalArgumentException("The tag for view_live_setting_subtitle is invalid. Received: " + tag);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh empty list on each call, because this mapper delegates to no other mappers.
    return new java.util.ArrayList<>();
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only BR._all has a name; every other BR id maps to null.
    return id == BR._all ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, so an unknown layout
    // returns null on the next line instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) return null;
    // The tag is needed because each binding class is chosen by matching it. A null tag therefore
    // throws RuntimeException, while an unknown layout only returns null.
    Object tag = view.getTag();
    if (tag == null) throw new RuntimeException("view must have a tag");
    // Example: R.layout.fragment_match maps to 8, so it goes to the first group and needs the tag
    // "layout/fragment_match_0". R.layout.view_live_setting_subtitle maps to 51 and goes to the
    // second group.
    return localizedLayoutId <= 50 ? internalGetViewDataBinding0(component, view, localizedLayoutId, tag)
        : internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
  }

  /* a root tag "layout/<name>_0" names its layout */
  @Override
  public int getLayoutId(String tag) {
    // Anything not shaped like "layout/<name>_0", null included, returns 0, the same "no layout"
    // value the lookup uses.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, then reads the
      // static int field of that name from R.layout. Example: "layout/fragment_match_0" has length
      // 23, substring(7, 21) is "fragment_match", and the result is R.layout.fragment_match.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching R.layout field raises NoSuchFieldException, which is a
      // ReflectiveOperationException, so it also maps to 0.
      return 0;
    }
  }

}
