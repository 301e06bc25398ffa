/*
 * Handles the buttons of the main screen's check-network dialog. Every click dismisses the dialog,
 * and the ok kind first rechecks the connection and shows a not-good message when there is none.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nexdev.fluap2p.R;

/** The main screen's check-network dialog buttons (0: ok, which checks the network again; 1: cancel). */
public final class MainFragmentCallback implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public MainFragmentCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel (1), or ok while connected, only dismisses.
        if (kind == 0 && fragment.networkDialog != null && !connected(fragment.requireContext())) {
            fragment.networkDialog.dismissListener.showNoNetwork(fragment.getString(R.string.network_status_not_good));
        }
        dialog.dismiss();
    }

    /** Whether the device has a connected network. */
    public static boolean connected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network yields null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
