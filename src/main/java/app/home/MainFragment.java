package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.nexdev.fluap2p.R;

import app.list.DpadKeyListener;
import app.ui.ClickHandler;
import dialog.CheckNetworkDialog;
import tabs.TabState;

/** The main screen: the search field and the check-network button over the tab bar of pages. */
public class MainFragment extends BaseFragment {
    public static final String TAG = "MainFragment";

    /** Where back goes on the main screen. */
    public interface BackDispatcher {
        void handleBack();
    }

    public CheckNetworkDialog networkDialog;
    public boolean networkBad = false;
    public BackDispatcher backDispatcher;
    public TabLayout tabLayout;
    public View searchField;
    public View checkNetworkButton;
    public final TabState tabState = new TabState();

    /** The pages of the tabs, in order. */
    public static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_vod, R.string.tab_history, R.string.tab_matches, R.string.tab_settings};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        searchField = root.findViewById(R.id.main_search);
        checkNetworkButton = root.findViewById(R.id.main_check_network);
        checkNetworkButton.setOnClickListener(new ClickHandler(22, this));
        tabLayout = root.findViewById(R.id.main_tabs);
        // back on the main screen: from a page back to home, from home out of the app
        backDispatcher = () -> {
            if (tabState.selectedTab != 0) tabLayout.selectTab(tabLayout.getTabAt(0));
            else requireActivity().finish();
        };
        for (int title : TAB_TITLES) tabLayout.addTab(tabLayout.newTab().setText(title), false);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.view.setOnKeyListener(new DpadKeyListener(this, 3, tabState));
            // the tab the D-pad moves to is the selected one
            tab.view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) tab.select();
            });
        }
        // the search field opens the VOD page's search: its field and its keyboard
        searchField.setOnClickListener(v -> {
            VodFragment vod = showVod();
            vod.onClick(vod.searchButton);
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /** Selects the VOD tab and returns its page. */
    public VodFragment showVod() {
        tabLayout.selectTab(tabLayout.getTabAt(1));
        return (VodFragment) getChildFragmentManager().findFragmentById(R.id.main_pages);
    }

    /** Shows the page of tab {@code position} under the tab bar. */
    public void showPage(int position) {
        tabState.selectedTab = position;
        Fragment page;
        switch (position) {
            case 1: page = new VodFragment(); break;
            case 2: page = new VodFragment2(); break;
            case 3: page = new app.match.handlers.MatchFragment(); break;
            case 4: page = new SettingsFragment(); break;
            default: page = new HomeFragment(); break;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.main_pages, page).commitNowAllowingStateLoss();
    }
}
