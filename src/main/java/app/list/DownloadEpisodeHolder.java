/*
 * Holds the container, label and selection icon of one episode row, looked up once when the holder
 * is built.
 */
package app.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import org.welbenix.android.view.MyProcessRelativeLayout;

public final class DownloadEpisodeHolder extends RecyclerView.ViewHolder {
    public final ImageView selectIcon; public final TextView text; public final MyProcessRelativeLayout container;
    /**
     * The row's root view must be a FrameLayout, or this cast throws.
     */
    public DownloadEpisodeHolder(View v) { super(v); FrameLayout fl = (FrameLayout) v;
        container = fl.findViewById(R.id.download_episode_container);
        text = fl.findViewById(R.id.download_episode_text);
        selectIcon = fl.findViewById(R.id.download_episode_select_icon);
    }
}
