/*
 * Holds one download card's views, with the horizontal episode strip set up once at construction.
 * It also holds the per-holder state that DownloadAdapter uses to decide whether a rebind can
 * reuse the strip.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

public final class DownloadHolder extends RecyclerView.ViewHolder {
    public final View content;
    public final TextView meta;
    public final RecyclerView episodeList;
    public final ImageView cover;
    public final TextView title;
    /**
     * Key of the item whose episodes the strip last showed; null when the card has no strip. It
     * keys the saved scroll states.
     */
    public String boundKey;
    /**
     * Modified time of that item, compared on rebind to see whether it changed.
     */
    public long boundId;
    /**
     * Created on the first bind with episodes and reused afterwards; set to null when the strip is
     * hidden.
     */
    public DownloadEpisodeAdapter episodeAdapter;
    public DownloadHolder(View v) { super(v);
        cover = v.findViewById(R.id.download_cover);
        title = v.findViewById(R.id.download_title);
        ImageView metaIcon = v.findViewById(R.id.download_meta_icon);
        meta = v.findViewById(R.id.download_meta);
        episodeList = v.findViewById(R.id.download_episode_rview);
        content = v.findViewById(R.id.download_content);
        // The strip scrolls sideways, and the layout manager is set here so bind-time scroll save
        // and restore always find one.
        episodeList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        episodeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        episodeList.addOnItemTouchListener(new RecyclerTouchBlocker(v.getContext()));
        
    }
}
