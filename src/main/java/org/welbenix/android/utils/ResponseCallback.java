package org.welbenix.android.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/** Takes a reply of the server, by kind (2: the device registration). */
public final class ResponseCallback extends StringCallback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {}
}
