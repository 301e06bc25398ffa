/*
 * Lists the first-level groups and ties the VOD page's group bar to the focused row. Binding the
 * row at focusPosition asks the fragment to show that group's groups, but only when shownPosition
 * differs, so rebinding the same row reloads nothing. A click moves focusPosition and redraws both
 * rows, and the new row's rebind is what updates the bar.
 */
package app.list;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.GroupCache;
import app.home.VodFragment;
import org.welbenix.android.beans.GroupL1;

/** The VOD page's vertical list of first-level groups; the current one fills the group bar with its groups. */
public class GroupL1Adapter extends ListNavAdapter {
    public final VodFragment fragment;
    public final List<GroupL1> groups;
    /** The first-level group whose groups the bar shows. */
    public int shownPosition = -1;

    public GroupL1Adapter(VodFragment fragment, List<GroupL1> groups) {
        super(11);
        this.fragment = fragment;
        this.groups = groups;
    }

    /** The first-level groups of the group cache, Recommend (0) first. */
    public static List<GroupL1> fromCache() {
        ArrayList<GroupL1> list = new ArrayList<>();
        SparseArray byId = GroupCache.groupL1ById;
        if (byId == null) return list;
        // Key 0 comes first, then every other key in SparseArray's ascending key order: keys -1, 0
        // and 4 give 0, -1, 4.
        if (byId.get(0) != null) list.add((GroupL1) byId.get(0));
        for (int i = 0; i < byId.size(); i++) if (byId.keyAt(i) != 0) list.add((GroupL1) byId.valueAt(i));
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GroupViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        boolean current = position == focusPosition;
        holder.nameText.setText(groups.get(position).name);
        // The text is full white only on the focused row while the list holds the focus
        // (pendingPosition at least 0); other rows get a translucent white.
        holder.nameText.setTextColor(current && pendingPosition >= 0 ? Color.WHITE : 0x8FFFFFFF);
        holder.itemView.setSelected(current);
        holder.typeIcon.setVisibility(android.view.View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time; redrawing the old row drops its highlight, and
            // redrawing the clicked one calls showGroups through the check below.
            int clicked = holder.getBindingAdapterPosition();
            notifyItemChanged(focusPosition);
            focusPosition = clicked;
            notifyItemChanged(clicked);
        });
        if (current && shownPosition != position) {
            shownPosition = position;
            fragment.showGroups(groups.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
