package app.list;

import android.view.View;

/** Focus changes of list cells, by kind (2: a channel cell's content). */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {}
}
