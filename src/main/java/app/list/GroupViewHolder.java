/*
 * Row holder shared by the group lists. create inflates item_group and fills the three view fields
 * from their ids. The plain constructor leaves them null.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

/** A row of the group lists: the name, the lock or favourite icon and the underline. */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ImageView underline;
    public ImageView typeIcon;
    public TextView nameText;

    public GroupViewHolder(View view) {
        super(view);
    }

    public static GroupViewHolder create(ViewGroup parent) {
        // With attachToRoot false, RecyclerView adds the row to the parent itself when it lays it
        // out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        holder.nameText = view.findViewById(R.id.group_name);
        holder.typeIcon = view.findViewById(R.id.group_type_icon);
        holder.underline = view.findViewById(R.id.group_underline);
        return holder;
    }
}
