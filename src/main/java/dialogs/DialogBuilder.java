package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import callbacks.GroupCallback;

/** Builds the password dialog of a restricted group; {@code confirmListener} runs once it is unlocked. */
public final class DialogBuilder {
    public final FragmentActivity activity;
    public DialogInterface.OnClickListener confirmListener;

    public DialogBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public GroupCallback build() {
        return new GroupCallback(activity);
    }
}
