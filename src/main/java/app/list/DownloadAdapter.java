/*
 * Binds download cards, each with a cover, title, size line and a horizontal strip of episodes
 * driven by its own DownloadEpisodeAdapter. A bind whose payload equals stateKey only refreshes
 * the size, the selected state and the episode states. A full bind resets listeners, loads the
 * cover with Glide, and reuses or replaces the strip's adapter. The strip adapter is reused when
 * the card's key (id plus title), modified time and selectable flag match what the holder last
 * showed. Each strip's scroll position is saved in scrollStates under that key on detach and
 * recycle, and restored on the next bind. expandedIds is shared with every episode adapter and
 * marks which cards show as selected.
 */
package app.list;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import text.StringBuilders;
import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.home.ItemSelectListener;
import strings.StringDecoder;
import download.DownloadController;
import download.MediaItem;
import display.DensityUtil;

public final class DownloadAdapter extends RecyclerView.Adapter {
    public static final String stateKey;
    public static final String payloadKey;
    public final ArrayList items = new ArrayList();
    public final ItemSelectListener listener;
    public final Context context;
    /**
     * An 8dp radius converted to pixels, used for the rounded cover transform.
     */
    public final int cornerRadius;
    /**
     * Switches click handling between opening a cover and selecting a whole card; it is also
     * copied into each episode adapter.
     */
    public boolean selectable = false;
    /**
     * Keys, as built by keyOf, of the cards shown as selected; the same set instance is handed to
     * each episode adapter.
     */
    public final HashSet expandedIds = new HashSet();

    // Saved episode-list scroll state per item key
    public final java.util.HashMap<String, android.os.Parcelable> scrollStates = new java.util.HashMap<>();

    static {
        NativeUtil.classes2Init0(332);
        stateKey = StringDecoder.decode("", "");
        payloadKey = StringDecoder.decode("", "");
    }

    public DownloadAdapter(Context context, ItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.cornerRadius = DensityUtil.dpToPx(context, 8);
    }

    /** Format a byte count for display. VOD items are shown in megabytes;
     *  other items use Formatter. */
    public final String formatSize(MediaItem item, long bytes) {
        String s;
        if (item.isVod) {
            DownloadController.getInstance();
            if (bytes > 0L) {
                // Dividing by 1,048,576 gives mebibytes. 5,242,880 bytes is exactly 5.0, which is
                // within 0.05 of a whole number and takes the first pattern. 5,500,000 bytes is
                // about 5.245, which takes the second pattern.
                double megabytes = bytes / 1.048576E06;
                if (Math.abs(megabytes - Math.rint(megabytes)) < 0.05) {
                    s = String.format(Locale.US, StringDecoder.decode("", ""), Double.valueOf(megabytes));
                } else {
                    s = String.format(Locale.US, StringDecoder.decode("", ""), Double.valueOf(megabytes));
                }
            } else {
                s = "";
            }
        } else {
            DownloadController.getInstance();
            // Zero or negative byte counts show as an empty string in both branches.
            s = bytes > 0L ? Formatter.formatFileSize(context, bytes) : "";
        }
        // Use a dot as decimal separator.
        return s != null ? s.replace(',', '.') : "";
    }

    public final void bindHolder(DownloadHolder holder, int position, List payloads) {
        boolean adapterChanged = true;
        MediaItem item = (MediaItem) items.get(position);
        // The first payload equal to stateKey triggers a light update and returns, skipping the
        // cover reload, listener reset and strip adapter checks. Other payloads fall through to a
        // full bind.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                String key = String.valueOf(payload);
                if (TextUtils.equals(DownloadAdapter.stateKey, key)) {
                    showState(holder, item);
                    DownloadEpisodeAdapter episodeAdapter = holder.episodeAdapter;
                    if (episodeAdapter != null) {
                        episodeAdapter.item = item;
                        refreshEpisodes(holder);
                    }
                    return;
                }
            }
        }
        // Clearing listeners and state first keeps a recycled holder from acting for the item it
        // showed before.
        clearState(holder);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(null);
        ImageView cover = holder.cover;
        cover.setOnClickListener(null);
        holder.content.setOnClickListener(null);
        RecyclerView episodeList = holder.episodeList;
        episodeList.setOnClickListener(null);
        // Outside selectable mode the cover opens the item (mode 0). In selectable mode only
        // non-VOD cards get a whole-card click (mode 1).
        if (!this.selectable) {
            cover.setOnClickListener(new DownloadClickListener(this, item, 0));
        }
        boolean isVod = item.isVod;
        if (this.selectable && !isVod) {
            holder.itemView.setOnClickListener(new DownloadClickListener(this, item, 1));
        }
        String coverUrl = item.coverUrl;
        // An empty cover URL loads the app logo resource; the same logo is used on load errors.
        Object image = TextUtils.isEmpty(coverUrl) ? Integer.valueOf(R.mipmap.home_logo) : coverUrl;
        com.bumptech.glide.Glide.with(cover).load(image).dontAnimate().error(R.mipmap.home_logo)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(this.cornerRadius)).into(cover);
        showState(holder, item);
        // A VOD item with no episodes hides the strip and drops its adapter. The bound key is
        // cleared, so onViewDetachedFromWindow saves no scroll state for this card.
        if (isVod && item.episodes.isEmpty()) {
            holder.boundKey = null;
            holder.boundId = 0L;
            episodeList.setVisibility(View.GONE);
            episodeList.setAdapter(null);
            holder.episodeAdapter = null;
        } else {
            episodeList.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            StringBuilders.append(builder, item.id, "", "");
            String key = builder.append(item.title).toString();
            // Compared before they are overwritten, to tell whether this holder last showed the
            // same, unmodified item.
            boolean sameKey = TextUtils.equals(holder.boundKey, key);
            long modified = item.modified;
            boolean sameModified = holder.boundId == modified;
            holder.boundKey = key;
            holder.boundId = modified;
            DownloadEpisodeAdapter episodeAdapter = holder.episodeAdapter;
            if (episodeAdapter == null) {
                // The first bind of a holder creates the strip adapter, and the holder keeps it
                // for later binds.
                episodeList.setAdapter(holder.episodeAdapter = new DownloadEpisodeAdapter(item, this.listener, this.selectable, this.expandedIds));
            } else {
                episodeAdapter.item = item;
                // adapterChanged stays true only when the selectable flag differs; the new flag is
                // then copied in.
                if (episodeAdapter.selectable == this.selectable) {
                    adapterChanged = false;
                } else {
                    episodeAdapter.selectable = this.selectable;
                }
                // Same item, same modified time and same mode: the rows are only marked changed.
                // Anything else rebuilds the whole strip.
                if (sameKey && sameModified && !adapterChanged) {
                    refreshEpisodes(holder);
                } else {
                    episodeAdapter.notifyDataSetChanged();
                }
            }
            // A saved scroll state is restored; otherwise the strip goes back to the start, so a
            // recycled strip never keeps another card's offset.
            if (!TextUtils.isEmpty(holder.boundKey) && episodeList.getLayoutManager() != null) {
                Parcelable state = scrollStates.get(holder.boundKey);
                if (state != null) {
                    episodeList.getLayoutManager().onRestoreInstanceState(state);
                } else {
                    episodeList.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder((DownloadHolder) holder, position, payloads);
    }

    /* an item's key (for its scroll state and its selection) */
    public static String keyOf(MediaItem item) {
        return item.id + item.title;
    }

    /* the visible episodes show their new state */
    public static void refreshEpisodes(DownloadHolder holder) {
        // Marks every episode row changed without telling the strip its data set was replaced.
        if (holder.episodeAdapter != null) holder.episodeAdapter.notifyItemRangeChanged(0, holder.episodeAdapter.getItemCount());
    }

    /* the size downloaded, and whether the card is selected */
    public final void showState(DownloadHolder holder, MediaItem item) {
        holder.meta.setText(formatSize(item, item.bytes));
        // A card shows as selected only in selectable mode and only when its key is in
        // expandedIds.
        holder.itemView.setSelected(selectable && expandedIds.contains(keyOf(item)));
    }

    public final void clearState(DownloadHolder holder) {
        holder.meta.setText("");
        holder.itemView.setSelected(false);
    }

    public final native void g(List newItems);

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The adapter keeps its own list: the caller's elements are copied in and every row is
     * redrawn.
     */
    public final void setItems(ArrayList newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null payload list always leads to a full bind.
        bindHolder((DownloadHolder) holder, position, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    /* the episode strip's scroll is kept for the item */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        DownloadHolder h = (DownloadHolder) holder;
        // Only cards that show a strip have a bound key, so VOD cards with no episodes store
        // nothing.
        if (h.boundKey != null && h.episodeList.getLayoutManager() != null) {
            scrollStates.put(h.boundKey, h.episodeList.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Saves the strip's scroll first, then cancels the cover load so a late image cannot land
        // on the reused view.
        onViewDetachedFromWindow(holder);
        com.bumptech.glide.Glide.with(context).clear(((DownloadHolder) holder).cover);
    }
}
