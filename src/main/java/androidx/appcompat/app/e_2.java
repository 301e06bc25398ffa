package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.home.VodFragment;

/** The VOD page's handler: message 3 (arg1: group id, obj: its list's address) loads a group's channels. */
public final class e_2 extends Handler {
    public final VodFragment fragment;

    public e_2(VodFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            fragment.loadChannelList(msg.arg1, (String) msg.obj);
        }
    }
}
