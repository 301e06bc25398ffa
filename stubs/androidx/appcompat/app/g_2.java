// Stand-in, under its R8 name, for appcompat's internal AlertController button handler state that a merged
// library click handler (ClickHandler kind 1) reads: the button, the dialog's handler and the dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;

public class g_2 {
    public Button h;
    public Handler x;
    public DialogInterface b;
}
