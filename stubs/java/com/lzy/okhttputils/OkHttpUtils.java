// Stand-in written for this project: a small working replacement of okhttputils over OkHttp 3.
package com.lzy.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.cookie.store.MemoryCookieStore;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private static Application context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * Logs one line per call with method, URL and status code; the library's logger also prints
     * headers and bodies.
     */
    public synchronized OkHttpUtils debug(final String tag) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Log.d(tag, request.method() + " " + request.url() + " -> " + response.code());
                return response;
            }
        });
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setCookieStore(MemoryCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(int timeout) {
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(int timeout) {
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(int timeout) {
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
