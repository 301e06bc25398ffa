package dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/** The check-network dialog: a message ({@link #KEY_MESSAGE} argument) with ok and cancel. */
public class CheckNetworkDialog extends DialogFragment {
    public static final String KEY_MESSAGE = "message";
    public DialogInterface.OnClickListener okListener;
    public DialogInterface.OnClickListener cancelListener;
    public NetworkDialogListener dismissListener;
}
