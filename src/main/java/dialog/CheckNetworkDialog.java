/*
 * Builds the check-network AlertDialog from its arguments and the listeners stored on the
 * fragment, and tells dismissListener once the dialog goes away by any route.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The check-network dialog: a message ({@link #KEY_MESSAGE} argument) with ok and cancel. */
public class CheckNetworkDialog extends DialogFragment {
    public static final String KEY_MESSAGE = "message";
    public DialogInterface.OnClickListener okListener;
    public DialogInterface.OnClickListener cancelListener;
    public NetworkDialogListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no Bundle was set; the listeners must be assigned before
        // the dialog is created, and a null one leaves its button only closing the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after super so the fragment has finished its own dismissal before the listener
        // reacts, for example by clearing its reference to this dialog.
        if (dismissListener != null) dismissListener.onDismiss();
    }
}
