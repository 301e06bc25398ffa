/*
 * Shows one short message at a time in a PopupWindow at the top right of an anchor layout and
 * dismisses it after DURATION using a main-looper Handler. Because the popup and handler fields
 * carry over between calls, each new message closes the previous popup and cancels its pending
 * timer.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import text.StringBuilders;
import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;

import strings.StringDecoder;

import org.welbenix.android.AppInfo;
import org.welbenix.android.Spark;

public final class MessagePopup {
    public static final String TAG = StringDecoder.decode("","");
    /** How long a message shows, in milliseconds. */
    public static final long DURATION = 4000L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow popup;
    public FrameLayout anchor;
    
    public MessagePopup(FrameLayout anchor) {
        this.anchor = anchor;
    }
    
    public static void showMessage(MessagePopup mp, String msg, Spark spark) {
        // a new message takes the place of the shown one
        if (mp.popup != null) mp.popup.dismiss();
        // This drops the previous dismiss timer, so it cannot close the new popup early.
        mp.handler.removeCallbacksAndMessages(null);
        View view = View.inflate(spark,R.layout.layout_bsmessage1, null);
		// This scales 530 px of a 1920 px-wide design. For example, a 1280 px screen gives 678,400
		// / 1920 = 353 with integer division.
		int width = (530 * AppInfo.screenWidth) / 1920;							 
		Log.i(StringDecoder.decode("",""), StringBuilders.wrap("", "", new StringBuilder(), width));
        mp.popup = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView messageTxt = mp.popup.getContentView().findViewById(R.id.message_body);
        TextView titleTxt = mp.popup.getContentView().findViewById(R.id.message_title);
		
		titleTxt.setTextSize(15);
		messageTxt.setTextSize(14);
		
        messageTxt.setText(msg);

        mp.popup.setBackgroundDrawable(new BitmapDrawable());
        mp.popup.setAnimationStyle(R.style.anim_menu_bottombar);
        int[] loc = new int[2];
        mp.anchor.getLocationOnScreen(loc);
        // The popup sits 20 px in from the right edge and 60 px down from the top of the anchor's
        // window.
        mp.popup.showAtLocation(mp.anchor, Gravity.RIGHT | Gravity.TOP, 20, 60);
        // and goes away by itself
        mp.handler.postDelayed(mp.popup::dismiss, DURATION);
    }
}
