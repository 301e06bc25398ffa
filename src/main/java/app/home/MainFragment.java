package app.home;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import dialog.CheckNetworkDialog;

/** The main screen: the search field over the tab bar of pages. */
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
}
