package app.home;

import android.content.DialogInterface;

/** The main screen's check-network dialog buttons (0: ok, 1: cancel). */
public final class MainFragmentCallback implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public MainFragmentCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
