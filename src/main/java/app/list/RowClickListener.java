/*
 * Kind 3 moves a history list's focus to the clicked row, redraws the old and new rows and hands
 * that row's record to the adapter's item listener. Other kinds do nothing. The adapter and holder
 * are typed Object and are cast according to the kind.
 */
package app.list;

import android.view.View;

/** Clicks on the app's list rows, by kind (3: a row of a history list). */
public final class RowClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int kind;
    public final Object holder;

    public RowClickListener(Object adapter, int kind, Object holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            HistoryAdapter history = (HistoryAdapter) adapter;
            int position = ((HistoryHolder) holder).getBindingAdapterPosition();
            // A holder that is no longer bound reports -1 (NO_POSITION), so the click is dropped.
            if (position < 0) return;
            int old = history.focusPosition;
            history.focusPosition = position;
            history.notifyItemChanged(old);
            history.notifyItemChanged(position);
            if (history.itemListener != null) history.itemListener.onItemClick(history.records.get(position));
        }
    }
}
