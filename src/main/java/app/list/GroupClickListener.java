/*
 * Handles a tap on a group row of ChannelGroupAdapter: it moves the adapter's focus to the tapped
 * row and, for restricted groups, leads on to opening the group. When Spark.groupsUnlocked is set,
 * message 3 with the group position goes straight to VodFragment.fragmentHandler. Otherwise a
 * confirmation dialog is shown, and its RestrictedGroupDialogListener unlocks the group and sends
 * the message. The Group is looked up by the position given at construction, while focus uses the
 * view's current layout position.
 */
package app.list;

import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.nexdev.fluap2p.R;
import com.tencent.mars.xlog.Log;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.Group;
import org.welbenix.android.utils.DismissListener;
import org.welbenix.android.utils.PrefUtils;

import app.home.VodFragment;
import dialogs.DialogBuilder;
import strings.StringDecoder;

/**
 * Click listener for group ViewHolder — owned by {@link ChannelGroupAdapter}.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final ChannelGroupAdapter owner;
    public final int position;
    public final GroupViewHolder holder;

    public GroupClickListener(ChannelGroupAdapter owner, int position, GroupViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ChannelGroupAdapter adapter = owner;
        SparseArray groups = adapter.groups;
        int pos = position;
        Group group = (Group) groups.get(pos);
        // If there is no group at this position, the tap does nothing, not even a focus change.
        if (group == null) {
            return;
        }
        String tag = StringDecoder.decode("", "");
        String message = StringDecoder.decode("", "") + adapter.recyclerView.getChildLayoutPosition(v) + StringDecoder.decode("", "");
        boolean debug = PrefUtils.debug;
        Log.i(tag, message);
        // Redraws the previously focused row before focusPosition moves to the tapped row, which
        // is then redrawn too.
        adapter.notifyItemChanged(adapter.focusPosition);
        adapter.pendingPosition = adapter.recyclerView.getChildLayoutPosition(v);
        adapter.notifyItemChanged(
                adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(v));
        // lock icon check
        if (group.restrictedAccess) {
            GroupViewHolder h = holder;
            if (Spark.groupsUnlocked) {
                adapter.notifyItemChanged(adapter.focusPosition);
                h.typeIcon.setImageResource(R.mipmap.group_type_lock_1);
                // Drops an earlier message 3 that has not been handled yet, so only the latest
                // group is delivered; arg1 carries the group position.
                VodFragment.fragmentHandler.removeMessages(3);
                Message msg = Message.obtain(VodFragment.fragmentHandler, 3, pos, 0);
                VodFragment.fragmentHandler.sendMessage(msg);
            } else {
                Group localVod = (Group) adapter.groups.get(pos);
                if (localVod != null) {
                    // Dismisses a dialog that is still open, so only one confirmation is shown at
                    // a time.
                    if (adapter.callback != null) {
                        adapter.callback.dismiss();
                        adapter.callback = null;
                    }
                    DialogBuilder cb = new DialogBuilder(adapter.activity);
                    cb.confirmListener = new RestrictedGroupDialogListener(adapter, h, pos, localVod);
                    adapter.callback = cb.build();
                    adapter.callback.setOnDismissListener(
                            new DismissListener(1, adapter));
                    adapter.callback.show();
                }
            }
        }
    }
}
