// Stand-in for okgo's callback: converts the OkHttp response off the main thread, then reports on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {}

    public void downloadProgress(Progress progress) {}
}
