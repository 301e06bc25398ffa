package app.list;

import android.view.View;

/** Clicks on list rows, by kind (0: a day of the programme guide). */
public class ItemClickListener implements View.OnClickListener {
    public final int kind;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {}
}
