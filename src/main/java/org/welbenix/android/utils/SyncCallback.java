package org.welbenix.android.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.core.ApiRequester;

/** Takes the account sync's reply and hands it to the requester's parser; a failed sync is logged. */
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

    @Override
    public void onError(Response<String> response) {
        ApiRequester.j(1, ApiRequester.TAG, "sync of " + userId + " at " + url + " failed: " + response.getException());
    }
}
