/*
 * Shared base for the job tests. It starts one stub server per class load, points the app at it
 * through the "meltetro.server" system property, and makes users on it over plain HTTP, outside
 * the app's own client. It also drives the app's screens and waits for their answers. Answers to
 * the app's HTTP calls are only handed over when the main looper idles, so every wait here runs
 * the looper and then checks its condition. Screen helpers work on the view tree: they collect
 * visible texts and find pickers and confirm buttons in it.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.selvenor.utils.Tools;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stub server the app is pointed at, users made on it, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepShadow.class)
public abstract class JobSupport {
    /**
     * Plain password for every user made here; it is encrypted with Tools.getEncryptPassword
     * before it is sent, and LoginJobTest types it as is.
     */
    public static final String PASSWORD = "abc12345";
    protected static final StubServer server = startServer();
    /**
     * Counter behind newPhone. It lives in the same class as the server, so numbers are unique for
     * each server.
     */
    private static int users;

    private static StubServer startServer() {
        try {
            StubServer s = new StubServer(0);
            s.start();
            // Set here as well as in @Before, so code that runs before the first test already
            // finds the address.
            System.setProperty("meltetro.server", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each Robolectric sandbox (other graphics mode or shadows) loads its own server: point the app at this one. */
    @Before
    public void pointAppAtServer() {
        System.setProperty("meltetro.server", server.baseUrl());
    }

    /** Pulls up with the server out of reach, waits for the load-more to end, and points the app back at the server. */
    protected static void failLoadMore(SwipeToLoadLayout refresh) throws Exception {
        // The port on the loopback address is taken to be closed, so the app's load-more request
        // fails. The next test's @Before restores the address even if the wait below times out.
        System.setProperty("meltetro.server", "http://127.0.0.1:1/");
        refresh.setLoadingMore(true);
        // The layout leaves its loading-more state only once the failed answer is handled on the
        // main looper, which waitFor idles.
        waitFor(() -> !refresh.isLoadingMore());
        System.setProperty("meltetro.server", server.baseUrl());
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        // Pre-increment, so the first number is 13900000001 and the second 13900000002; %08d pads
        // the count to eight digits.
        return String.format("139%08d", ++users);
    }

    /** Registers a user on the server over plain HTTP (SMS code, regist, and the escrow account if asked). */
    protected static String newUser(boolean escrow) throws Exception {
        return newUser(escrow, "");
    }

    /** The same, registered with an inviter's code or phone. */
    protected static String newUser(boolean escrow, String inviteUserId) throws Exception {
        String phone = newPhone();
        // Keeps every cookie for every host, so the session cookie set by sendSmsCode reaches
        // regist and registTpos. Each user gets a fresh client and therefore a fresh jar.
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
        // Must run first. server.smsCode(phone) on the next call is evaluated only after this
        // request has returned.
        call(http, "appUser/sendSmsCode.app", "userPhone", phone);
        String password = Tools.getEncryptPassword(PASSWORD);
        // The password and its confirmation are sent in the same encrypted form, and accountType
        // is sent empty.
        call(http, "appUser/regist.app", "userPhone", phone, "phoneCode", server.smsCode(phone),
                "userPassword", password, "userPassword2", password, "accountType", "", "inviteUserId", inviteUserId);
        // Sent with an empty form. It relies on the cookie from registration to know which user it
        // concerns.
        if (escrow) call(http, "appUser/registTpos.app");
        return phone;
    }

    /** Logs the app in as the user, the way LoginActivity stores a log-in. */
    protected static void logIn(String phone) throws Exception {
        // A cookie-less client is enough: the token in the answer identifies the user. Only the
        // token and the phone are written to the app's session.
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
        // Written straight into the server's store after registration and log-in, so the app sees
        // this balance on its next request.
        server.store().user(phone).balance = new java.math.BigDecimal(balance);
        return phone;
    }

    private static JSONObject call(OkHttpClient http, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are taken as name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build())
                .execute().body().string();
        JSONObject json = new JSONObject(body);
        // Any code other than "0" fails the test with the path and the raw body. A missing
        // "result" object throws a JSONException on the next line.
        if (!"0".equals(json.optString("code"))) fail(path + ": " + body);
        return json.getJSONObject("result");
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it), 20 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 20 s in nanoseconds. nanoTime is used because it is monotonic.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // Idle before checking, so answers already posted to the main looper are applied
            // before the condition is read.
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            // fail throws an AssertionError. An exception thrown by the condition itself
            // propagates unchanged.
            if (System.nanoTime() > end) fail("timed out waiting");
            // Gives the HTTP threads real time to finish between checks.
            Thread.sleep(20);
        }
    }

    /** Waits until the app's HTTP client has no call running or queued, then hands their answers to the screens. */
    protected static void waitForNoCalls() throws Exception {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The count can reach zero after a callback has posted its answer to the main looper but
        // after waitFor's last idle.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // This extra idle delivers such a late answer.
        ShadowLooper.idleMainLooper();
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

    /** The texts a view and its children show, one per line. */
    protected static String viewText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Covers buttons and edit fields too, since they are TextViews. Empty texts add no line.
        // Order is depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // activity or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the text into the screen's field with the given id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the screen's view with the given id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the screen's view with the given id (then idles: ButterKnife takes no click until a post has run). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list's row at the position (a down and up at its centre, as a RecyclerOnItemClickListener reads them). */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row bounds are in the list's coordinates, which is the frame the touch events sent to
        // the list use. A row that is not laid out makes findViewByPosition return null.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time, with an event time 50 ms later, so the pair reads as one short tap. The
        // idle then runs what the listener posts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Sets up the main screen and opens its My tab. */
    protected static MainActivity myTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        click(main, R.id.main_ll_my);
        return main;
    }

    /** Waits until the activity starts another one and returns its intent. */
    protected static Intent waitForStart(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda. It is needed because each
        // nextStarted call consumes the intent.
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** Turns the wheels of the picker shown over the screen to the values (as a scroll would) and taps 确定. */
    protected static void pick(Activity activity, int... values) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        // The picker is taken to be the last child added to the content view, the one drawn on
        // top.
        pickerViews(content.getChildAt(content.getChildCount() - 1), views);
        for (int i = 0; i < values.length; i++) {
            // Index 0 holds the confirm button, so values[i] goes to the i-th wheel in tree order.
            NumberPicker wheel = (NumberPicker) views.get(i + 1);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            // NumberPicker.setValue does not notify the listener, so it is called by hand with the
            // old and new value, as a scroll would.
            if (listener != null) listener.onValueChange(wheel, old, values[i]);
        }
        // Confirms only after every wheel is set, so the button reads the final values.
        views.get(0).performClick();
    }

    private static void pickerViews(View view, List<View> out) {
        // A NumberPicker is matched before the ViewGroup branch, so its inner views are not
        // searched. The confirm text is inserted at the front, wherever in the tree it lies.
        if (view instanceof NumberPicker) out.add(view);
        else if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) out.add(0, view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickerViews(((ViewGroup) view).getChildAt(i), out);
    }
}
