/*
 * Exercises the auto-bid plan screen: reaching it from the My tab, filling its option pickers,
 * switching the plan on or off through the gateway page, and checking the plan fields the stub
 * server stores. The option pickers are separate activities. Their result is copied back into the
 * plan screen by hand with receiveResult, because screens built separately under Robolectric do
 * not pass results to one another. The helpers wait for loading to finish before the tests act.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.AutomaticBidActivity;
import com.meltetro.view.activity.my.SelectAutomaticBidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auto-bid plan. */
public class AutoBidJobTest extends JobSupport {

    /** The My tab's auto-bid entry, once the account has loaded: the intent it starts. */
    private static Intent fromMyTab() throws Exception {
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class));
        // The balance text matching loggedInUser("1000") shows the account has loaded, so the
        // entry's intent carries the current rulesStatus.
        waitForText(main, "1000.00元");
        click(main, R.id.rl_my_automatic_bid);
        // The intent is returned rather than a screen, so callers can read its extras and build
        // the screen themselves.
        return nextStarted(main);
    }

    /** Opens the option screen from the view and taps its row; the choice comes back as the result. */
    private static void choose(AutomaticBidActivity auto, int id, int row) {
        click(auto, id);
        Intent pick = nextStarted(auto);
        Activity select = Robolectric.buildActivity(SelectAutomaticBidActivity.class, pick).setup().get();
        tapRow((RecyclerView) select.findViewById(R.id.automatic_repayment_recycler), row);
        // The tap must come first, because it sets the picker's result; copying the code and
        // intent then acts as if the picker had finished.
        shadowOf(auto).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The screen started with the intent, once its plan has loaded. */
    private static AutomaticBidActivity open(Intent start) throws Exception {
        AutomaticBidActivity auto = Robolectric.buildActivity(AutomaticBidActivity.class, start).setup().get();
        // The loading dialog closing marks the plan as loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return auto;
    }

    /** Off, choose repay type, rate and term, switch on; the My tab then hands on "on", and the plan shows and switches off. */
    @Test
    public void planOnAndOff() throws Exception {
        String phone = loggedInUser("1000");
        Intent start = fromMyTab();
        // "2" is the state of a plan that is off; after switching on, the My tab passes "1".
        assertEquals("2", start.getStringExtra("rulesStatus"));
        ActivityController<AutomaticBidActivity> first = Robolectric.buildActivity(AutomaticBidActivity.class, start).setup();
        AutomaticBidActivity auto = first.get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        choose(auto, R.id.automatic_tv_select_repayment_type, 1);
        choose(auto, R.id.automatic_tv_select_rate, 2);
        // Row 2 of the limit list is the choice that makes a term range required, as
        // openChecksAndRefusal shows when that range is left out.
        tapRow((RecyclerView) auto.findViewById(R.id.automatic_recycler_limit), 2);
        choose(auto, R.id.automatic_tv_select_time_limit, 1);
        type(auto, R.id.cer_balance, "5000");
        click(auto, R.id.automatic_bt_open);
        Intent page = waitForStart(auto);
        assertEquals(ThirdPartyWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("postData").contains("action=\"" + server.baseUrl() + "gateway.app\""));
        Map<String, String> plan = server.store().user(phone).plan;
        // All six values go into one string, so a failure shows every stored field at once; the
        // amount comes back formatted with two decimals.
        assertEquals("1 5000.00 2 2 1 2", server.store().user(phone).rulesStatus + " " + plan.get("tenderMoney") + " "
                + plan.get("repayType") + " " + plan.get("periodType") + " " + plan.get("periodBegin") + " " + plan.get("aprStatus"));

        start = fromMyTab();
        assertEquals("1", start.getStringExtra("rulesStatus"));
        // Only create() runs, so the button label shown here comes from the intent extra before
        // any load.
        AutomaticBidActivity on = Robolectric.buildActivity(AutomaticBidActivity.class, start).create().get();
        assertEquals("关闭自动投标", text(on, R.id.automatic_bt_open));
        // A second, fully set-up instance is needed to read the plan the server returns.
        AutomaticBidActivity shown = open(start);
        // The saved amount appears as the field's hint, not as its text.
        assertEquals("按月等额本息 8%-10% 3-6个月 5000.00", text(shown, R.id.automatic_tv_select_repayment_type) + " "
                + text(shown, R.id.automatic_tv_select_rate) + " " + text(shown, R.id.automatic_tv_select_time_limit) + " "
                + ((TextView) shown.findViewById(R.id.cer_balance)).getHint());
        click(shown, R.id.automatic_bt_open);
        waitForStart(shown);
        // Clicking on an active plan switches it off, and the store goes back to "2".
        assertEquals("2", server.store().user(phone).rulesStatus);

        // Resuming the first screen reloads it; the picker placeholder coming back shows that the
        // reload cleared the earlier choices.
        first.pause().resume();
        waitForText(auto, "请选择还款方式");
        type(auto, R.id.cer_balance, "3000");
        choose(auto, R.id.automatic_tv_select_repayment_type, 0);
        click(auto, R.id.automatic_bt_open);
        waitForStart(auto);
        // periodType and aprStatus read 0 because no term or rate was chosen this round.
        assertEquals("1 0 0", server.store().user(phone).rulesStatus + " " + plan.get("periodType") + " " + plan.get("aprStatus"));
    }

    /** Switching on needs an amount, a repay type and, for a term by month, its range; the server's refusal is shown. */
    @Test
    public void openChecksAndRefusal() throws Exception {
        loggedInUser("1000");
        // The intent is built directly with the "off" extra, skipping the My tab.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AutomaticBidActivity.class).putExtra("rulesStatus", "2");
        AutomaticBidActivity auto = open(start);
        click(auto, R.id.automatic_bt_open);
        // Each toast is read straight after the click with no waiting, so these checks run on the
        // screen before any request.
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        type(auto, R.id.cer_balance, "5000");
        click(auto, R.id.automatic_bt_open);
        assertEquals("请选择还款方式", ShadowToast.getTextOfLatestToast());
        choose(auto, R.id.automatic_tv_select_repayment_type, 0);
        tapRow((RecyclerView) auto.findViewById(R.id.automatic_recycler_limit), 2);
        click(auto, R.id.automatic_bt_open);
        assertEquals("请选择月标范围", ShadowToast.getTextOfLatestToast());

        // newUser(false) gives the account that the checks below expect the server to refuse for
        // lacking an escrow account.
        logIn(newUser(false));
        AutomaticBidActivity noEscrow = open(start);
        type(noEscrow, R.id.cer_balance, "5000");
        choose(noEscrow, R.id.automatic_tv_select_repayment_type, 0);
        click(noEscrow, R.id.automatic_bt_open);
        waitFor(() -> "请先开通资金托管账户".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must stop the flow, so no gateway page is started.
        assertEquals(null, nextStarted(noEscrow));
    }
}
