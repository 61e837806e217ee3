package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetro.base.ZYApplication;
import com.selvenor.utils.Tools;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stub server the app is pointed at, users made on it, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {
    public static final String PASSWORD = "abc12345";
    protected static final StubServer server = startServer();
    private static int users;

    private static StubServer startServer() {
        try {
            StubServer s = new StubServer(0);
            s.start();
            System.setProperty("meltetro.server", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return String.format("139%08d", ++users);
    }

    /** Registers a user on the server over plain HTTP (SMS code, regist, and the escrow account if asked). */
    protected static String newUser(boolean escrow) throws Exception {
        String phone = newPhone();
        OkHttpClient http = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            final List<Cookie> cookies = new ArrayList<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                cookies.addAll(list);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookies;
            }
        }).build();
        call(http, "appUser/sendSmsCode.app", "userPhone", phone);
        String password = Tools.getEncryptPassword(PASSWORD);
        call(http, "appUser/regist.app", "userPhone", phone, "phoneCode", server.smsCode(phone),
                "userPassword", password, "userPassword2", password, "accountType", "", "inviteUserId", "");
        if (escrow) call(http, "appUser/registTpos.app");
        return phone;
    }

    /** Logs the app in as the user, the way LoginActivity stores a log-in. */
    protected static void logIn(String phone) throws Exception {
        JSONObject result = call(new OkHttpClient(), "appUser/login.app", "userAccount", phone,
                "userPassword", Tools.getEncryptPassword(PASSWORD));
        Map<String, String> session = new HashMap<>();
        session.put("token", result.getString("token"));
        session.put("userPhone", phone);
        ZYApplication.getInstance().getSession().set(session);
    }

    /** A new user with an escrow account and the given balance (recharged on the server), logged in. */
    protected static String loggedInUser(String balance) throws Exception {
        String phone = newUser(true);
        logIn(phone);
        server.store().user(phone).balance = new java.math.BigDecimal(balance);
        return phone;
    }

    private static JSONObject call(OkHttpClient http, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build())
                .execute().body().string();
        JSONObject json = new JSONObject(body);
        if (!"0".equals(json.optString("code"))) fail(path + ": " + body);
        return json.getJSONObject("result");
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it), 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            if (System.nanoTime() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) throws Exception {
        waitFor(() -> screenText(activity).contains(text));
    }

    /** The texts the screen shows, one per line, top to bottom. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
