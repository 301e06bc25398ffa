/*
 * Feeds the detail page's ViewPager2 with one page per season. Each page is a horizontal
 * RecyclerView built in code. Binding gives it a new EpisodeAdapter over that season, whose clicks
 * go to a SeasonEpisodeClickListener holding the shared SeasonHolder and the season.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.home.SeasonEpisodeClickListener;
import app.home.SeasonHolder;

/** The season pages of the VOD detail page: each one lists its episodes. */
public final class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SeasonHolder holder;
    public final List<SeasonData> seasons;

    public SeasonAdapter(SeasonHolder holder, List<SeasonData> seasons) {
        this.holder = holder;
        this.seasons = seasons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        // ViewPager2 throws unless its pages fill it, so both sides must be MATCH_PARENT.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return new RecyclerView.ViewHolder(page) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder page, int position) {
        // A recycled page gets a fresh adapter each bind, so it never shows the episodes of the
        // season it held before.
        SeasonData season = seasons.get(position);
        ((RecyclerView) page.itemView).setAdapter(new EpisodeAdapter(season, new SeasonEpisodeClickListener(holder, season)));
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }
}
