package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import dialog.RestrictedGroupDialog;

/** Builds the dialog that asks before a restricted group opens; {@code confirmListener} runs on its confirm. */
public final class DialogBuilder {
    public final FragmentActivity activity;
    public DialogInterface.OnClickListener confirmListener;

    public DialogBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public RestrictedGroupDialog build() {
        return new RestrictedGroupDialog(activity, confirmListener);
    }
}
