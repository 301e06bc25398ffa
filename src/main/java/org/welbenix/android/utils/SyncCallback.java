package org.welbenix.android.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.core.ApiRequester;

/** Takes the account sync's reply and hands it to the requester's parser. */
public final class SyncCallback extends StringCallback {
    public final ApiRequester requester;
    public final String userId;
    public final String url;

    public SyncCallback(ApiRequester requester, String userId, String url) {
        this.requester = requester;
        this.userId = userId;
        this.url = url;
    }

    @Override
    public void onSuccess(Response<String> response) {
        ApiRequester.a(requester, response.body());
    }
}
