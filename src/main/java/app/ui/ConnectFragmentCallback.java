/*
 * Handles the check-network dialog's buttons for the connect screen: the kind given at
 * construction decides whether a click re-checks connectivity first, and every click, of any kind,
 * dismisses the dialog afterwards.
 */
package app.ui;

import android.content.DialogInterface;

import com.nexdev.fluap2p.R;

import app.home.MainFragmentCallback;

/** The connect screen's check-network dialog buttons (2: ok, which checks the network again; 3: cancel). */
public final class ConnectFragmentCallback implements DialogInterface.OnClickListener {
    public final ConnectFragment fragment;
    public final int kind;

    public ConnectFragmentCallback(ConnectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // requireContext throws if the fragment is no longer attached; a null networkDialog skips
        // the check, so nothing is reported.
        if (kind == 2 && fragment.networkDialog != null && !MainFragmentCallback.connected(fragment.requireContext())) {
            fragment.networkDialog.dismissListener.showNoNetwork(fragment.getString(R.string.network_status_not_good));
        }
        dialog.dismiss();
    }
}
