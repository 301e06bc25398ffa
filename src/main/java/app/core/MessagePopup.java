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

import com.google.android.gms.internal.cast.l7_2;
import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;

import strings.StringDecoder;

import org.welbenix.android.AppInfo;
import org.welbenix.android.Spark;

public final class MessagePopup {
    public static final String TAG = StringDecoder.decode("","");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow popup;
    public FrameLayout anchor;
    
    public MessagePopup(FrameLayout anchor) {
        this.anchor = anchor;
    }
    
    public static void showMessage(MessagePopup mp, String msg, Spark spark) {
        View view = View.inflate(spark,R.layout.layout_bsmessage1, null);
		int width = (530 * AppInfo.screenWidth) / 1920;							 
		Log.i(StringDecoder.decode("",""), l7_2.w("", "", new StringBuilder(), width));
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
        mp.popup.showAtLocation(mp.anchor, Gravity.RIGHT | Gravity.TOP, 20, 60);
    }
}
