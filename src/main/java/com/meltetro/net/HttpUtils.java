/*
 * Wraps OkHttpUtils in static helpers for GET, POST, file upload and download. Most of these
 * methods tag each request with the object saved by init, so a single cancel on that tag drops all
 * of an activity's pending requests; init must run first, or the tag stays null. Headers come from
 * buildHeaders, which reads the session token from ZYApplication on each call, so a login or
 * logout takes effect on the next request. Results are delivered only through the caller's
 * callback.
 */
package com.meltetro.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.meltetro.base.ZYApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Static helpers around OkHttpUtils. Every request built here carries the token header from
 * buildHeaders, except getWithoutHeaders.
 */
public class HttpUtils {
    private HttpUtils() {
    }

    /**
     * Shared by all callers and replaced by each init call, so it holds the last activity passed
     * in. Requests made earlier keep the old tag.
     */
    public static Object tag;
    /**
     * Read only by saveBitmapToFile, to reach resources and to show a toast.
     */
    private static Context context;

    /**
     * 保存请求标签和上下文
     *
     */
    public static void init(Activity activity) {
        // The activity serves as both tag and context. ResponseCallback's back-key handler cancels
        // by its own activity, which matches this tag only when init was given that same activity.
        tag = activity;
        context = activity;
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postWithLog(String url, HttpParams params, ResponseCallback callback) {
        // params is logged only when it is non-null; the request is sent either way.
        if (params != null) {
            Log.d("HttpPostParams", params.toString());
        }
        OkHttpUtils
                .post(url)
                .params(params)
                .tag(tag)
                .headers(buildHeaders())
                .execute(callback);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void post(String url, HttpParams params, ResponseCallback callback) {
        OkHttpUtils
                .post(url)
                .params(params)
                .tag(tag)
                .headers(buildHeaders())
                .execute(callback);
    }

    /**
     * 带TAG的post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postWithTag(String url, String tag, HttpParams params, ResponseCallback callback) {
        // The tag parameter shadows the static field, so this request is cancelled by that string
        // rather than by the activity passed to init.
        OkHttpUtils
                .post(url)
                .params(params)
                .tag(tag)
                .headers(buildHeaders())
                .execute(callback);
    }

    /**
     * get请求
     *
     * @param url
     * @param callback
     */
    public static void getWithoutHeaders(String url, ResponseCallback callback) {
        OkHttpUtils
                .get(url)
                .tag(tag)
                .execute(callback);
    }

    /**
     * get请求
     *
     * @param url
     * @param callback
     */
    public static void getWithHeaders(String url, ResponseCallback callback) {
        OkHttpUtils
                .get(url)
                .tag(tag)
                .headers(buildHeaders())
                .execute(callback);
    }


    /**
     * No tag is set here, so cancel with the init tag does not stop this upload.
     */
    public static void uploadFile(String url, String key, String fileName, File file, StringCallback callback) {
        OkHttpUtils
                .post(url)
                .headers(buildHeaders())
                .params(key, file, fileName)
                .execute(callback);
    }


    /**
     * post请求 (带协议头)
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postWithHeaders(String url, HttpParams params, ResponseCallback callback) {
        OkHttpUtils
                .post(url)
                .headers(buildHeaders())
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    /**
     * post文件请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postFiles(String url, HttpParams params, String fileKey, List<File> files, ResponseCallback callback) {
        // A null params is replaced with an empty set so the files can still be attached. A params
        // object passed in by the caller gains the file entries.
        if (params == null) {
            params = new HttpParams();
        }
        params.putFileParams(fileKey, files);
        postWithHeaders(url, params, callback);
    }


    /**
     * 将bitmap存入指定文件夹并返回该文件的file
     *
     * @param resId    图片资源id
     * @param fileName 要保存的文件名
     * @return
     */
    private static File saveBitmapToFile(int resId, String fileName) {
        // Needs init to have run, because context is read here. The method decodes the resource,
        // then writes it as PNG at quality 100 to the root of external storage. When storage is
        // not mounted it shows a toast and returns null. On an IOException the stack trace is
        // printed and the file is still returned, possibly empty.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        File file = null;
        File path = Environment.getExternalStorageDirectory();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(path, fileName);

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            Tools.showTextToast(context, "没有内存卡");
        }
        return file;
    }


    /**
     * 下载文件
     *
     * @param url
     */
    public static void download(String url, FileCallback callback) {
        // Untagged, so cancel with the init tag does not reach downloads.
        OkHttpUtils.get(url)
                .headers(buildHeaders())
                .execute(callback);
    }

    /**
     * 取消该请求
     *
     * @param tag
     */
    public static void cancel(Object tag) {
        // Cancels every pending request whose tag equals the argument, for example the activity
        // given to init or a string passed to postWithTag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }


    /**
     * 构造公共协议头部
     *
     * @return HttpHeaders
     */
    public static HttpHeaders buildHeaders() {
        HttpHeaders headers = new HttpHeaders();

        // The header is added only when the session holds a non-empty token; otherwise the headers
        // are empty and the request goes out without it. The session is read twice, once for the
        // check and once for the value.
        if (!AbStrUtil.isEmpty(ZYApplication.instance.getSession().get("token"))) {
            headers.put("token", ZYApplication.instance.getSession().get("token"));
        }

        return headers;
    }

}
