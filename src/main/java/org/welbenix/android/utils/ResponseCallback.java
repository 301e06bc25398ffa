package org.welbenix.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.core.ApiRequester;

import org.welbenix.android.PrefKeys;

/**
 * Takes a reply of the server, by kind. 2: the device registration, whose reply gives the account the sync sends
 * (user id, token, login type); the sync follows when one is due.
 */
public final class ResponseCallback extends StringCallback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (kind != 2) return;
        JSONObject reply;
        try {
            reply = JSON.parseObject(response.body());
        } catch (RuntimeException e) {
            ApiRequester.j(1, ApiRequester.TAG, "registration reply refused: " + e.getMessage());
            return;
        }
        ApiRequester.k(PrefKeys.userIdKey, reply.getString("userId"));
        ApiRequester.k(PrefKeys.tokenKey, reply.getString("token"));
        PrefUtils.putInt(PrefKeys.loginTypeKey, reply.getIntValue("loginType"));
        ApiRequester requester = new ApiRequester();
        if (ApiRequester.b(requester)) requester.sendBridgeRequest();
    }

    @Override
    public void onError(Response<String> response) {
        ApiRequester.j(1, ApiRequester.TAG, "registration failed: " + response.getException());
    }
}
