package app.list;

import android.view.View;

import org.welbenix.android.beans.ChannelBean;

/** A click on a channel cell. */
public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final int position;
    public final ChannelViewHolder holder;
    public final ChannelBean channel;

    public ChannelClickListener(ChannelListAdapter adapter, int position, ChannelViewHolder holder, ChannelBean channel) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {}
}
