package dialog;

import android.app.Dialog;
import android.content.Context;

/** A message dialog that ClickHandler's kind 17 closes; nothing in the app shows one. */
public class MessageDialog extends Dialog {
    public MessageDialog(Context context) {
        super(context);
    }
}
