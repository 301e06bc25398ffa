// Stand-in for okgo's request builder: headers, parameters and tag, executed on OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    // The count is ignored in this stub, so a failed request fails at once, where okgo retries it
    // that many times.
    public R retryCount(int retryCount) {
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build() throws IOException;

    public void execute(Callback callback) {
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = build().tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
            request = builder.build();
        } catch (Exception e) {
            deliver(callback, new Response<>(null, e), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    // Any status outside 200–299 is an error in this stub; okgo treats only 404
                    // and 5xx as errors and converts other replies.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    deliver(callback, new Response<>(callback.convertResponse(r), null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<>(null, e), false);
                }
            }
        });
    }

    private static void deliver(Callback callback, Response response, boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
