package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the group bar: the name, the lock or favourite icon and the underline. */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ImageView underline;
    public ImageView typeIcon;
    public TextView nameText;

    public GroupViewHolder(View view) {
        super(view);
    }
}
