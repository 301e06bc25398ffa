package com.google.android.material.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.HashSet;

import app.home.ItemSelectListener;
import app.list.DownloadAdapter;
import app.list.DownloadEpisodeHolder;
import download.MediaItem;

/**
 * The episode strip of a download card: {@code c} is the item, {@code b} whether the card can be selected. A click
 * plays the episode, or in selection mode selects the card.
 */
public final class j_2 extends RecyclerView.Adapter<DownloadEpisodeHolder> {
    public MediaItem c;
    public boolean b;
    public final ItemSelectListener listener;
    public final HashSet selectedKeys;

    public j_2(MediaItem item, ItemSelectListener listener, boolean selectable, HashSet selectedKeys) {
        this.c = item;
        this.listener = listener;
        this.b = selectable;
        this.selectedKeys = selectedKeys;
    }

    @Override
    public DownloadEpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadEpisodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadEpisodeHolder holder, int position) {
        holder.text.setText(c.episodes.get(position).subTitle);
        holder.selectIcon.setVisibility(b && selectedKeys.contains(DownloadAdapter.b(c)) ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(v -> listener.onItemSelect(c, b ? 1 : 0, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return c.episodes.size();
    }
}
