package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the history lists: time, title, info and (in download mode) a poster. */
public final class HistoryHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public TextView title;
    public TextView info;
    public ImageView poster;

    public HistoryHolder(View view) {
        super(view);
    }
}
