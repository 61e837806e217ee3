/*
 * Runs the settings screen against a logged-in user with escrow. It checks the account display,
 * email verification with its result passed back to settings, the trade-password screen and
 * logout. Changing the login password is tested separately: each bad input gives its own toast,
 * and only a correct old password with a matching valid new one finishes the screen and changes
 * the stored password. Child screens are built from the intents settings starts, since Robolectric
 * does not launch them itself.
 */
package com.meltetro;

import android.content.Intent;

import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.my.ChangeDealPwdActivity;
import com.meltetro.view.activity.my.ChangeLoginPwdActivity;
import com.meltetro.view.activity.my.EmailAuthenticationActivity;
import com.meltetro.view.activity.my.SettingCenterActivity;
import com.selvenor.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: account info, email, login password, deal password screen, log out. */
public class SettingsJobTest extends JobSupport {

    @Test
    public void settingsShowAccountTakeEmailAndLogOut() throws Exception {
        String phone = newUser(true);
        logIn(phone);
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        // The settings screen shows the user's phone once the account has loaded.
        waitForText(settings, phone);

        click(settings, R.id.rl_email_authentication);
        Intent ask = nextStarted(settings);
        EmailAuthenticationActivity email = Robolectric.buildActivity(EmailAuthenticationActivity.class, ask).setup().get();
        // An address without a dot in the domain is rejected before anything is sent.
        type(email, R.id.et_email_authentication, "me@example");
        click(email, R.id.bt_confirm);
        assertEquals("请输入正确邮箱账号", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_email_authentication, "me@example.com");
        click(email, R.id.bt_confirm);
        waitFor(email::isFinishing);
        assertEquals("验证邮件已发送至me@example.com", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between separately built activities, so the email
        // screen's result is handed to settings by hand.
        shadowOf(settings).receiveResult(ask, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        waitForText(settings, "认证中");
        // The store keeps the email as pending with "-1", which settings shows as "认证中".
        assertEquals("-1", server.store().user(phone).emailStatus);

        click(settings, R.id.rl_deal_pass_authentication);
        ChangeDealPwdActivity deal = Robolectric.buildActivity(ChangeDealPwdActivity.class, nextStarted(settings)).setup().get();
        assertTrue(screenText(deal).contains("修改交易密码"));

        click(settings, R.id.btn_exit_login);
        waitFor(settings::isFinishing);
        // Logging out empties the session token and opens the login screen.
        assertTrue(ZYApplication.getInstance().getSession().get("token").isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void changeLoginPasswordChecksTheOldOne() throws Exception {
        String phone = newUser(true);
        logIn(phone);
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        click(settings, R.id.rl_login_pass_authentication);
        ChangeLoginPwdActivity change = Robolectric.buildActivity(ChangeLoginPwdActivity.class, nextStarted(settings)).setup().get();
        // Each case holds the old, new and confirm passwords and the expected toast: a too-short
        // new password, a mismatch, a wrong old password, then success.
        String[][] cases = {{PASSWORD, "abc12", "abc12", "请输入6~16位的密码"},
                {PASSWORD, "newpass99", "newpass98", "两次输入的密码不一致"}, {"wrong123", "newpass99", "newpass99", "原密码错误"},
                {PASSWORD, "newpass99", "newpass99", "密码修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.cet_old_password, c[0]);
            type(change, R.id.cet_new_password, c[1]);
            type(change, R.id.cet_confirm_password, c[2]);
            click(change, R.id.bt_confirm);
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
            // The screen finishes only on the successful change.
            assertEquals(c[3].equals("密码修改成功"), change.isFinishing());
        }
        // The store holds the value Tools.getEncryptPassword gives for the new password.
        assertEquals(Tools.getEncryptPassword("newpass99"), server.store().user(phone).password);
    }
}
