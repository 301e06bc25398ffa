/*
 * Implements one function object whose behaviour is chosen by the integer kind fixed at
 * construction. Each call casts the stored target and the argument to the types that kind expects
 * and runs one action: recording state reads, shutting down a recomposer, wiring Room helpers,
 * opening player option dialogs, filling match and payment screens, splitting game lists across
 * three adapters, or rendering collection and map elements as text. Most kinds return Unit, while
 * kinds 3, 4, 6, 8, 9 and 15 return a computed value. A target of the wrong type for its kind
 * fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.room.RoomDatabase
import app.callbacks.CallbackDispatcher
import com.nexdev.fluap2p.R
import androidx.core.content.ContextCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import app.match.handlers.DetailsFragment
import matchdetails.MatchDetailsFragment
import org.welbenix.android.AppConstants
import org.welbenix.android.beans.ChannelBean
import org.welbenix.android.beans.Source
import org.welbenix.android.beans.match.GameBean
import org.welbenix.android.beans.match.GameData
import org.welbenix.android.beans.match.MatchNameBean
import org.welbenix.android.databinding.FragmentDetailsBinding
import org.welbenix.android.match.phone.PhoneRankingActivity
import org.welbenix.android.payment.PaymentActivity
import org.welbenix.android.utils.formatUtcToLocal
import org.welbenix.android.utils.updateAdapter
import player.ChannelPresenter
import player.DisplayModeCallback
import player.OptionSelectCallback
import registry.ShortTitleRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : (Any?) -> Any? {
    /**
     * Any kind outside 0..15 falls to the else branch and is treated as a SnapshotStateObserver
     * read, so a new kind needs its own branch placed before else.
     */
    override fun invoke(arg: Any?): Any? = when(kind) {
        0 -> {
            (target as ControlledComposition).recordReadOf(arg!!)
            Unit
        }
        1 -> {
            val t = target as Recomposer
            val e1 = arg as Throwable?
            val e2 = CancellationException("Recomposer effect job completed")
            e2.initCause(e1)
            // Holding stateLock makes the runnerJob check and the state change one step with
            // respect to other code that takes this lock.
            synchronized(t.stateLock) {
                val job = t.runnerJob
                // With a runner job present, shutdown happens in two stages: the state moves to
                // ShuttingDown now, and the completion callback finishes the work later with the
                // original error. Without a runner, the state goes straight to ShutDown with the
                // cause recorded.
                if (job != null) {
                    t._state.value = Recomposer.State.ShuttingDown
                    job.cancel(e2)
                    t.workContinuation = null
                    job.invokeOnCompletion(CallbackDispatcher(t, 2, e1) as (Throwable?) -> Unit)
                } else {
                    t.closeCause = e2
                    t._state.value = Recomposer.State.ShutDown
                }
            }
            Unit
        }
        2 -> {
            val db = arg as SupportSQLiteDatabase
            (target as androidx.room.RoomConnectionManager).supportDatabase = db
            Unit
        }
        // The target is a no-argument function. The argument is ignored and the function's result
        // is returned.
        3 -> (target as () -> Any?).invoke()
        // Returns the open helper the database builds from the given configuration.
        4 -> (target as RoomDatabase).createOpenHelper(
            arg as androidx.room.DatabaseConfiguration
        )
        5 -> {
            val text = arg as String
            val presenter = target as ChannelPresenter
            val spark = presenter.spark
            // With no current channel, nothing is shown and Unit is returned.
            val bean = spark.viewModel.currentChannel.value as ChannelBean?
            if(bean != null) {
                // Only sources with a non-empty subtitle are kept, and each is rebuilt as a new
                // Source. Selection flags set below change these copies, not the channel's own
                // sources.
                val sources = bean.sources.filter { !it.subTitle.isNullOrEmpty() }.map {
                    Source(
                        it.id,
                        it.address,
                        it.subTitle ?: "",
                        emptyList(),
                        false,
                        0,
                        false
                    )
                }
                // The tapped text is compared with localized labels. Text that matches none of the
                // three labels does nothing.
                when(text) {
                    spark.getString(R.string.Source) -> {
                        // Get the currently active source
                        val liveSource = sources.find { it.isSelected }

                        val id = bean.chid

                        // Without an active source, select the one whose short title is saved for this channel
                        if (sources.isNotEmpty() && liveSource == null) {
                            // Fetch short title mappings for sources
                            val shortTitleRegistry = ShortTitleRegistry.getInstance()
                            val shortTitles = shortTitleRegistry.sourceTitles
                            val liveSourceShortTitle =
                                shortTitles[id.toString()] ?: AppConstants.DEFAULT_SHORT_TITLE
                            // If the saved short title matches the third source, pos is 2 and that
                            // source is marked. With no match, pos is -1 and the first source is
                            // marked. The isNotEmpty guard keeps index 0 valid.
                            val pos =
                                sources.indexOfFirst { liveSourceShortTitle == it.short_title }
                            sources[if (pos < 0) 0 else pos].isSelected = true
                        }
                        presenter.dialog()
                            .showSources(sources, OptionSelectCallback(spark, sources, presenter, 0))
                    }
                    spark.getString(R.string.Subtitles_Language) -> {
                        // A subtitleLocationIndex of 0 shows the Top label, and any other value
                        // shows Bottom.
                        presenter.dialog().showSubtitles(
                            spark.viewModel.liveSubtitleList,
                            if (spark.viewModel.subtitleLocationIndex == 0) spark.getString(R.string.Top) else spark.getString(R.string.Bottom),
                            OptionSelectCallback(presenter, spark, bean),
                            DisplayModeCallback(spark, presenter)
                        )
                    }
                    spark.getString(R.string.Display_mode) -> {
                        presenter.dialog()
                            .showDisplayModes(DisplayModeCallback(presenter, spark))
                    }
                }
            }
            Unit
        }
        6 -> {
            val weakRef = arg as WeakReference<*>
            (weakRef.get() == target) || (weakRef.get() == null)
        }
        7 -> {
            val gameData = arg as GameData
            // The game date is converted to local time before it is inserted into the confirmation
            // message.
            val formattedDate = formatUtcToLocal(gameData.date, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
            val fragment = target as MatchDetailsFragment
            val fullText = fragment.requireActivity().getString(R.string.match_come_soon_confirm, formattedDate)
            val spannable = SpannableString(fullText)
            // If the localized message does not contain the formatted date verbatim, startIndex is
            // -1, no colour span is applied and plain text is shown.
            val startIndex = fullText.indexOf(formattedDate)
            if (startIndex >= 0) {
                // For a date found at index 10 with length 5, the span covers 10 to 15, exclusive
                // at both ends.
                val endIndex = startIndex + formattedDate.length
                val color = ContextCompat.getColor(
                    fragment.requireActivity(),
                    R.color.color_ffc527
                )
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // If messageView is null, the text is silently not set.
            fragment.messageView?.text = spannable
            Unit
        }
        8 -> when
        {
            // The identity check prints a placeholder instead of recursing when a collection
            // contains itself.
            arg === target -> "(this Collection)"
            else -> arg.toString()
        }
        9 -> with(arg as Map.Entry<*, *>) {
            // Key and value are checked separately, so a map that holds itself as a key or a value
            // prints a placeholder rather than recursing.
            return@with "${ when {
                key === target -> "(this Map)"
                else -> key.toString()
            }}=${ when {
                value === target -> "(this Map)"
                else -> value.toString()
            }}"
        }
        10 -> {
            val bean = arg as MatchNameBean
            (target as PhoneRankingActivity).viewModel().reloadScoreboardData(bean)
            Unit
        }
        11 -> {
            // Update the adapter with the received list
            (target as androidx.leanback.widget.ArrayObjectAdapter).updateAdapter(arg as List<GameBean>)
            Unit
        }
        12 -> {
            val list = arg as List<GameBean>
            (target as DetailsFragment).onDataReady?.invoke()
            // An empty list clears all three rows and hides both navigation arrows.
            if (list.isEmpty()) {
                target.adapter1.setGames(emptyList())
                target.adapter2.setGames(emptyList())
                target.adapter3.setGames(emptyList())
                (target.binding as FragmentDetailsBinding).ivRightArrow.visibility =
                    View.GONE
                (target.binding as FragmentDetailsBinding).ivLeftArrow.visibility =
                    View.GONE
            } else {
                val listA = mutableListOf<GameBean>()
                val listB = mutableListOf<GameBean>()
                val listC = mutableListOf<GameBean>()
                // Games are dealt round-robin: indices 0, 3, 6 go to A, indices 1, 4, 7 to B, and
                // indices 2, 5, 8 to C. Ten games give A four and B and C three each.
                list.forEachIndexed { index, bean ->
                    when (index % 3) {
                        0 -> listA.add(bean)
                        1 -> listB.add(bean)
                        2 -> listC.add(bean)
                    }
                }
                target.adapter1.setGames(listA)
                target.adapter2.setGames(listB)
                target.adapter3.setGames(listC)
                // The right arrow depends only on the middle row having more than seven games.
                // This branch leaves the left arrow untouched.
                if (listB.size > 7) {
                    // show right navigation
                    (target.binding as FragmentDetailsBinding).ivRightArrow.visibility =
                        View.VISIBLE
                } else {
                    (target.binding as FragmentDetailsBinding).ivRightArrow.visibility =
                        View.GONE
                }
                // Reads the middle adapter after setGames. When it holds games, all three rows
                // scroll back to position 0 together so they stay aligned.
                if (target.adapter2.games.size > 0) {
                    target.scrollPosition = 0
                    (target.binding as FragmentDetailsBinding).rvTop.scrollToPosition(
                        target.scrollPosition
                    )
                    (target.binding as FragmentDetailsBinding).hgv.scrollToPosition(
                        target.scrollPosition
                    )
                    (target.binding as FragmentDetailsBinding).rvBottom.scrollToPosition(
                        target.scrollPosition
                    )
                }
            }
            Unit
        }
        13 -> {
            val url = arg as String
            with(target as PaymentActivity) {
                // A blank URL is ignored. Otherwise a view intent with an added category is
                // started for the URL.
                if (url.isNotBlank()) {
                    val viewIntent = Intent(strings.StringDecoder.decode("", ""), Uri.parse(url)).apply {
                        addCategory(strings.StringDecoder.decode("", ""))
                    }
                    startActivity(viewIntent)
                }
            }
            Unit
        }
        // Kind 14 does nothing and returns Unit.
        14 -> Unit
        15 -> {
            val t = target as (androidx.compose.runtime.snapshots.SnapshotIdSet) -> androidx.compose.runtime.snapshots.Snapshot
            val r = arg as androidx.compose.runtime.snapshots.SnapshotIdSet
            // Creates the snapshot from the given invalid set, then adds its id to the global open
            // set under the snapshot lock. The new snapshot is returned.
            t.invoke(r).apply {
                synchronized(androidx.compose.runtime.snapshots.lock) {
                    androidx.compose.runtime.snapshots.openSnapshots = androidx.compose.runtime.snapshots.openSnapshots.set(snapshotId)
                }
            }
        }
        else -> {
            val h = target as androidx.compose.runtime.snapshots.SnapshotStateObserver
            // All observer map access happens under this lock.
            synchronized(h.observedScopeMapsLock) {
                // An observation must be in progress, because a missing current map or scope
                // throws here.
                val node = h.currentMap!!
                val firstState = node.currentScope!!
                val version = node.currentToken
                val oldScopes = node.currentScopeReads
                // The read map for the current scope is created lazily and registered in
                // scopeToValues, so later reads in the same scope reuse it.
                val scopes = if (oldScopes == null) androidx.collection.MutableObjectIntMap<Any>().also { node.currentScopeReads = it; node.scopeToValues.set(firstState, it) } else oldScopes
                // The read is recorded with the current token, which ties it to this pass of
                // observation.
                node.recordRead(arg!!, version, firstState, scopes)
            }
            Unit
        }
    }
}
