/*
 * Feeds event beans to a banner carousel. onCreateHolder inflates item_banner and caches its image
 * and icon views in the holder, and onBindView reuses them for each page to load the event image
 * with Glide, attach a click handler and pick a corner icon from the event's tag and channel
 * fields.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.list.BannerHolder;
import app.ui.ClickHandler;
import com.nexdev.fluap2p.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

import org.welbenix.android.beans.EventBean;

/** Banner carousel showing events */
public final class EventBannerAdapter extends BannerAdapter<EventBean, BannerHolder> {
    public final HomeFragment fragment;

    public EventBannerAdapter(HomeFragment fragment, ArrayList<EventBean> events) {
        // The events list goes to the base adapter, which supplies the bean and position for each
        // bind.
        super(events);
        this.fragment = fragment;
    }

    @Override
    public void onBindView(BannerHolder holder, EventBean banner, int position, int total) {
        // Load event image
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(holder.image)
                .load(banner.image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // RESOURCE caching writes the decoded image to disk, so a page shown again can skip
        // fetching and decoding.
        request.into(holder.image);

        // Each bind sets a fresh handler, which replaces the one left by an earlier bind of a
        // recycled holder.
        holder.image.setOnClickListener(new ClickHandler(20, this));

        // Show appropriate icon based on banner type
        if (banner.tag == 0 && banner.channel == 0) {
            // Icon rule: tag 0 with channel 0 shows no icon, tag 0 with a nonzero channel shows
            // the play icon, and any nonzero tag shows the list icon whatever the channel.
            holder.icon.setVisibility(View.GONE);
        } else if (banner.tag == 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.home_vod_play_3x);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.home_vod_list_3x);
        }
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        BannerHolder holder = new BannerHolder(view);
        // The views are looked up once per holder here, not on every bind.
        holder.image = (ImageView) view.findViewById(R.id.imageView);
        holder.icon = (ImageView) view.findViewById(R.id.icon);
        return holder;
    }
}
