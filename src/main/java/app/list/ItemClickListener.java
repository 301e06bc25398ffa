package app.list;

import android.view.View;
import android.widget.ExpandableListView;

import app.home.VodFragment2;
import org.welbenix.android.beans.HistoryBean;

/** Clicks on list rows, by kind (0: a day of the programme guide; 1: a history record, which resumes it). */
public class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    /* kind 0: a day row of a guide opens or closes */
    @Override
    public void onClick(View view) {
        if (kind == 0 && view.getParent() instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) view.getParent();
            int group = ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(list.getPositionForView(view)));
            if (list.isGroupExpanded(group)) list.collapseGroup(group);
            else list.expandGroup(group);
        }
    }

    /** A row's item was clicked. */
    public void onItemClick(Object item) {
        if (kind == 1) ((VodFragment2) target).onRecordClick((HistoryBean) item);
    }
}
