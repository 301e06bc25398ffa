package org.welbenix.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.nexdev.fluap2p.R;

import app.core.ApiRequester;
import app.core.FavoriteRepository;
import app.core.MessagePopup;
import app.data.UpdateManager;
import app.home.MainFragment;
import app.home.VodFragment;
import app.player.PlayerController;
import player.ChannelPresenter;
import org.welbenix.android.beans.ChannelBean;
import app.ui.ServiceExpireFragment;

import org.welbenix.android.utils.SparkHolder;
import org.welbenix.android.viewmodel.SparkViewModel;

public class Spark extends FragmentActivity {
    public static FavoriteRepository favoriteRepository;
    /** The main thread's handler of the pages' what-codes. */
    public static Handler mainHandler;
    /** Whether the restricted groups were unlocked (OK on their dialog) in this session. */
    public static boolean groupsUnlocked = false;

    public SparkViewModel viewModel;
    public VodFragment vodFragment;
    public MessagePopup messagePopup;
    public PlayerController playerController;
    /** The live player's menus: its settings (Menu key) and the programme guide (Guide key). */
    public ChannelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SparkHolder.INSTANCE.spark = this;
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onPageMessage(msg.what);
            }
        };
        favoriteRepository = new FavoriteRepository();
        viewModel = new ViewModelProvider(this).get(SparkViewModel.class);
        setContentView(R.layout.activity_spark);
        messagePopup = new MessagePopup(findViewById(R.id.main_container));
        // what the view model plays goes to the player: its selected episode (else the first source), from where it resumes
        playerController = new PlayerController(this);
        playerController.positionListener = viewModel::keepPosition;
        presenter = new ChannelPresenter(this);
        viewModel.currentChannel.observe(this, channel -> {
            if (channel == null || channel.getSources().isEmpty()) return;
            ChannelBean.SourcesBean source = viewModel.selectedEpisode != null ? viewModel.selectedEpisode : channel.getSources().get(0);
            playerController.play(source, viewModel.resumePosition, viewModel.offline);
            playerController.applyChoices(channel.getChid(), viewModel.subtitleLocationIndex == 0);
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new MainFragment()).commit();
        }
        // the start-up's dealings with the server: register the device, then sync the account
        new ApiRequester().registerDevice();
        UpdateManager.check(this);
    }

    /**
     * The pages' focus moves: 105 to the first-level menu; 106, 107, 108 and 120 out of the grid to the group bar;
     * 112 out of the history lists to the tab bar; 10 (the account sync found no login) shows the service expiry page.
     */
    public void onPageMessage(int what) {
        if (what == 10) {
            // no login for this device: its service is to be renewed before anything else; one page, however many syncs
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isDestroyed()) fm.executePendingTransactions();
            if (fm.findFragmentByTag(ServiceExpireFragment.TAG) == null) {
                fm.beginTransaction().add(R.id.main_container, new ServiceExpireFragment(), ServiceExpireFragment.TAG).commitAllowingStateLoss();
            }
            return;
        }
        MainFragment main = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (what == 112 && main != null) main.tabLayout.getTabAt(main.tabState.selectedTab).view.requestFocus();
        VodFragment vod = vodFragment;
        if (vod == null || !vod.isAdded()) return;
        if (what == 105) vod.groupL1RecyclerView.requestFocus();
        else if (what == 106 || what == 107 || what == 108 || what == 120) vod.groupRecyclerView.requestFocus();
    }

    /* to the background: the record of what plays keeps the position reached */
    @Override
    protected void onStop() {
        super.onStop();
        playerController.reportPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerController.release();
    }

    /** Shows a message at the top right of the screen (level: -1 for an error). */
    public static void showMessage(int level, String message) {
        Spark spark = SparkHolder.INSTANCE.spark;
        if (spark == null || spark.isFinishing()) return;
        spark.runOnUiThread(() -> MessagePopup.showMessage(spark.messagePopup, message, spark));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) presenter.showMenu();
        else if (keyCode == KeyEvent.KEYCODE_GUIDE) presenter.showEpg();
        else return super.onKeyDown(keyCode, event);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (playerController.stop()) return;
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (top instanceof MainFragment && ((MainFragment) top).backDispatcher != null) ((MainFragment) top).backDispatcher.handleBack();
        else super.onBackPressed();
    }
}
