/*
 * Each grid cell gets its own listener carrying the adapter, the cell's position, its holder and
 * its channel. A click first moves the adapter's selection and redraws the old and new cells. It
 * then reaches the VOD page through the shared Spark instance and puts a new ChannelFragment for
 * the channel into the page's detail container.
 */
package app.list;

import android.view.View;

import com.nexdev.fluap2p.R;

import app.home.ChannelFragment;
import app.home.VodFragment;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.utils.SparkHolder;

/** A click on a channel cell: the cell becomes current and the channel's detail page opens over the grid. */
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
    public void onClick(View view) {
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        Spark spark = SparkHolder.INSTANCE.spark;
        VodFragment vodFragment = spark == null ? null : spark.vodFragment;
        // The selection still moves when there is no attached VOD page; only the detail page is
        // skipped.
        if (vodFragment == null || !vodFragment.isAdded()) return;
        // commitAllowingStateLoss lets the replace go through even after the page's state was
        // saved, where commit would throw.
        vodFragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.vod_detail_container, ChannelFragment.newInstance(channel))
                .commitAllowingStateLoss();
    }
}
