/*
 * Turns each OkHttpUtils response into a JSON object and routes it to two abstract hooks:
 * onDataReceived for success and onFailure for failures. A body whose code field is "0" counts as
 * success. Other codes, and most HTTP error statuses and exceptions, go to onFailure with a code
 * string and a message string. When built with a message, the callback owns a spinner dialog that
 * onBefore shows and that the success path or onAfter dismisses. Nothing is delivered while the
 * activity field is null.
 */
package com.meltetro.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.selvenor.utils.AbNetWorkUtil;
import com.selvenor.utils.AbStrUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.login.LoginActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback extends AbsCallback {
    private Activity activity;
    private ProgressDialog progressDialog;

    /**
     * The cast assumes the object is the JSONObject produced by parseNetworkResponse; after an
     * error o may be null, which the cast passes through unchanged.
     */
    @Override
    public void onAfter(@Nullable Object o, @Nullable Exception e) {
        handleAfter((JSONObject) o, e);
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        handleResponse((JSONObject) o, call, response);
    }

    /**
     * Runs before onSuccess. A body that is not a JSON object throws JSONException here.
     */
    @Override
    public Object parseNetworkResponse(Response response) throws IOException, JSONException {
        return parseJson(response);
    }
    /**
     * The dialog is built only for an activity that is not finishing; otherwise progressDialog
     * stays null and no spinner appears.
     */
    public ResponseCallback(Activity activity, String message) {
        this.activity = activity;
        if (activity != null && !activity.isFinishing())
            progressDialog = createProgressDialog(activity, message);
    }

    /**
     * No dialog is created, so onBefore and handleAfter have nothing to show or dismiss.
     */
    public ResponseCallback(Activity activity) {
        this.activity = activity;
    }

    public JSONObject parseJson(Response response) throws IOException, JSONException {
        // string() reads the whole body and closes it, so the body can be consumed only once per
        // response.
        return new JSONObject(response.body().string());
    }

    public void handleResponse(JSONObject jsonObject, Call call, Response response) {
        // With no activity the response is dropped and neither hook runs.
        if (activity != null) {


            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            // optString turns a numeric 0 into "0", so that also passes. A missing code gives an
            // empty string and goes to onFailure.
            if (jsonObject.optString("code").equals("0")) {
                JSONObject result;
                //当服务器返回来的result的类型不是object 而是array时,自动添加一个字段list
                if (jsonObject.optJSONObject("result") == null) {
                    // For example, {"code":"0","result":[...]} reaches onDataReceived as
                    // {"list":[...]}. When result is absent altogether, optJSONArray gives null
                    // and putting a null value removes the key, so the hook receives an empty
                    // object.
                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    result = new JSONObject();
                    try {
                        result.put("list", jsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    result = jsonObject.optJSONObject("result");
                }
                // code and message are passed on as strings, empty when absent.
                onDataReceived(result, jsonObject.optString("code"), jsonObject.optString("message"));

            } else {
                onFailure(jsonObject.optString("code"), jsonObject.optString("message"));
            }
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        //请求前操作
        if (activity != null) {
            // The isShowing check stops the dialog being shown a second time if it is already
            // visible.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Reached through onAfter after both success and error. The dialog is left alone when the
     * activity is finishing.
     */
    public void handleAfter(@Nullable JSONObject o, @Nullable Exception e) {
        super.onAfter(o, e);
        //请求结束后操作
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Without an activity the call is cancelled and no hook runs.
        if (activity == null) {
            call.cancel();
        } else if (!AbNetWorkUtil.isNetWorkConnected(activity)) {
            onFailure("", "网络不可用");
        } else if (response != null) {
            // A 200 status that reaches onError is reported as a data-parsing failure with code
            // "200".
            if (response.code() == 200) {
                onFailure("200", "数据解析失败");
            } else if (response.code() == 400) {
                Log.e("error", "请求参数错误");
                onFailure("400", "请求参数错误");

            } else if (response.code() == 401) {
                // A 401 opens the login screen and clears the session if logged in. onFailure is
                // not called for this status, so the caller gets no failure hook.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                if (ZYApplication.instance.isLoggedIn()) {
                    ZYApplication.instance.clearSession();
                }
            } else if (response.code() == 403) {
                Log.e("error", "服务器拒绝请求");
                onFailure("403", "服务器拒绝请求");
            } else if (response.code() == 404) {
                Log.e("error", "地址错误");
                onFailure("404", "地址错误");
            } else if (response.code() == 408) {
                Log.e("error", "请求超时");
                onFailure("408", "请求超时");
            } else if (response.code() == 500) {
                Log.e("error", "服务器异常");
                onFailure("500", "服务器异常");
            } else if (response.code() == 502) {
                Log.e("error", "抱歉，远程服务出错了");
                onFailure("502", "抱歉，远程服务出错了");
            } else if (response.code() == 504) {
                Log.e("error", "连接超时");
                onFailure("504", "连接超时");
            } else {
                // Any other status passes its number as the code, for example 503 becomes "503".
                onFailure(response.code() + "", "连接服务器失败,请稍后重试");
            }

        } else if (e != null) {
            Log.e("e", e.toString());

            // Exceptions are matched on their exact toString text. A SocketTimeoutException that
            // carries a detail message has a longer toString, so it falls through to the generic
            // failure.
            if (e.toString().equals("java.net.SocketTimeoutException")) {
                onFailure("500", "连接服务器超时");
            } else if (e.toString().equals("java.io.IOException: Canceled")) {
                Log.e("e", "取消请求");
            } else if (e.toString().equals("java.net.SocketException: Socket closed")) {
                Log.e("e", "关闭连接");
            } else {
                onFailure("500", "连接服务器失败,请稍后重试");
            }
            if (!AbStrUtil.isEmpty(e.getMessage()))
                Log.e("e.getMessage", e.getMessage());
        }
    }

    public abstract void onFailure(String errorCode, String errorInfo);

    /**
     * Receives either the result object or the list wrapper built in handleResponse.
     */
    public abstract void onDataReceived(JSONObject result, String code, String message);


    protected void setLoading(boolean loading) {

    }

    protected ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        // Not cancelable, so the default back handling does not close the dialog; the key listener
        // below handles back instead.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Cancels every request tagged with this activity, which matches the HttpUtils
                    // tag only when init was given the same activity. Returning true consumes the
                    // back key event.
                    OkHttpUtils.getInstance().cancelTag(activity);

                    return true;
                }
                return false;
            }
        });
        return progressDialog;
    }
}
