package callbacks;

import android.app.Dialog;
import android.content.Context;

/** The dialog that asks for the password of a restricted group. */
public class GroupCallback extends Dialog {
    public GroupCallback(Context context) {
        super(context);
    }
}
