/*
 * Shows the home page: a banner of events with the current event's title above it and a horizontal
 * strip of event titles. Events load from the server when the view is created. currentIndex is the
 * shared selection that both banner page changes and title clicks move through showItem, which
 * keeps the banner, title and strip in step. selectItem goes further and opens the event's VOD
 * group or plays its live channel. Requests are tagged with the fragment so they are cancelled
 * when the view goes away.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nexdev.fluap2p.R;
import com.youth.banner.Banner;

import java.util.ArrayList;

import app.core.ApiRequester;
import org.welbenix.android.beans.EventBean;
import org.welbenix.android.viewmodel.SparkViewModel;

import androidx.lifecycle.ViewModelProvider;

/** The home page: the event banner and its title over the list of events. */
public class HomeFragment extends BaseFragment {
    public TextView bannerTitle;
    public RecyclerView contentList;
    public Banner banner;
    public EventBannerAdapter bannerAdapter;
    public final ArrayList<EventBean> events = new ArrayList<>();
    /**
     * Index into events of the event on show; the strip highlights this row.
     */
    public int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        banner = root.findViewById(R.id.home_banner);
        bannerTitle = root.findViewById(R.id.home_banner_title);
        contentList = root.findViewById(R.id.home_content_list);
        contentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        contentList.setAdapter(new EventTitles());
        bannerAdapter = new EventBannerAdapter(this, events);
        banner.setAdapter(bannerAdapter);
        // the page the banner turns to becomes the current event
        banner.addOnPageChangeListener(new com.youth.banner.listener.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // showItem sets currentIndex before it moves the banner, so the page change it
                // causes arrives here equal and is ignored rather than looping.
                if (position != currentIndex) showItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        loadEvents();
        return root;
    }

    /** Loads the events of the banner from the server. */
    public void loadEvents() {
        OkGo.<String>get(ApiRequester.resolveUrl("/api/events")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the fragment is detached; in that case nothing is
                // touched.
                if (!isAdded()) return;
                events.clear();
                events.addAll(JSON.parseArray(response.body(), EventBean.class));
                bannerAdapter.setDatas(events);
                contentList.getAdapter().notifyDataSetChanged();
                showItem(0);
                contentList.post(new BannerRunnable(HomeFragment.this, 1));
            }
        });
    }

    /** Selects the banner's event at {@code index}: it shows; an event of a list opens it, one of a live channel plays it. */
    public void selectItem(int index) {
        // Out-of-range indexes do nothing, and that includes every index while no events are
        // loaded.
        if (index < 0 || index >= events.size()) return;
        showItem(index);
        EventBean event = events.get(index);
        // A nonzero tag switches the main screen to the VOD tab and opens that group; the parent
        // must be the MainFragment.
        if (event.tag != 0) ((MainFragment) requireParentFragment()).showVod().openGroup(event.tag);
        // Only an event with tag 0 and a nonzero channel plays live: tag 0 with channel 7 fetches
        // /api/live?chid=7 and hands the parsed channel to the activity's view model.
        if (event.tag != 0 || event.channel == 0) return;
        OkGo.<String>get(ApiRequester.resolveUrl("/api/live?chid=" + event.channel)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SparkViewModel viewModel = new ViewModelProvider(requireActivity()).get(SparkViewModel.class);
                viewModel.playLive(JSON.parseObject(response.body(), org.welbenix.android.beans.ChannelBean.class));
            }
        });
    }

    /** The banner shows its event at {@code index}, and the event's title tops the banner. */
    public void showItem(int index) {
        currentIndex = index;
        // The banner's page numbers run one ahead of event indexes, so event 2 is page 3. The page
        // is set without animation, and only when the banner is showing another event.
        if (bannerAdapter.getRealPosition(banner.getCurrentItem()) != index) banner.setCurrentItem(index + 1, false);
        bannerTitle.setText(events.get(index).title);
        // Redraws the strip so its highlight follows currentIndex.
        contentList.getAdapter().notifyDataSetChanged();
        bannerTitle.post(new BannerRunnable(this, 0));
    }

    @Override
    public void onDestroyView() {
        // Cancels any events or live requests still in flight, since both are tagged with this
        // fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /** The events' titles; a click selects the event. */
    private final class EventTitles extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_event, parent, false);
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(events.get(position).title);
            holder.itemView.setSelected(position == currentIndex);
            // A title click only shows the event; it does not open or play it as selectItem does.
            holder.itemView.setOnClickListener(v -> showItem(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }
}
