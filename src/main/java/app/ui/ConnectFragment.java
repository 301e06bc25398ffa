/*
 * Builds the connect screen from R.layout.fragment_connect, keeps its views in public fields and
 * hands the check-network button's clicks and the root's layout changes to handler objects of kind
 * 0 that are given this fragment. The fields are public so those handlers and
 * ConnectFragmentCallback can reach the fragment's state. The view fields stay null until
 * onCreateView has run.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nexdev.fluap2p.R;

import app.home.BaseFragment;
import dialog.CheckNetworkDialog;
import org.welbenix.android.view.NetworkLevelView;

/** The connect screen: the network's state and level, and the check-network button. */
public class ConnectFragment extends BaseFragment {
    /**
     * Read by ConnectFragmentCallback, which reports a still-bad network through this dialog's
     * dismissListener only while this is non-null.
     */
    public CheckNetworkDialog networkDialog;
    public boolean networkBad = false;
    public boolean keyboardShown = false;
    public View rootLayout;
    public View checkNetworkButton;
    public ImageView networkIcon;
    public NetworkLevelView networkLevelView;
    public TextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootLayout = inflater.inflate(R.layout.fragment_connect, container, false);
        checkNetworkButton = rootLayout.findViewById(R.id.connect_check_network);
        networkIcon = rootLayout.findViewById(R.id.connect_network_icon);
        networkLevelView = rootLayout.findViewById(R.id.connect_network_level);
        messageText = rootLayout.findViewById(R.id.connect_message);
        checkNetworkButton.setOnClickListener(new ClickHandler(0, this));
        rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        return rootLayout;
    }

    /**
     * Needs onCreateView to have run first; before that messageText is null and this throws.
     */
    public void showNetworkMessage(String message) {
        messageText.setText(message);
    }
}
