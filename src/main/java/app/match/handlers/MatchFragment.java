package app.match.handlers;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import org.welbenix.android.match.MatchViewModel;

import ge.GameListAdapter;
import ge.RankingListAdapter;

/** The match page: the games, the right menu and the ranking (TV and phone). */
public class MatchFragment extends Fragment {
    public final ArrayObjectAdapter gameAdapter = new ArrayObjectAdapter();
    public final ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter();
    public final GameListAdapter gameListAdapter = new GameListAdapter();
    public final RankingListAdapter rankingListAdapter = new RankingListAdapter();

    /** The rows the game lists show for the matches. */
    public ArrayList buildGameItems(List list) {
        return new ArrayList(list);
    }

    public MatchViewModel getMatchViewModel() {
        return new ViewModelProvider(requireActivity()).get(MatchViewModel.class);
    }
}
