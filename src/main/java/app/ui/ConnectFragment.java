package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.BaseFragment;
import dialog.CheckNetworkDialog;
import org.welbenix.android.view.NetworkLevelView;

/** The connect screen: network state and the check-network button. */
public class ConnectFragment extends BaseFragment {
    public CheckNetworkDialog networkDialog;
    public boolean networkBad = false;
    public boolean keyboardShown = false;
    public View rootLayout;
    public View checkNetworkButton;
    public ImageView networkIcon;
    public NetworkLevelView networkLevelView;
    public TextView messageText;

    public void showNetworkMessage(String message) {
        if (messageText != null) messageText.setText(message);
    }
}
