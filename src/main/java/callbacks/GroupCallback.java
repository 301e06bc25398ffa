package callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nexdev.fluap2p.R;

/** The dialog that asks before a restricted group opens; its confirm runs the given listener. */
public class GroupCallback extends Dialog {
    public final DialogInterface.OnClickListener confirmListener;

    public GroupCallback(Context context, DialogInterface.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((android.widget.TextView) findViewById(R.id.dialog_message)).setText(R.string.restricted_group);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this, BUTTON_POSITIVE);
            dismiss();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
