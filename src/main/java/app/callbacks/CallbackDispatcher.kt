/*
 * Routes many unrelated callbacks through one function object: each instance holds a target, a
 * kind number and an extra value, and invoke casts the target, the extra and the incoming argument
 * to the types that kind's branch expects. The branches cover rebinding a Room statement and
 * running a subscription statement, Compose write recording and recomposer shutdown, and LiveData
 * mapping. They also update schedule, ranking and statistics screens in phone and TV layouts,
 * select player sources and subtitles, and match a locale. Most branches return Unit; kind 19
 * returns a Boolean and kind 20 returns whatever matchesLocale returns. Kind 2 reads the
 * recomposer's internal stateLock, _state and closeCause, which the file-level suppression lets
 * this code reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import tasks.ScrollToTopTask
import androidx.compose.runtime.Recomposer

import com.nexdev.fluap2p.R

import dialogs.SubtitleMenuDialog

import adapters.RankingAdapter
import adapters.ScheduleAdapter
import adapters.StatisticsUpdater

import strings.StringDecoder

import app.match.handlers.RankingHandler
import app.match.handlers.StatisticsHandler

import java.util.Locale
import java.util.concurrent.CancellationException

import fragments.RankingFragment
import fragments.StatisticsFragment

import events.Phase

import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.SubtitleMenu
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.beans.match.MatchSubscribe
import org.welbenix.android.beans.match.MatchTime
import org.welbenix.android.databinding.ActivityEventScheduleBinding
import org.welbenix.android.databinding.ActivityGameDetailBinding
import org.welbenix.android.databinding.ActivityMatchRankingBinding
import org.welbenix.android.databinding.FragmentRankingBinding
import org.welbenix.android.databinding.FragmentStatisticsBinding
import org.welbenix.android.databinding.PhoneActivityEventsScheduleBinding
import org.welbenix.android.databinding.PhoneActivityGameDetailBinding
import org.welbenix.android.databinding.PhoneActivityMatchRankingBinding
import org.welbenix.android.databinding.PhoneFragmentRankingBinding
import org.welbenix.android.databinding.PhoneFragmentStatisticsBinding
import org.welbenix.android.match.phone.PhoneEventsScheduleActivity
import org.welbenix.android.match.phone.PhoneGameDetailActivity
import org.welbenix.android.match.phone.PhoneGamePlayActivity
import org.welbenix.android.match.phone.PhoneRankingActivity
import org.welbenix.android.match.tv.EventsScheduleActivity
import org.welbenix.android.match.tv.GameDetailActivity
import org.welbenix.android.match.tv.GamePlayActivity
import org.welbenix.android.match.tv.RankingActivity
import org.welbenix.android.utils.matchesLocale
import org.welbenix.android.utils.updateAdapter

import registry.ShortTitleRegistry

import dao.SubscriptionState

/**
 * The caller must pair kind with matching runtime types for target, extra and the argument; a
 * mismatch throws ClassCastException at the branch's first cast. Any kind outside 0 to 20 falls
 * through to the final database branch.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Re-creates a prepared statement on the given database: it compiles the saved SQL, copies
        // each recorded binding by its type code, then passes the new statement to extra.
        0 -> {
            val db = value as androidx.sqlite.db.SupportSQLiteDatabase
            val compiled = target as androidx.room.support.AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteStatement
            val statement = db.compileStatement(compiled.sql)
            // Binding slots are 1-based as in SQLite, so slot 0 is never read, and a type code
            // outside 1 to 5 leaves that parameter unbound. Example: type codes [x, 1, 3] bind
            // longBindings[1] at 1 and stringBindings[2] at 2.
            for (i in 1 until compiled.bindingTypes.size) {
                when (compiled.bindingTypes[i]) {
                    1 -> statement.bindLong(i, compiled.longBindings[i])
                    2 -> statement.bindDouble(i, compiled.doubleBindings[i])
                    3 -> statement.bindString(i, compiled.stringBindings[i]!!)
                    4 -> statement.bindBlob(i, compiled.blobBindings[i]!!)
                    5 -> statement.bindNull(i)
                }
            }
            (extra as (Any?) -> Any?).invoke(statement)
            Unit
        }

        1 -> {
            val composition = target as androidx.compose.runtime.ControlledComposition
            // Value must be non-null. It is recorded as written in the composition first, then
            // added to the modified set only when extra supplied one.
            composition.recordWriteOf(value!!)
            val modified = extra as androidx.collection.MutableScatterSet<Any?>?
            modified?.add(value)
            Unit
        }

        // Completes recomposer shutdown inside its state lock, so closeCause and the ShutDown
        // state are published together.
        2 -> {
            val recomposer = target as Recomposer
            var cause = extra as Throwable?
            var other = value as Throwable?
            synchronized(recomposer.stateLock) {
                // When both errors exist, the second is attached to cause as suppressed unless it
                // is a CancellationException, which is dropped. With no cause, closeCause ends up
                // null even if a second error was passed.
                if (cause != null) {
                    if (other != null) {
                        if (other is CancellationException) {
                            other = null
                        }
                        if (other != null) {
                            cause!!.addSuppressed(other!!)
                        }
                    }
                } else {
                    cause = null
                }
                recomposer.closeCause = cause
                recomposer._state.value =
                    Recomposer.State.ShutDown
            }
            Unit
        }

        // Maps the incoming value through extra and publishes the result as the MediatorLiveData's
        // value; setting value directly like this must happen on the main thread.
        3 -> {
            val transform = extra as (Any?) -> Any?
            val result = transform.invoke(value)
            (target as androidx.lifecycle.MediatorLiveData<Any?>).value = result
            Unit
        }

        4 -> {
            // Forwards the title only when it equals one of three localized strings, Source,
            // Subtitles_Language or Display_mode, and ignores any other title. The strings are
            // resolved through the dialog's context, so titles must come from the same resources.
            val title = value as String
            val dialog = target as SubtitleMenuDialog
            val ctx = dialog.context
            val callback = extra as (String) -> Any?
            when {
                title == ctx.getString(R.string.Source) -> callback.invoke(title)
                title == ctx.getString(R.string.Subtitles_Language) -> callback.invoke(title)
                title == ctx.getString(R.string.Display_mode) -> callback.invoke(title)
                else -> {}
            }
            Unit
        }

        // Replaces the whole schedule list and redraws every row.
        5 -> {
            val result = value as List<MatchTime>
            val adapter = target as ScheduleAdapter
            val items = adapter.items
            items.clear()
            items.addAll(result)
            adapter.notifyDataSetChanged()
            val activity = extra as PhoneEventsScheduleActivity
            // needsReload is cleared before acting, so only the first delivery after it is set can
            // select an entry; later deliveries just refresh the list.
            if (activity.needsReload) {
                activity.needsReload = false
                // Index 15 exists only when the list holds at least 16 items; with 16 it selects
                // the last one. With 15 or fewer, nothing is selected or scrolled, yet needsReload
                // still stays false.
                if (15 < result.size) {
                    activity.selectedMatch = result[15]
                    activity.viewModel().reloadGameList(result[15])
                    adapter.scrollPosition = 15
                    val binding = activity.binding as PhoneActivityEventsScheduleBinding
                    // Posting defers the task to the view's message queue, so it runs after the
                    // adapter has been notified above.
                    binding.rvLeft.post(
                        ScheduleDayTask(
                            activity,
                            18,
                            adapter
                        )
                    )
                }
            }
            Unit
        }

        6 -> {
            val game = value as GameData
            val activity = extra as PhoneGameDetailActivity
            // Only a status equal to the decoded string updates the screen. The update goes onto
            // target's copy(), and only the score is taken from the incoming game before the copy
            // reaches the view model and the time label.
            if (game.status == StringDecoder.decode("", "")) {
                val updated = (target as GameData).copy()
                updated.score = game.score
                activity.viewModel().setMatchBean(updated)
                (activity.binding as PhoneActivityGameDetailBinding).tvTime.text = updated.score
            } else {
                // Any other status cancels the refresh job and clears the field, so later checks
                // see null.
                activity.refreshJob?.cancel(null)
                activity.refreshJob = null
            }
            Unit
        }

        7 -> {
            val source = value as Source
            val activity = target as PhoneGamePlayActivity
            // Subtitles of the previous source are cleared, and the saved title for this channel
            // is removed, keyed by the channel's chid as text.
            activity.subtitleHelper().subtitles.clear()
            val registry = ShortTitleRegistry.getInstance()
            registry.sourceTitles.remove(activity.channel?.chid?.toString() ?: "")
            val sources = extra as java.util.ArrayList<Source>
            // indexOf matches by equals. When the source is not in the list, nothing is saved and
            // the selection flags stay as they were, but playback below still starts. Example:
            // choosing the second of three sources saves index 1 and sets the flags to false,
            // true, false.
            val index = sources.indexOf(source)
            if (index >= 0) {
                // Channel must be non-null whenever the source is found, or the !! throws before
                // playback.
                ShortTitleRegistry.getInstance().saveSourceIndex(activity.channel!!, index)
                sources.forEachIndexed { i, item ->
                    item.isSelected = i == index
                }
            }
            // hasError is reset before the new address starts playing, and the menu closes only
            // after play is called.
            activity.hasError = false
            activity.play(source.address)
            activity.menuPopup().hide()
            Unit
        }

        8 -> {
            val subtitle = value as SubtitleMenu
            val activity = target as PhoneGamePlayActivity
            val size = activity.subtitleHelper().subtitles.size
            // Marks each subtitle whose language equals the chosen one. If several match, the last
            // match sets subtitleIndex; if none match, subtitleIndex keeps its previous value.
            for (i in 0 until size) {
                val item = activity.subtitleHelper().subtitles[i]
                item.isSelected = subtitle.language == item.language
                if (item.isSelected) {
                    activity.playerView().subtitleIndex = i
                }
            }
            val registry = ShortTitleRegistry.getInstance()
            val chid = (extra as ChannelBean).chid
            // Remembers the chosen language per channel in the shared registry, keyed by chid as
            // text.
            registry.subtitleLanguages.put(chid.toString(), subtitle.language)
            // Refresh runs after the loop, so it receives the updated index and selection flags.
            activity.subtitleHelper().refresh(
                activity,
                activity.playerView().subtitleIndex,
                activity.subtitleHelper().subtitles
            )
            activity.menuPopup().hide()
            Unit
        }

        9 -> {
            // Replaces the ranking list, posts ScrollToTopTask so it runs after the update, then
            // shows the season name.
            val result = value as List<Any?>
            val adapter = target as RankingAdapter
            val items = adapter.items
            items.clear()
            items.addAll(result)
            adapter.notifyDataSetChanged()
            val activity = extra as PhoneRankingActivity
            val phoneBinding = activity.binding as PhoneActivityMatchRankingBinding
            phoneBinding.rvRight.post(ScrollToTopTask(15, activity))
            (activity.binding as PhoneActivityMatchRankingBinding).tvMatchName.text =
                activity.season().seasonName
            Unit
        }

        10 -> {
            // Same list replacement as kind 9 for the phone ranking fragment, without any scroll
            // task.
            val result = value as List<Any?>
            val adapter = target as RankingAdapter
            val items = adapter.items
            items.clear()
            items.addAll(result)
            adapter.notifyDataSetChanged()
            val fragment = extra as RankingFragment
            val fragBinding = fragment.binding as PhoneFragmentRankingBinding
            fragBinding.tvMatchName.text = fragment.season().seasonName
            Unit
        }

        11 -> {
            // Fills the six win, draw and loss labels from teamStats, then hands the list to the
            // StatisticsUpdater in extra.
            val result = value as List<Any?>
            val fragment = target as StatisticsFragment
            val fragBinding = fragment.binding as PhoneFragmentStatisticsBinding
            fragBinding.tvTeam1WinsValue.text = fragment.teamStats().team1Win.toString()
            (fragment.binding as PhoneFragmentStatisticsBinding).tvTeam1DrawsValue.text =
                fragment.teamStats().team1Draw.toString()
            (fragment.binding as PhoneFragmentStatisticsBinding).tvTeam1LossesValue.text =
                fragment.teamStats().team1Losses.toString()
            // Team 2 figures mirror team 1's results
            (fragment.binding as PhoneFragmentStatisticsBinding).tvTeam2WinsValue.text =
                fragment.teamStats().team1Losses.toString()
            (fragment.binding as PhoneFragmentStatisticsBinding).tvTeam2DrawsValue.text =
                fragment.teamStats().team1Draw.toString()
            (fragment.binding as PhoneFragmentStatisticsBinding).tvTeam2LossesValue.text =
                fragment.teamStats().team1Win.toString()
            (extra as StatisticsUpdater).update(result)
            Unit
        }

        12 -> {
            // For the TV schedule, updateAdapter replaces the leanback adapter's contents. As in
            // kind 5, needsReload is cleared so the day task is posted once, but here there is no
            // size check and the task gets the whole list.
            val result = value as List<Any?>
            (target as androidx.leanback.widget.ArrayObjectAdapter).updateAdapter(result)
            val activity = extra as EventsScheduleActivity
            if (activity.needsReload) {
                activity.needsReload = false
                (activity.binding as ActivityEventScheduleBinding).vgLeft.post(
                    ScheduleDayTask(
                        activity,
                        21,
                        result
                    )
                )
            }
            Unit
        }

        // TV counterpart of kind 6, with the same status check and the same refresh job handling.
        13 -> {
            val game = value as GameData
            val activity = extra as GameDetailActivity
            if (game.status == StringDecoder.decode("", "")) {
                val updated = (target as GameData).copy()
                updated.score = game.score
                activity.viewModel().setMatchBean(updated)
                (activity.binding as ActivityGameDetailBinding).tvTime.text = updated.score
            } else {
                activity.refreshJob?.cancel(null)
                activity.refreshJob = null
            }
            Unit
        }

        // TV counterpart of kind 7, with the same order of steps and the same non-null channel
        // requirement when the source is found.
        14 -> {
            val source = value as Source
            val activity = target as GamePlayActivity
            activity.subtitleHelper().subtitles.clear()
            val registry = ShortTitleRegistry.getInstance()
            registry.sourceTitles.remove(activity.channel?.chid?.toString() ?: "")
            val sources = extra as java.util.ArrayList<Source>
            val index = sources.indexOf(source)
            if (index >= 0) {
                ShortTitleRegistry.getInstance().saveSourceIndex(activity.channel!!, index)
                sources.forEachIndexed { i, item ->
                    item.isSelected = i == index
                }
            }
            activity.hasError = false
            activity.play(source.address)
            activity.menuPopup().hide()
            Unit
        }

        15 -> {
            // TV counterpart of kind 8: it selects subtitles by language, saves the choice per
            // channel, refreshes, and then hides the menu.
            val subtitle = value as SubtitleMenu
            val activity = target as GamePlayActivity
            val size = activity.subtitleHelper().subtitles.size
            for (i in 0 until size) {
                val item = activity.subtitleHelper().subtitles[i]
                item.isSelected = subtitle.language == item.language
                if (item.isSelected) {
                    activity.playerView().subtitleIndex = i
                }
            }
            val registry = ShortTitleRegistry.getInstance()
            val chid = (extra as ChannelBean).chid
            registry.subtitleLanguages.put(chid.toString(), subtitle.language)
            activity.subtitleHelper().refresh(
                activity,
                activity.playerView().subtitleIndex,
                activity.subtitleHelper().subtitles
            )
            activity.menuPopup().hide()
            Unit
        }

        // TV counterpart of kind 9, which posts ScrollToTopTask to rvRight after the list update.
        16 -> {
            val result = value as List<Any?>
            val adapter = target as RankingAdapter
            val items = adapter.items
            items.clear()
            items.addAll(result)
            adapter.notifyDataSetChanged()
            val activity = extra as RankingActivity
            (activity.binding as ActivityMatchRankingBinding).rvRight.post(
                ScrollToTopTask(17, activity)
            )
            (activity.binding as ActivityMatchRankingBinding).tvMatchName.text =
                activity.season().seasonName
            Unit
        }

        // Same list replacement as kind 10, but the season label goes through RankingHandler's
        // binding.
        17 -> {
            val result = value as List<Any?>
            val adapter = target as RankingAdapter
            val items = adapter.items
            items.clear()
            items.addAll(result)
            adapter.notifyDataSetChanged()
            val handler = extra as RankingHandler
            val fragBinding = handler.binding as FragmentRankingBinding
            fragBinding.tvMatchName.text = handler.season().seasonName
            Unit
        }

        // TV counterpart of kind 11, which fills the labels through StatisticsHandler before
        // passing the list to the updater.
        18 -> {
            val result = value as List<Any?>
            val handler = target as StatisticsHandler
            val fragBinding = handler.binding as FragmentStatisticsBinding
            fragBinding.tvTeam1WinsValue.text = handler.teamStats().team1Win.toString()
            (handler.binding as FragmentStatisticsBinding).tvTeam1DrawsValue.text =
                handler.teamStats().team1Draw.toString()
            (handler.binding as FragmentStatisticsBinding).tvTeam1LossesValue.text =
                handler.teamStats().team1Losses.toString()
            // Team 2 figures mirror team 1's results
            (handler.binding as FragmentStatisticsBinding).tvTeam2WinsValue.text =
                handler.teamStats().team1Losses.toString()
            (handler.binding as FragmentStatisticsBinding).tvTeam2DrawsValue.text =
                handler.teamStats().team1Draw.toString()
            (handler.binding as FragmentStatisticsBinding).tvTeam2LossesValue.text =
                handler.teamStats().team1Win.toString()
            (extra as StatisticsUpdater).update(result)
            Unit
        }

        19 -> {
            // Reports whether the phase was handled. Enter runs target, Hidden and Shown run
            // extra, Exit is accepted with no action, and any other phase returns false.
            val phase = value as Phase
            val outcome = when {
                // Target may be null; Enter still returns true without running anything.
                phase == Phase.Enter -> {
                    (target as (() -> Any?)?)?.invoke()
                    true
                }

                phase == Phase.Exit -> true
                phase == Phase.Hidden ||
                        phase == Phase.Shown -> {
                    (extra as () -> Any?).invoke()
                    true
                }

                else -> false
            }
            outcome
        }

        20 -> {
            // Returns matchesLocale's result for the target locale, the extra string and the
            // incoming tag.
            val tag = value as String
            matchesLocale(
                target as Locale,
                extra as String,
                tag
            )
        }

        else -> {
            // Runs the decoded statement once with the subscription's fields: parameters 1 and 2
            // are the game id and name, each bound as NULL when absent, and 3 is the date. use
            // closes the statement even if step throws.
            val db = value as androidx.sqlite.SQLiteConnection
            val database = (target as SubscriptionState).database
            val receive = extra as MatchSubscribe
            db.prepare(
                StringDecoder.decode("", "")
            ).use { statement ->
                if (receive.gameId == null) statement.bindNull(1) else statement.bindText(
                    1,
                    receive.gameId
                )
                if (receive.name == null) statement.bindNull(2) else statement.bindText(
                    2,
                    receive.name
                )
                statement.bindLong(3, receive.date)
                statement.step()
            }
            Unit
        }
    }
}
