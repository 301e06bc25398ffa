package app.home;

import download.MediaItem;

/** Takes the choices made in the downloads list: kind 0 plays the item (its episode), kind 1 selects it. */
public interface ItemSelectListener {
    void onItemSelect(MediaItem item, int kind, int episode);
}
