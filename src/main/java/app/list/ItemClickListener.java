package app.list;

import android.view.View;

import app.home.VodFragment2;
import org.welbenix.android.beans.HistoryBean;

/** Clicks on list rows, by kind (0: a day of the programme guide; 1: a history record, which resumes it). */
public class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {}

    /** A row's item was clicked. */
    public void onItemClick(Object item) {
        if (kind == 1) ((VodFragment2) target).o0((HistoryBean) item);
    }
}
