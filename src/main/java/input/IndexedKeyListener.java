package input;

import android.view.KeyEvent;
import android.view.View;

/** Keys on a row of a list, by kind (1: a day of the programme guide). */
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
        return false;
    }
}
