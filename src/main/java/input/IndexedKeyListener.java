package input;

import android.view.KeyEvent;
import android.view.View;

import app.list.EpgDayAdapter;

/** OK on a row of a list, by kind: 1, a day of the programme guide opens or closes; 2, a programme is clicked. */
public final class IndexedKeyListener implements View.OnKeyListener {
    public final int index;
    public final int kind;
    public final Object target;

    public IndexedKeyListener(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false;
        if (event.getAction() != KeyEvent.ACTION_UP) return true;
        if (kind == 1) {
            EpgDayAdapter adapter = (EpgDayAdapter) target;
            if (adapter.listView.isGroupExpanded(index)) adapter.listView.collapseGroup(index);
            else adapter.listView.expandGroup(index);
        } else if (kind == 2) {
            view.performClick();
        }
        return true;
    }
}
