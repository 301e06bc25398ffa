package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nexdev.fluap2p.R;

/** The tip that asks before a restricted group opens; its OK runs the given listener, then closes it. */
public class RestrictedGroupDialog extends TipDialog {
    public final DialogInterface.OnClickListener confirmListener;

    public RestrictedGroupDialog(Context context, DialogInterface.OnClickListener confirmListener) {
        super(context, context.getString(R.string.restricted_group));
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this, BUTTON_POSITIVE);
            dismiss();
        });
    }
}
