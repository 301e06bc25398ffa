/*
 * Links the check-network dialog's callbacks to MainFragment's state: dismissal clears the
 * fragment's dialog reference, and a no-network report marks the network as bad.
 */
package listener;

import app.home.MainFragment;
import dialog.NetworkDialogListener;

/** The main screen's side of the check-network dialog. */
public final class MainDialogListener implements NetworkDialogListener {
    public final MainFragment fragment;

    public MainDialogListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.networkDialog = null;
    }

    @Override
    public void showNoNetwork(String msg) {
        // The message is not used here; only the flag changes.
        fragment.networkBad = true;
    }
}
