/*
 * Routes text edits to a page by kind; only afterTextChanged acts, and only for kind 4, whose
 * target must be a VodFragment.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The app's text watchers, by kind (4: the VOD page's search field). */
public final class TextChangeListener implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 4) {
            app.home.VodFragment fragment = (app.home.VodFragment) target;
            // A null adapter skips filtering; Filter.filter works off the main thread and
            // publishes its results back on it.
            if (fragment.channelAdapter != null) fragment.channelAdapter.getFilter().filter(s);
        }
    }
}
