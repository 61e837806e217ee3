/*
 * Exercises the recharge screen against the stub server. A valid amount goes to the gateway page
 * as a form and raises the stored balance. Empty, malformed or too-small amounts are rejected with
 * a toast. A user without an escrow account is sent to open one instead, and can recharge after
 * coming back to the screen. Each test logs in through JobSupport, builds the activity and waits
 * for its calls before asserting on intents, toasts and store state.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;

import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recharge. */
public class RechargeJobTest extends JobSupport {

    /** The amount goes to the gateway page as a form, and the balance grows. */
    @Test
    public void rechargeOpensGatewayAndBalanceGrows() throws Exception {
        String phone = loggedInUser("50");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        type(recharge, R.id.ce_recharge, "100");
        click(recharge, R.id.bt_confirm);
        // Waits until the screen's request has finished and the gateway page has been started.
        Intent gateway = waitForStart(recharge);
        assertEquals(ThirdPartyWebView.class.getName(), gateway.getComponent().getClassName());
        assertEquals(server.baseUrl() + "gateway.app", gateway.getStringExtra("url"));
        // postData holds an HTML form with the amount formatted to two decimals; params carries
        // the same value as URL-encoded bytes.
        assertTrue(gateway.getStringExtra("postData").contains("name=\"Amount\" value=\"100.00\""));
        assertTrue(new String(gateway.getByteArrayExtra("params"), "UTF-8").contains("Amount=100.00"));
        Activity page = Robolectric.buildActivity(ThirdPartyWebView.class, gateway).setup().get();
        assertTrue(screenText(page).contains("充值"));
        // compareTo ignores scale, so 150.00 and 150 compare equal; 50 at login plus the 100
        // recharged gives 150.
        assertEquals(0, new BigDecimal("150.00").compareTo(server.store().user(phone).balance));
    }

    /** An empty or too small amount sends nothing. */
    @Test
    public void amountRules() throws Exception {
        loggedInUser("0");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // An empty field and a lone dot are both treated as no amount; "0" is parsed but falls
        // below the 10 minimum.
        String[][] cases = {{"", "请输入充值金额"}, {".", "请输入充值金额"}, {"0", "充值金额10元起"}};
        for (String[] c : cases) {
            type(recharge, R.id.ce_recharge, c[0]);
            click(recharge, R.id.bt_confirm);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rejected inputs showed a dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Without an escrow account the screen says so and its button opens one instead. */
    @Test
    public void withoutEscrowOpensAccount() throws Exception {
        String phone = newUser(false);
        logIn(phone);
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        Activity recharge = controller.get();
        // The missing escrow account is reported when the screen opens.
        waitFor(() -> "您还未开通资金托管账户，请先开通".equals(ShadowToast.getTextOfLatestToast()));
        type(recharge, R.id.ce_recharge, "100");
        click(recharge, R.id.bt_confirm);
        Intent gateway = waitForStart(recharge);
        assertEquals("注册托管账户", gateway.getStringExtra("title"));
        // No log line may contain the posted form.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(gateway.getStringExtra("postData")));
        }
        assertTrue(server.store().user(phone).escrow);
        // Only the account was opened; the balance stays at zero.
        assertEquals(0, server.store().user(phone).balance.signum());
        // Going through stop and restart makes the screen load the account again; waitForNoCalls
        // lets those requests finish before the click.
        controller.pause().stop().restart().start().resume();
        waitForNoCalls();
        click(recharge, R.id.bt_confirm);
        // Now that escrow is open, the same button leads to the recharge gateway.
        assertEquals("充值", waitForStart(recharge).getStringExtra("title"));
    }
}
