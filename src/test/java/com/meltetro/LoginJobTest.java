/*
 * Drives LoginActivity and ForgetPasswordActivity by typing into fields and clicking buttons.
 * Checks that run inside the app show a toast at once. Checks made by the server show it only
 * after an answer, so those are awaited. Results are read back from the app's session and from the
 * server's store, where the stored password is compared in encrypted form.
 */
package com.meltetro;

import android.content.Intent;

import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.login.ForgetPasswordActivity;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.my.SettingCenterActivity;
import com.selvenor.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, reset password. */
public class LoginJobTest extends JobSupport {

    /**
     * Builds a fresh login screen for every attempt, so earlier input never carries over.
     */
    private static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_user, user);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_bt);
        return login;
    }

    private static String token() {
        // The token is empty rather than null when logged out, since the tests call isEmpty on it.
        return ZYApplication.getInstance().getSession().get("token");
    }

    @Test
    public void logInOpensMainAndClosesEarlierScreens() throws Exception {
        String phone = newUser(false);
        MainActivity earlier = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = login(phone, PASSWORD);
        // A non-empty token means the server's answer was handled and stored.
        waitFor(() -> !token().isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, ZYApplication.getInstance().getSession().get("userPhone"));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The MainActivity built before log-in is finished too. Logging in closes screens that
        // were opened earlier.
        assertTrue(login.isFinishing() && earlier.isFinishing());
    }

    @Test
    public void logInRules() throws Exception {
        String phone = newUser(false);
        // These three rules are checked in the app before any request, so the toast is read with
        // no wait.
        login("", PASSWORD);
        assertEquals("请输入手机号/用户名", ShadowToast.getTextOfLatestToast());
        login(phone, " ");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // Five characters are too short, so the app rejects this password before sending.
        login(phone, "abc12");
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // This password passes the app's checks and reaches the server, which rejects it.
        LoginActivity login = login(phone, "wrong123");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(token().isEmpty());
        assertNull(nextStarted(login));
    }

    @Test
    public void http401OpensLoginAndClearsSession() throws Exception {
        logIn(newUser(true));
        java.util.Map<String, String> bad = new java.util.HashMap<>();
        bad.put("token", "expired");
        ZYApplication.getInstance().getSession().set(bad);
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        // The session is cleared when the server rejects the token. LoginActivity is then started
        // from the screen that made the call.
        waitFor(() -> token().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = newUser(false);
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(start, R.id.login_tv_forget_password);
        Intent intent = nextStarted(start);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(forget, R.id.forget_et_mobile, phone);
        click(forget, R.id.forget_tv_get_code);
        // The countdown text shows only once the code request has succeeded. From then on the
        // server holds the code read on the next line.
        waitForText(forget, "59秒");
        type(forget, R.id.forget_et_code, server.smsCode(phone));
        type(forget, R.id.forget_et_password, "newpass99");
        type(forget, R.id.forget_et_confirm_password, "newpass99");
        click(forget, R.id.forget_bt_confirm);
        // The screen closes itself after a successful reset; waiting for that waits for the
        // server's answer.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The old password must now be refused by the server.
        login(phone, PASSWORD);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(phone, "newpass99");
        waitFor(() -> !token().isEmpty());
        // The store keeps the encrypted form, the same form the app sends.
        assertEquals(Tools.getEncryptPassword("newpass99"), server.store().user(phone).password);
    }

    @Test
    public void resetPasswordRules() throws Exception {
        String phone = newUser(false);
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity forget = controller.get();
        // With every field empty, the phone number is checked first.
        click(forget, R.id.forget_bt_confirm);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_et_mobile, phone);
        type(forget, R.id.forget_et_code, "000000");
        type(forget, R.id.forget_et_password, "abc12");
        type(forget, R.id.forget_et_confirm_password, "abc12");
        click(forget, R.id.forget_bt_confirm);
        // The five-character password is caught by the app before the code is checked.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.forget_tv_get_code);
        waitForText(forget, "59秒");
        // Picks a six-digit code sure to differ from the one the server sent.
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        type(forget, R.id.forget_et_code, wrong);
        type(forget, R.id.forget_et_password, "newpass99");
        type(forget, R.id.forget_et_confirm_password, "newpass99");
        click(forget, R.id.forget_bt_confirm);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the stored password unchanged.
        assertEquals(Tools.getEncryptPassword(PASSWORD), server.store().user(phone).password);
        controller.destroy();
        // Advances a minute of looper time after the screen is destroyed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("59秒", text(forget, R.id.forget_tv_get_code)); // a closed screen counts down no more
    }
}
