/*
 * Application class run at process start. onCreate stores the static instance, sets up Bugly crash
 * reporting, opens a SharedPreferencesSession, creates an external directory named by
 * ApiUrls.channelCode, then configures OkHttpUtils and points Glide at its client. The HTTP setup
 * uses in-memory cookies, 60-second timeouts and an interceptor that can redirect the app server's
 * requests. The session accessors and isLoggedIn/clearSession all work through the stored session.
 */
package com.meltetro.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.utils.session.Session;
import com.selvenor.utils.session.SharedPreferencesSession;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.MemoryCookieStore;
import com.tencent.bugly.crashreport.CrashReport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ZYApplication extends Application {

    public static ZYApplication instance;
    /**
     * 60 * 1000 = 60000 ms, used for the connect, read and write timeouts.
     */
    private static final int TIMEOUT_MS = 60* 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the later setup steps, and anything they trigger, can already reach
        // the instance.
        instance = this;

        //bugly 注册
        initCrashReport();

        // Created before the HTTP setup; isLoggedIn and clearSession depend on it.
        session = new SharedPreferencesSession(this);

        createAppDir();
        initHttp();
    }

    private void initHttp() {
        //必须调用初始化
        OkHttpUtils.init(this);

        /**
         * 以下都不是必须的，根据需要自行选择
         */
        OkHttpUtils.getInstance()
             .debug("http")
                .setCookieStore(new MemoryCookieStore())//cookie使用内存缓存（app退出后，cookie消失）
                .setConnectTimeout(TIMEOUT_MS)//全局的连接超时时间
                .setReadTimeOut(TIMEOUT_MS)//全局的读取超时时间
                .setWriteTimeOut(TIMEOUT_MS);//全局的写入超时时间

        // The setting meltetro.server (e.g. http://127.0.0.1:8089/), read at each request, sends the requests and
        // images meant for the app's server to that server instead.
        final String host = HttpUrl.parse(ApiUrls.baseUrl).host();
        // Only requests whose host equals the host of ApiUrls.baseUrl are touched; other hosts
        // pass through unchanged.
        OkHttpUtils.getInstance().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = HttpUrl.parse(System.getProperty("meltetro.server", ""));
                if (server != null && request.url().host().equals(host)) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                }
                return chain.proceed(request);
            }
        });
        // Glide loads GlideUrl images through the OkHttpUtils client instead of its default
        // loader.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = Tools.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process reports crashes, the one whose name equals the package name. An
        // unknown (null) process name also counts as the main one.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 单例
     */
    public static synchronized ZYApplication getInstance() {
        if (instance == null) {
            instance = new ZYApplication();
        }
        return instance;
    }

    private Session session;

    /**
     * 创建文件目录
     */
    private void createAppDir() {

        // Makes the same directory under external storage that AppUpdater downloads into.
        String filePath = ApiUrls.channelCode;

        File dir = new File(Environment.getExternalStorageDirectory(), filePath);
        if (!dir.exists()) {// 判断文件目录是否存在
            dir.mkdirs();
        }
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public boolean isLoggedIn(){
        // A user counts as logged in when the session's "token" value is non-empty.
        return !AbStrUtil.isEmpty(getSession().get("token"));
    }

    /**
     * Writes empty strings over the four keys instead of removing them. Blanking "token" is what
     * makes isLoggedIn return false afterwards.
     */
    public void clearSession(){

        Map<String,String> sessionMap = new HashMap<>();
        sessionMap.put("gesture", "");
        sessionMap.put("gestureAttempts", "");
        sessionMap.put("token", "");
        sessionMap.put("JSESSIONID", "");
        session.set(sessionMap);
    }
}
