/*
 * Toggles a channel's favorite status on a long press and then updates the list's selection and
 * focus to match. Limited channels consume the press and change nothing. Otherwise the position,
 * as a string, is looked up in GroupCache.channelIds: if it is there the favorite is removed, and
 * if not it is added. Either way GroupCache.rebuildGroups() runs before the adapter is touched. In
 * the favorites display modes the adapter's list is reloaded from the repository and the selection
 * moves back one row.
 */
package app.list;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.nexdev.fluap2p.R;

import org.welbenix.android.Spark;
import org.welbenix.android.PlaybackState;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.PrefUtils;

import app.core.FavoriteRepository;
import app.core.GroupCache;
import app.home.VodFragment;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    /**
     * The adapter whose items, selection, focus and RecyclerView this listener reads and changes.
     */
    public final ChannelListAdapter adapter;
    public final ChannelBean channel;
    /**
     * Passed to the favorite check as a string, not as an index into the adapter.
     */
    public final int position;
    /**
     * Row index used to choose where the selection lands after a removal in the favorites modes.
     */
    public final int lastIndex;

    public ChannelLongClickListener(ChannelListAdapter adapter, ChannelBean channel, int position, int lastIndex) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
        this.lastIndex = lastIndex;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the press, so a limited channel never reaches either favorite
        // branch.
        if (channel.isLimited()) {
            return true;
        }
        if (GroupCache.channelIds.contains("" + position)) {
            Context context = adapter.context;
            PrefUtils.showToast(context, channel.getName().getInit() + " " + context.getString(R.string.remove_fav));
            Spark.favoriteRepository.removeFavorite(channel);
            GroupCache.rebuildGroups();
            int i = adapter.displayMode;
            // In modes -5 and -8 the list is filled with the favorites themselves, so a removed
            // channel must leave the list: the items are refilled from the repository.
            if (i == -5 || i == -8) {
                adapter.items.clear();
                adapter.items.addAll(Spark.favoriteRepository.getFavorites());
                adapter.notifyDataSetChanged();
                // With lastIndex 3 the selection goes to row 2. With lastIndex 0 it stays at row 0
                // while rows remain. With lastIndex 0 and an empty list, previous stays -1 and the
                // else branch runs.
                int previous = lastIndex - 1;
                if (lastIndex == 0 && !adapter.items.isEmpty()) {
                    previous = 0;
                }
                if (previous >= 0) {
                    adapter.notifyItemChanged(previous);
                    adapter.selectedPosition = previous;
                    adapter.focusPosition = previous;
                    adapter.notifyItemChanged(previous);
                } else {
                    // Removing pending what-3 messages first leaves only this one queued; it
                    // carries arg1 -5.
                    VodFragment.fragmentHandler.removeMessages(3);
                    Message messageObtain = Message.obtain(VodFragment.fragmentHandler, 3, -5, 0);
                    VodFragment.fragmentHandler.sendMessage(messageObtain);
                    Spark.mainHandler.sendEmptyMessage(108);
                    VodFragment.pageMode = PlaybackState.EMPTY;
                }
            } else {
                // The list contents are unchanged here, so the old focus row is redrawn, focus
                // moves to the pressed view's layout position, and that row is redrawn too.
                adapter.notifyItemChanged(adapter.focusPosition);
                adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.notifyItemChanged(adapter.focusPosition);
            }
        } else {
            Context context2 = adapter.context;
            PrefUtils.showToast(context2, channel.getName().getInit() + " " + context2.getString(R.string.favorited));
            FavoriteRepository.addFavorite(channel);
            GroupCache.rebuildGroups();
            // Only mode -5 gets a full refresh after an add; every mode then moves focus to the
            // pressed row.
            if (adapter.displayMode == -5) {
                adapter.notifyDataSetChanged();
            }
            adapter.notifyItemChanged(adapter.focusPosition);
            adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.notifyItemChanged(adapter.focusPosition);
        }
        // Set on every path that gets past the limited check, after any value set in the branches
        // above.
        VodFragment.pageMode = PlaybackState.CHANGED;
        return true;
    }
}
