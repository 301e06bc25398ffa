/*
 * Records each collapsed day as false in the adapter's expandedState map, keyed by group position.
 */
package app.list;

import android.widget.ExpandableListView;

/** Remembers that a day of the programme guide was closed. */
public final class EpgGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final EpgDayAdapter adapter;

    public EpgGroupCollapseListener(EpgDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        adapter.expandedState.put(groupPosition, Boolean.FALSE);
        // Only the day at expandedGroup also clears expandOnOpen; closing other days leaves that
        // flag alone.
        if (groupPosition == adapter.expandedGroup) adapter.expandOnOpen = false;
    }
}
