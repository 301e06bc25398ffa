/*
 * Turns observer callbacks from a match screen into UI work. One Kotlin Function1 class serves
 * several callbacks, and the int kind given at construction picks which branch invoke runs. The
 * list branches refresh the owner fragment's adapters, either by replacing the items wholesale or,
 * for rankings, through a DiffUtil pass. The bean branches open phone or TV screens chosen by item
 * name, and the game branches toggle a subscription or open the game. Every branch reads the
 * owning MatchFragment at call time and returns Unit.INSTANCE, so callers get no useful result.
 */
package app.match.handlers;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.nexdev.fluap2p.R;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.match.GameData;
import org.welbenix.android.beans.match.MatchFragmentRightBean;
import org.welbenix.android.match.phone.PhoneEventsScheduleActivity;
import org.welbenix.android.match.phone.PhoneLeagueEventsActivity;
import org.welbenix.android.match.phone.PhoneRankingActivity;
import org.welbenix.android.match.tv.EventsScheduleActivity;
import org.welbenix.android.match.tv.LeagueEventsActivity;
import org.welbenix.android.match.tv.RankingActivity;
import org.welbenix.android.utils.KotlinExtentionsKt;

import adapters.RankingDiffCallback;
import adapters.RankingListAdapter;
import adapters.GameListAdapter;
import strings.StringDecoder;
import kotlin.Unit;
import org.welbenix.android.match.GameActions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MatchFragmentHandler implements Function1 {
    /**
     * Fixed for the instance's lifetime. The values 0 to 7 have their own branches, and any other
     * value, negative ones included, falls to the default branch that opens a game.
     */
    public final int kind;
    /**
     * The fragment whose adapters, view model and host activity the branches reach into. It is
     * read on each call, so branches that need its activity require the fragment to still be
     * attached.
     */
    public final MatchFragment owner;

    public MatchFragmentHandler(MatchFragment matchFragment, int i) {
        this.kind = i;
        this.owner = matchFragment;
    }

    // Each kind is a separate callback registered by MatchFragment
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // obj is cast to the type each branch expects, so a caller registered with the wrong kind
        // gets a ClassCastException rather than a silent no-op.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // A null list throws NullPointerException here, before gameAdapter is touched, so
                // the rows already shown stay as they were.
                Intrinsics.checkNotNull(list);
                MatchFragment matchFragment = this.owner;
                // buildGameItems turns the raw game list into adapter items, and those items, not
                // the raw list, are what updateAdapter receives.
                KotlinExtentionsKt.updateAdapter(matchFragment.gameAdapter, matchFragment.buildGameItems(list));
                return Unit.INSTANCE;
            case 1:
                GameData gameChanged = (GameData) obj;
                Intrinsics.checkNotNullParameter(gameChanged, StringDecoder.decode("", ""));
                // The subscription is touched only when the game's status equals the fixed status
                // string; any other status leaves the game and the view model unchanged.
                if (Intrinsics.areEqual(gameChanged.getStatus(), StringDecoder.decode("", ""))) {
                    MatchFragment matchFragment2 = this.owner;
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached, so this branch cannot run against a detached fragment.
                    FragmentActivity activity = matchFragment2.requireActivity();
                    StringDecoder.decode("", "");
                    GameActions.handleSubscription(activity, gameChanged);
                    matchFragment2.getMatchViewModel().toggleSubscription(gameChanged);
                }
                return Unit.INSTANCE;
            case 2:
                List subscribed = (List) obj;
                this.owner.getMatchViewModel().getSubscribedMatchList();
                return Unit.INSTANCE;
            case 3:
                List it = (List) obj;
                // Unlike case 0, this list is passed to the leanback ArrayObjectAdapter unchanged,
                // with no buildGameItems step.
                androidx.leanback.widget.ArrayObjectAdapter adapter = this.owner.objectAdapter;
                Intrinsics.checkNotNull(it);
                KotlinExtentionsKt.updateAdapter(adapter, it);
                return Unit.INSTANCE;
            case 4:
                List games = (List) obj;
                MatchFragment matchFragment3 = this.owner;
                // Full rebind: the items are cleared and refilled in place, then
                // notifyDataSetChanged redraws every row with no per-item animations.
                matchFragment3.gameListAdapter.items.clear();
                Intrinsics.checkNotNull(games);
                ArrayList gameItems = matchFragment3.buildGameItems(games);
                GameListAdapter gameListAdapter = matchFragment3.gameListAdapter;
                gameListAdapter.items.addAll(gameItems);
                gameListAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 5:
                List rankings = (List) obj;
                RankingListAdapter rankingListAdapter = this.owner.rankingListAdapter;
                Intrinsics.checkNotNull(rankings);
                StringDecoder.decode("", "");
                ArrayList arrayList = rankingListAdapter.items;
                // The old items are copied into a new ArrayList before diffing because arrayList
                // itself is cleared and refilled below. Diffing against the live list would
                // compare the new rankings with themselves and report no change.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RankingDiffCallback(new ArrayList(arrayList), rankings, 0));
                StringDecoder.decode("", "");
                arrayList.clear();
                arrayList.addAll(rankings);
                // Dispatching only after the swap means that, when the adapter rebinds the changed
                // positions, it already reads the new rankings from items.
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(rankingListAdapter));
                return Unit.INSTANCE;
            case 6:
                MatchFragmentRightBean it2 = (MatchFragmentRightBean) obj;
                Intrinsics.checkNotNullParameter(it2, StringDecoder.decode("", ""));
                String name = it2.getName();
                Fragment fragment = this.owner;
                // Items are matched by their displayed name against localized strings, so a name
                // matching none of the three strings opens nothing.
                if (Intrinsics.areEqual(name, fragment.getString(R.string.events_schedule))) {
                    // The schedule and league screens start for a result with request code 0,
                    // while the ranking screen starts without one.
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), PhoneEventsScheduleActivity.class), 0);
                } else if (Intrinsics.areEqual(name, fragment.getString(R.string.league_events))) {
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), PhoneLeagueEventsActivity.class), 0);
                } else if (Intrinsics.areEqual(name, fragment.getString(R.string.Ranking))) {
                    fragment.startActivity(new Intent(fragment.getActivity(), PhoneRankingActivity.class));
                }
                return Unit.INSTANCE;
            case 7:
                MatchFragmentRightBean it3 = (MatchFragmentRightBean) obj;
                Intrinsics.checkNotNullParameter(it3, StringDecoder.decode("", ""));
                String name2 = it3.getName();
                Fragment fragment2 = this.owner;
                if (Intrinsics.areEqual(name2, fragment2.getString(R.string.events_schedule))) {
                    // Same name dispatch as case 6, but it opens the TV activities instead of the
                    // phone ones.
                    fragment2.startActivityForResult(new Intent(fragment2.getActivity(), EventsScheduleActivity.class), 0);
                } else if (Intrinsics.areEqual(name2, fragment2.getString(R.string.league_events))) {
                    fragment2.startActivityForResult(new Intent(fragment2.getActivity(), LeagueEventsActivity.class), 0);
                } else if (Intrinsics.areEqual(name2, fragment2.getString(R.string.Ranking))) {
                    fragment2.startActivity(new Intent(fragment2.getActivity(), RankingActivity.class));
                }
                return Unit.INSTANCE;
            default:
                GameData game = (GameData) obj;
                Intrinsics.checkNotNullParameter(game, StringDecoder.decode("", ""));
                MatchFragment matchFragment4 = this.owner;
                FragmentActivity activity = matchFragment4.getActivity();
                // getActivity returns null once the fragment is detached, and checkNotNull turns
                // that into a NullPointerException. The cast below then requires the host activity
                // to be a Spark.
                Intrinsics.checkNotNull(activity, StringDecoder.decode("", ""));
                Spark spark = (Spark) activity;
                boolean phone = matchFragment4.getMatchViewModel().isPhone();
                GameActions.openGame(spark, phone, game);
                return Unit.INSTANCE;
        }
    }
}
