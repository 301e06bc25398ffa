package dialog;

import android.app.Dialog;
import android.content.Context;

/** A tip with two buttons, both of which close it. */
public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }
}
