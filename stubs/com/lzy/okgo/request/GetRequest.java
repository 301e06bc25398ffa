// Stand-in for okgo's GET request: the parameters go into the query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }
}
