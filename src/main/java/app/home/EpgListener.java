package app.home;

import org.welbenix.android.beans.EpgBeans;

/** Takes a click on a programme of the guide. */
public interface EpgListener {
    void onProgramClick(EpgBeans.EpgBean program);
}
