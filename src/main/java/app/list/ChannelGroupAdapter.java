/*
 * Shows a map of integer-keyed groups as a RecyclerView list ordered by ascending key, and reports
 * focus changes to a message handler. The constructor copies the groups and builds the sorted key
 * list, so adapter position i always shows the group under groupKeys[i]. onBindViewHolder draws
 * each row from the base class's focusPosition and pendingPosition. The focused row is drawn in
 * full white with an underline and, when pendingPosition is non-negative, an animated scale-up.
 * When the focused position differs from selectedPosition, it posts message 3 with the group key
 * and URL, then records that position so rebinding the same row posts nothing.
 */
package app.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import text.StringBuilders;
import com.nexdev.fluap2p.R;
import com.nmmedit.protect.NativeUtil;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import dialog.RestrictedGroupDialog;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.Group;
import org.welbenix.android.utils.PrefUtils;
import org.welbenix.android.utils.ScaleAnimatorListener;
import strings.StringDecoder;

public final class ChannelGroupAdapter extends ListNavAdapter {
    static {
        NativeUtil.classes2Init0(253);
    }

    /**
     * Log tag for the trace line written each time a non-null group is bound.
     */
    public static final String TAG =
            StringDecoder.decode("", "");
    /**
     * Position whose group was last sent to the message handler.
     */
    public int selectedPosition;
    public final FragmentActivity activity;
    /**
     * Adapter-owned copy of the groups, looked up by key during binding; it holds the same Group
     * objects the caller passed in.
     */
    public final SparseArray groups;
    /**
     * Receives message 3 with arg1 set to the group key and obj set to the group URL whenever a
     * new group gets focus.
     */
    public app.home.VodHandler messageHandler;
    /**
     * Keys in ascending order; for example, keys {7, 2, 5} become [2, 5, 7], so position 1 shows
     * group 5.
     */
    public final ArrayList groupKeys;
    public RestrictedGroupDialog callback;

    public ChannelGroupAdapter(SparseArray groups, FragmentActivity activity, app.home.VodHandler messageHandler) {
        super(2);
        this.groups = new SparseArray();
        this.groupKeys = new ArrayList();
        // Starting at 0 means a row focused at position 0 posts no message on its first bind,
        // because the comparison in onBindViewHolder finds no change.
        this.selectedPosition = 0;
        this.activity = activity;
        this.messageHandler = messageHandler;

        // Copy provided groups into the internal mapping.
        for (int i = 0; i < groups.size(); i++) {
            int key = groups.keyAt(i);
            // The cast throws ClassCastException if any value in the passed array is not a Group.
            this.groups.put(key, (Group) groups.valueAt(i));
        }

        // Build a sorted list of group keys to support positional binding.
        HashSet<Integer> keySet = new HashSet<>();
        for (int i = 0; i < groups.size(); i++) {
            keySet.add(groups.keyAt(i));
        }
        this.groupKeys.addAll(keySet);
        // Integer natural ordering gives ascending keys, and the set holds each key only once.
        Collections.sort(this.groupKeys);
    }

    /**
     * Binds the group at the given position and notifies the handler when a new group gets selected.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders always come from onCreateViewHolder, so the cast to GroupViewHolder holds.
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        boolean selected = position == this.focusPosition;
        if (selected) {
            int pending = this.pendingPosition;
        }
        // Keeps the row view's selected state in step with keyboard focus.
        holder.itemView.setSelected(selected);
        Integer key = (Integer) this.groupKeys.get(position);
        int keyValue = key;
        // Null only when the value stored for this key is null, since every key in groupKeys was
        // copied from the same array.
        Group group = (Group) this.groups.get(keyValue);
        ImageView underline = holder.underline;
        ImageView typeIcon = holder.typeIcon;
        TextView nameText = holder.nameText;
        // Holders are recycled, so every visual property set in the other branch is reset here;
        // otherwise the text, tag, scale, colour and click action of an earlier group would stay
        // on screen.
        if (group == null) {
            typeIcon.setVisibility(8);
            nameText.setText("");
            nameText.setTag(null);
            underline.setImageResource(0);
            nameText.setScaleX(1.0F);
            nameText.setScaleY(1.0F);
            // As an ARGB colour this is 0x8FFFFFFF, a dimmed white, compared with -1 (0xFFFFFFFF,
            // opaque white) for the focused row.
            nameText.setTextColor(-1879048193);
            holder.itemView.setOnClickListener(null);
            if (selected) {
                // Resetting to -1 makes the next focused real group differ from selectedPosition,
                // so its message is posted.
                selectedPosition = -1;
            }
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            builder.append(this.groups.size());
            StringBuilders.append("", "", builder, keyValue);
            // Trace line holds the group count, the key and the group name.
            String logLine = builder.append(StringDecoder.decode("", "")).append(group.name).toString();
            boolean debug = PrefUtils.debug;
            Log.i(TAG, logLine);
            // replaceAll treats its first argument as a regular expression, and every match is
            // removed from the shown name.
            String displayName = group.name.replaceAll(StringDecoder.decode("", ""), "");
            String url = group.url;
            typeIcon.setVisibility(0);
            // Restricted access is checked before the type, so a restricted group of type -5 shows
            // the lock icon and not the favourite icon; the lock image depends on the global
            // Spark.groupsUnlocked flag.
            if (group.restrictedAccess) {
                if (Spark.groupsUnlocked) {
                    typeIcon.setImageResource(R.mipmap.group_type_lock_0);
                } else {
                    typeIcon.setImageResource(R.mipmap.group_type_lock_1);
                }
            } else if (group.type == -5) {
                typeIcon.setImageResource(R.mipmap.group_type_favorite);
            } else {
                typeIcon.setVisibility(8);
            }
            nameText.setText(displayName);
            nameText.setTag(key);
            if (selected) {
                // A non-negative pendingPosition selects the animated underline; otherwise the
                // label gets the gray underline and is held at normal scale.
                if (this.pendingPosition >= 0) {
                    underline.setImageResource(R.mipmap.underline);
                    nameText.setTag(R.id.scale_animator_id, Boolean.TRUE);
                    // Cancels any view-property animation still running on the label so it cannot
                    // fight the animator set below.
                    nameText.animate().cancel();
                    nameText.setVisibility(0);
                    // Grow the label, then settle it at a slightly enlarged scale.
                    ObjectAnimator growFirst = ObjectAnimator.ofFloat(nameText, StringDecoder.decode("", ""),
                            new float[]{1.0F, 1.25F});
                    // Both stages run a pair of animators with identical ranges: 1.0 to 1.25 over
                    // 220 ms, then 1.25 to 1.1 over 100 ms, so the label settles at 1.1 after 320
                    // ms.
                    growFirst.setDuration(220L);
                    ObjectAnimator growSecond = ObjectAnimator.ofFloat(nameText, StringDecoder.decode("", ""),
                            new float[]{1.0F, 1.25F});
                    growSecond.setDuration(220L);
                    AnimatorSet growSet = new AnimatorSet();
                    growSet.playTogether(growFirst, growSecond);
                    ObjectAnimator settleFirst = ObjectAnimator.ofFloat(nameText, StringDecoder.decode("", ""),
                            new float[]{1.25F, 1.1F});
                    settleFirst.setDuration(100L);
                    ObjectAnimator settleSecond = ObjectAnimator.ofFloat(nameText, StringDecoder.decode("", ""),
                            new float[]{1.25F, 1.1F});
                    settleSecond.setDuration(100L);
                    AnimatorSet settleSet = new AnimatorSet();
                    settleSet.playTogether(settleFirst, settleSecond);
                    AnimatorSet sequence = new AnimatorSet();
                    sequence.playSequentially(growSet, settleSet);
                    sequence.start();
                    growSet.addListener(new ScaleAnimatorListener(nameText));
                } else {
                    underline.setImageResource(R.mipmap.underline_gray);
                    nameText.setScaleY(1.0F);
                    nameText.setScaleX(1.0F);
                }
                nameText.setTextColor(-1);
                // For example, when focus moves from 2 to 3, selectedPosition 2 differs from 3, so
                // the message is posted and selectedPosition becomes 3. A later rebind of row 3
                // then skips this block.
                if (selectedPosition != this.focusPosition) {
                    // Dropping queued message 3 first means only the latest focused group is
                    // delivered when focus moves quickly.
                    messageHandler.removeMessages(3);
                    Message message = Message.obtain(messageHandler, 3, keyValue, 0);
                    message.obj = url;
                    messageHandler.sendMessage(message);
                    selectedPosition = this.focusPosition;
                }
            } else {
                nameText.setTextColor(-1879048193);
                underline.setImageResource(0);
            }
            // A new listener is created on each bind so that it carries this row's key and holder.
            holder.itemView.setOnClickListener(new GroupClickListener(this, keyValue, holder));
        }
    }

    /**
     * Creates the view holder for a group row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GroupViewHolder.create(parent);
    }

    /**
     * Total number of groups to render.
     */
    @Override
    public final int getItemCount() {
        // The count comes from the key list, which was fixed in the constructor.
        return groupKeys.size();
    }
}
