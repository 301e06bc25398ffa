package app.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A page of the home banner: the event's picture and its play / list icon. */
public final class BannerHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView icon;

    public BannerHolder(View view) {
        super(view);
    }
}
