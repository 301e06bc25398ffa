package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nexdev.fluap2p.R;

import app.ui.ClickHandler;

/** A dialog with a message and a close button. */
public class MessageDialog extends Dialog {
    public final String message;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_ok).setOnClickListener(new ClickHandler(17, this));
    }
}
