package com.google.android.material.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.HashSet;

import app.home.ItemSelectListener;
import app.list.DownloadEpisodeHolder;
import download.MediaItem;

/** The episode strip of a download card: {@code c} is the item, {@code b} whether episodes can be selected. */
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
        holder.text.setText(String.valueOf(c.episodes.get(position)));
    }

    @Override
    public int getItemCount() {
        return c.episodes.size();
    }
}
