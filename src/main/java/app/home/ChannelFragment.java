package app.home;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.beans.ChannelBean;
import org.welbenix.android.viewmodel.SparkViewModel;

/** The VOD detail page of a channel. */
public class ChannelFragment extends BaseFragment {
    public ChannelBean channel;
    public SparkViewModel viewModel;
    public boolean isFavorite;
    public boolean favoriteBusy;

    public static ChannelFragment newInstance(ChannelBean channel) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.channel = channel;
        return fragment;
    }

    public void updateFavoriteState(boolean favorite) {
        isFavorite = favorite;
    }

    /** The channel's sources as its episodes. */
    public List<ChannelBean.SourcesBean> collectSources(ChannelBean channel) {
        return channel.getSources() == null ? new ArrayList<>() : new ArrayList<>(channel.getSources());
    }
}
