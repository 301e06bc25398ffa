// Stand-in, under its R8 name, for appcompat's internal AlertController button handler state that a merged
// library click handler (ClickHandler kind 1) reads: the button, its click message, the dialog's handler and the dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class g_2 {
    public Button h;
    public Message i;
    public Handler x;
    public DialogInterface b;
}
