/*
 * The confirm button of the restricted-group dialog. It sets Spark.groupsUnlocked, so later taps
 * in GroupClickListener skip the dialog, then changes the row's icon and sends message 3 with the
 * position and the group url to VodFragment.fragmentHandler.
 */
package app.list;

import android.content.DialogInterface;
import android.os.Message;

import com.nexdev.fluap2p.R;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.Group;

import app.home.VodFragment;

/**
 * Click listener for the restricted-access group dialog — owned by {@link ChannelGroupAdapter}.
 */
public final class RestrictedGroupDialogListener implements DialogInterface.OnClickListener {
    public final ChannelGroupAdapter owner;
    public final GroupViewHolder holder;
    public final int position;
    public final Group group;

    public RestrictedGroupDialogListener(ChannelGroupAdapter owner, GroupViewHolder holder, int position, Group group) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.group = group;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        Spark.groupsUnlocked = true;
        holder.typeIcon.setImageResource(R.mipmap.group_type_lock_0);
        owner.notifyItemChanged(owner.focusPosition);
        // Removes a queued message 3, so only this group's request stays pending.
        VodFragment.fragmentHandler.removeMessages(3);
        Message msg = Message.obtain(VodFragment.fragmentHandler, 3, position, 0);
        // Unlike the unlocked path in GroupClickListener, this message also carries the group url
        // in obj.
        msg.obj = group.url;
        VodFragment.fragmentHandler.sendMessage(msg);
    }
}
