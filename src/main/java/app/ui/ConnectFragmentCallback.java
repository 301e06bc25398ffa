package app.ui;

import android.content.DialogInterface;

/** The connect screen's check-network dialog buttons (2: ok, 3: cancel). */
public final class ConnectFragmentCallback implements DialogInterface.OnClickListener {
    public final ConnectFragment fragment;
    public final int kind;

    public ConnectFragmentCallback(ConnectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
