/*
 * Filters the adapter's records on a worker thread, as Filter does, and publishes the kept list
 * back to the adapter on the main thread. The constraint text is ignored; only each record's video
 * type counts.
 */
package app.list;

import android.widget.Filter;

import java.util.ArrayList;

import org.welbenix.android.Constants;
import org.welbenix.android.beans.HistoryBean;

/** Keeps the records of the adapter's kind: live lists keep live and playback records, VOD lists VOD ones. */
public final class HistoryFilter extends Filter {
    public final HistoryAdapter adapter;

    public HistoryFilter(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList kept = new ArrayList();
        for (Object record : adapter.records) {
            Constants.VIDEO_TYPE type = ((HistoryBean) record).type;
            boolean live = type != Constants.VIDEO_TYPE.BSVOD;
            // A record stays when its live flag matches the adapter's: a BSVOD adapter keeps only
            // BSVOD records, and any other adapter type keeps every non-BSVOD record.
            if (live == (adapter.videoType != Constants.VIDEO_TYPE.BSVOD)) kept.add(record);
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's list is replaced by the filtered one, and every row is redrawn.
        adapter.records = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
