package app.list;

import android.view.View;

/** Takes a click on an episode of a list. */
public interface EpisodeListener {
    void onItemClick(int position, View view);
}
