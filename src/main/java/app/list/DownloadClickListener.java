package app.list;

import android.view.View;

import download.MediaItem;

/** Clicks on a download card, by kind (0: the cover plays the item, 1: the card is selected or unselected). */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final MediaItem item;
    public final int kind;

    public DownloadClickListener(DownloadAdapter adapter, MediaItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelect(item, kind, 0);
    }
}
