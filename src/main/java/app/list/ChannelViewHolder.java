/*
 * Holds a grid cell's view references as plain public fields; the constructor only passes the
 * cell's view to RecyclerView, so whoever creates the holder fills them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.welbenix.android.view.GradientBorderView;

/** A cell of the channel grid. */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public GradientBorderView borderView;
    public View contentView;
    public View markView;
    public ImageView logoView;

    public ChannelViewHolder(View view) {
        super(view);
    }
}
