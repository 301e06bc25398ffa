package org.welbenix.android.utils;

import android.content.DialogInterface;

import app.list.ChannelGroupAdapter;

/** What happens when a dialog goes away, by kind (1: the group bar forgets its password dialog). */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) ((ChannelGroupAdapter) target).callback = null;
    }
}
