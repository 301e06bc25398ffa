package app.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.core.GroupCache;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.Group;

/** The VOD page's handler: message 3 (arg1: group id, obj: its list's address) loads a group's channels. */
public final class VodHandler extends Handler {
    public final VodFragment fragment;

    public VodHandler(VodFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            // a restricted group opens only once the groups are unlocked
            Object group = GroupCache.groupsById == null ? null : GroupCache.groupsById.get(msg.arg1);
            if (group instanceof Group && ((Group) group).restrictedAccess && !Spark.groupsUnlocked) return;
            fragment.loadChannelList(msg.arg1, (String) msg.obj);
        }
    }
}
