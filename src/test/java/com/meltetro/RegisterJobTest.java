/*
 * Covers registration and escrow account opening. One path starts at the login screen's register
 * dialog, picks a company account and ends on the escrow gateway page. Other tests check that the
 * SMS code countdown restarts and stops with the activity, and that each bad input is rejected in
 * order without creating a user. The last test opens the escrow account from the My tab and checks
 * that the tab then leads to recharge. Codes come from the stub server's record of what it sent,
 * and countdowns are driven by idling the main looper for virtual time.
 */
package com.meltetro;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.login.RegisterActivity;
import com.meltetro.view.activity.my.RechargeActivity;
import com.meltetro.view.fragment.MyFragment;
import com.meltetro.view.view.TitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, open the escrow account from the My tab. */
public class RegisterJobTest extends JobSupport {

    /**
     * Only the code and password fields are typed here; the mobile number must already be entered
     * before submitting.
     */
    private static void fill(RegisterActivity reg, String code, String password, String confirm) {
        type(reg, R.id.register_et_code, code);
        type(reg, R.id.register_et_password, password);
        type(reg, R.id.register_et_confirm_password, confirm);
        click(reg, R.id.register_bt_confirm);
    }

    private static void requestCode(RegisterActivity reg) throws Exception {
        click(reg, R.id.register_tv_get_code);
        // "59秒" is the first countdown tick, shown only after the code request succeeded.
        waitForText(reg, "59秒");
    }

    @Test
    public void registerCompanyAccountOpensEscrowPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TitleView) login.findViewById(R.id.title)).getRightTitleView().performClick();
        // Lets the dialog fragment transaction commit so the lookup by tag finds it.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("register");
        dialog.getDialog().findViewById(R.id.dialog_register_ll_company).performClick();
        dialog.getDialog().findViewById(R.id.dialog_register_tv_confirm).performClick();
        // The register screen is built from the intent the dialog started, so it carries the
        // company choice.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();
        String phone = newPhone();
        type(reg, R.id.register_et_mobile, phone);
        requestCode(reg);
        // The stub server's record of the code it sent to this phone.
        fill(reg, server.smsCode(phone), PASSWORD, PASSWORD);
        Intent page = waitForStart(reg);
        assertEquals(ThirdPartyWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "gateway.app", page.getStringExtra("url"));
        assertTrue(page.getStringExtra("postData").contains("action=\"" + server.baseUrl() + "gateway.app\""));
        assertTrue(new String(page.getByteArrayExtra("params"), "UTF-8").contains("LoanPlatformAccount=" + phone));
        assertTrue(server.store().user(phone).escrow);
        // The company choice is stored as type "1".
        assertEquals("1", server.store().user(phone).typeId);
        ThirdPartyWebView web = Robolectric.buildActivity(ThirdPartyWebView.class, page).setup().get();
        assertTrue(screenText(web).contains("注册资金托管账户"));
    }

    @Test
    public void secondCodeRequestCountsDownAgain() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = controller.get();
        type(reg, R.id.register_et_mobile, newPhone());
        requestCode(reg);
        // Sixty seconds of virtual time run the countdown to its end.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        TextView getCode = (TextView) reg.findViewById(R.id.register_tv_get_code);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        requestCode(reg);
        // A second request starts a new countdown and disables the button again.
        assertTrue(!getCode.isEnabled());
        controller.destroy();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The countdown is tied to the activity: once destroyed, 60 more seconds leave the text at
        // its first tick.
        assertEquals("59秒", getCode.getText().toString()); // a closed screen counts down no more
    }

    @Test
    public void registerRules() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With every field empty, the phone check runs first.
        click(reg, R.id.register_bt_confirm);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_et_mobile, "1234");
        click(reg, R.id.register_tv_get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(reg, R.id.register_et_mobile, phone);
        fill(reg, "", PASSWORD, PASSWORD);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(reg, "123456", "abc12", "abc12");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        fill(reg, "123456", PASSWORD, PASSWORD + "x");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        requestCode(reg);
        // Picks a code sure to differ from the one the stub server sent.
        fill(reg, server.smsCode(phone).equals("000000") ? "111111" : "000000", PASSWORD, PASSWORD);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not create a user or open any page.
        assertNull(server.store().user(phone));
        assertNull(nextStarted(reg));
    }

    @Test
    public void openEscrowAccountFromMyTab() throws Exception {
        String phone = newUser(false);
        logIn(phone);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = myTab(controller);
        Fragment my = null;
        // Keeps the last MyFragment found among the main activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f;
        TextView register = (TextView) ((TitleView) my.getView().findViewById(R.id.title)).getRightTitleView();
        // The title offers escrow registration only while the account has none.
        waitFor(() -> "注册托管账户".equals(register.getText().toString()));
        // Waits for the tab's own loads so they cannot race the click.
        waitForNoCalls();
        register.performClick();
        Intent page = waitForStart(main);
        assertEquals(ThirdPartyWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("postData").contains("action=\"" + server.baseUrl() + "gateway.app\""));
        assertTrue(server.store().user(phone).escrow);

        controller.pause().resume();
        // The pause and resume reload the account; with escrow now open, the title text empties.
        waitFor(() -> register.getText().length() == 0);
        my.getView().findViewById(R.id.ll_recharge_my).performClick();
        // Runs the posted work so the recharge start is queued before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(RechargeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
