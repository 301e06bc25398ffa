package dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog with a message and a close button. */
public class MessageDialog extends Dialog {
    public MessageDialog(Context context) {
        super(context);
    }
}
