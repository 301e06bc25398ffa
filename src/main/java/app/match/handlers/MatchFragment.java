/*
 * Builds the match page in one of two layouts, chosen by the view model's isPhone flag, and wires
 * its lists to the activity-wide MatchViewModel. Every observer and click target is a
 * MatchFragmentHandler holding this fragment and a kind number, so one class routes all updates.
 * loadMatchPage runs only after all observers are registered.
 */
package app.match.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.GameListAdapter;
import adapters.RankingListAdapter;
import org.welbenix.android.beans.match.GameData;
import org.welbenix.android.beans.match.MatchFragmentRightBean;
import org.welbenix.android.databinding.FragmentMatchBinding;
import org.welbenix.android.match.MatchViewModel;
import org.welbenix.android.match.TextRowsKt;

/**
 * The match page (TV: fragment_match; phone: phone_fragment_match): the games from the server, the right menu that
 * opens the events schedule, league events and ranking screens, and the league table. Its lists follow the view
 * model through MatchFragmentHandler's kinds.
 */
public class MatchFragment extends Fragment {
    /**
     * These adapters are fields and outlive the view, so a recreated view reuses their contents;
     * gameAdapter backs only the TV game list, while objectAdapter backs the right menu in both
     * layouts.
     */
    public final ArrayObjectAdapter gameAdapter = new ArrayObjectAdapter();
    public final ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter();
    public final GameListAdapter gameListAdapter = new GameListAdapter();
    public final RankingListAdapter rankingListAdapter = new RankingListAdapter();
    /**
     * Set only in the TV branch; it stays null on phones.
     */
    public FragmentMatchBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MatchViewModel viewModel = getMatchViewModel();
        boolean phone = viewModel.isPhone();
        View root;
        RecyclerView ranking;
        if (phone) {
            root = inflater.inflate(R.layout.phone_fragment_match, container, false);
            RecyclerView games = root.findViewById(R.id.rv_game_list);
            games.setLayoutManager(new LinearLayoutManager(getContext()));
            games.setAdapter(gameListAdapter);
            gameListAdapter.setOnGame(new MatchFragmentHandler(this, 8));
            gameListAdapter.setOnReminder(new MatchFragmentHandler(this, 1));
            RecyclerView menu = root.findViewById(R.id.rv_game_type);
            // Menu clicks use kind 6 on phones and kind 7 on TV; game clicks use kind 8 in both
            // layouts.
            menu.setAdapter(new ItemBridgeAdapter(menu(objectAdapter, new MatchFragmentHandler(this, 6))));
            menu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ranking = root.findViewById(R.id.rv_ranking);
            // Game updates use kind 4 on phones and kind 0 on TV, whose game lists use different
            // adapters.
            viewModel.getGames().observe(getViewLifecycleOwner(), new MatchFragmentHandler(this, 4)::invoke);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_match, container, false);
            root = binding.getRoot();
            binding.vgGameList.setAdapter(new ItemBridgeAdapter(menu(gameAdapter, new MatchFragmentHandler(this, 8))));
            binding.vgGameType.setAdapter(new ItemBridgeAdapter(menu(objectAdapter, new MatchFragmentHandler(this, 7))));
            ranking = binding.rvGameType;
            viewModel.getGames().observe(getViewLifecycleOwner(), new MatchFragmentHandler(this, 0)::invoke);
        }
        // Both branches set ranking, so its layout manager and adapter are attached once here.
        ranking.setLayoutManager(new LinearLayoutManager(getContext()));
        ranking.setAdapter(rankingListAdapter);
        viewModel.getRightMenu().observe(getViewLifecycleOwner(), new MatchFragmentHandler(this, 3)::invoke);
        viewModel.getRanking().observe(getViewLifecycleOwner(), new MatchFragmentHandler(this, 5)::invoke);
        viewModel.getSubscribedMatchList().observe(getViewLifecycleOwner(), new MatchFragmentHandler(this, 2)::invoke);
        viewModel.loadMatchPage(requireContext());
        return root;
    }

    /** A leanback list of text rows whose click goes to the handler. */
    private static ArrayObjectAdapter menu(ArrayObjectAdapter adapter, MatchFragmentHandler onClick) {
        // Items that are not GameData are labelled by casting them to MatchFragmentRightBean; each
        // click goes to the handler, and the lambda returns Unit as the Kotlin function type
        // expects.
        return TextRowsKt.textRows(adapter,
                item -> item instanceof GameData ? gameLine((GameData) item) : ((MatchFragmentRightBean) item).getName(),
                item -> {
                    onClick.invoke(item);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** A game in one line: its teams and score, or its time, and its status. */
    public static String gameLine(GameData game) {
        // A null or empty score becomes " - ", otherwise the score with a space on each side.
        // Teams A and B, score 2:1 and status FT give "A 2:1 B · FT"; with no score it is "A - B ·
        // FT".
        String middle = game.getScore() == null || game.getScore().isEmpty() ? " - " : " " + game.getScore() + " ";
        return game.getTeam1() + middle + game.getTeam2() + " · " + game.getStatus();
    }

    /** The rows the game lists show for the matches: the games by their date. */
    public ArrayList buildGameItems(List list) {
        ArrayList<GameData> items = new ArrayList<>(list);
        // Dates are compared as text through String.valueOf, so the order is lexical and a null
        // date sorts as the word null. Equal dates keep their input order because the sort is
        // stable.
        Collections.sort(items, (a, b) -> String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate())));
        return items;
    }

    public MatchViewModel getMatchViewModel() {
        // Scoped to the activity, so every fragment there gets the same instance, and its data
        // outlives this fragment's view.
        return new ViewModelProvider(requireActivity()).get(MatchViewModel.class);
    }
}
