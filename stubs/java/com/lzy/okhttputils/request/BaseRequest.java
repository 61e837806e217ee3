// Stand-in written for this project: the request builder of the okhttputils replacement (runs the call, delivers on the main thread).
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    /**
     * Starts with empty headers and params; the library's constructor first copies in the common
     * headers and params set on OkHttpUtils.
     */
    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.put(params);
        }
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(buildRequest(builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                Exception error = null;
                try {
                    // Any status outside 200–299 becomes an error here, while the library sends
                    // only 404 and 5xx to onError and parses the other codes.
                    if (response.isSuccessful()) {
                        result = callback.parseNetworkResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                deliver(callback, call, response, result, error);
            }
        });
    }

    private <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response, final T result, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (e == null) {
                    callback.onSuccess(result, call, response);
                    callback.onAfter(result, null);
                } else {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                }
            }
        });
    }
}
