/*
 * Shows a message in R.layout.dialog_tip and gives its ok and cancel views ClickHandler listeners
 * of kinds 18 and 19.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nexdev.fluap2p.R;

import app.ui.ClickHandler;

/** A tip with two buttons, both of which close it. */
public class TipDialog extends Dialog {
    public final String message;

    public TipDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        // RestrictedGroupDialog calls this onCreate first and then sets its own listener on
        // dialog_ok, replacing this one.
        findViewById(R.id.dialog_ok).setOnClickListener(new ClickHandler(18, this));
        findViewById(R.id.dialog_cancel).setOnClickListener(new ClickHandler(19, this));
    }
}
