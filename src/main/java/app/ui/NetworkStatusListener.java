/*
 * Receives network dialog events for a ConnectFragment. A no-network report marks the fragment's
 * network as bad and updates its message, level and icon. Dismissal restores the check button that
 * ClickHandler case 0 hides and drops the dialog reference.
 */
package app.ui;

import android.view.View;

import com.tencent.mars.xlog.Log;

import org.welbenix.android.utils.PrefUtils;

import strings.StringDecoder;
import dialog.NetworkDialogListener;

/**
 * Listener for network status updates in ConnectFragment.
 * Handles showing the no-network message and the dismiss callback.
 */
public final class NetworkStatusListener implements NetworkDialogListener {
    
    public final ConnectFragment fragment;
    
    public NetworkStatusListener(ConnectFragment fragment) {
        this.fragment = fragment;
    }

    public void showNoNetwork(String msg)
    {
        boolean logEnabled = PrefUtils.debug;
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(msg));
        // Updates happen only when all three views exist and the fragment is attached. Otherwise
        // the report is only logged and networkBad stays unchanged.
        if (fragment.rootLayout != null && fragment.networkIcon != null
                && fragment.networkLevelView != null)
        {
            if (fragment.isAdded())
            {
                // Setting networkBad makes the next check dialog opened from ClickHandler show the
                // not-good message.
                fragment.networkBad = true;
                fragment.showNetworkMessage(msg);
                fragment.networkLevelView.setNetworkLevel(0);
                fragment.networkIcon.setImageResource(com.nexdev.fluap2p.R.mipmap.network_icon_no_3x);
            }
        }
    }

    @Override
    public void onDismiss()
    {
        if (fragment.checkNetworkButton != null)
        {
            fragment.checkNetworkButton.setVisibility(View.VISIBLE);
        }
        fragment.networkDialog = null;
    }
}
