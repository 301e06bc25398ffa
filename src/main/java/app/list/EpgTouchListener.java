package app.list;

import android.view.MotionEvent;
import android.view.View;

/** Touches on a row of the programme guide, by kind (0: a day). */
public final class EpgTouchListener implements View.OnTouchListener {
    public final int groupPosition;
    public final int kind;
    public final EpgDayAdapter adapter;

    public EpgTouchListener(int groupPosition, int kind, EpgDayAdapter adapter) {
        this.groupPosition = groupPosition;
        this.kind = kind;
        this.adapter = adapter;
    }

    /* a touch on a day goes on to its click (ItemClickListener kind 0), which opens or closes the day: nothing more is meant here */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
