/*
 * Stores each expanded day as true in the adapter's expandedState map under its group position.
 */
package app.list;

import android.widget.ExpandableListView;

/** Remembers that a day of the programme guide was opened. */
public final class EpgGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final EpgDayAdapter adapter;

    public EpgGroupExpandListener(EpgDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        adapter.expandedState.put(groupPosition, Boolean.TRUE);
        // Only opening the day at expandedGroup sets expandOnOpen; other days leave it unchanged.
        if (groupPosition == adapter.expandedGroup) adapter.expandOnOpen = true;
    }
}
