/*
 * Tests the demand product: the financing tab's overview with its income ticker and seven-day rate
 * chart, rolling money in through InvestmentActivity, rolling it out through TransferDialog, and
 * the checks each one refuses with. Most tests set demand, experience money and balance on the
 * stub store's user, open the main screen on the financing tab, and reach CurrentFinancialFragment
 * among FinancingFragment's children to reload it. One test feeds partial details answers from a
 * local HTTP server. Another counts live threads to check that only one income ticker runs.
 */
package com.meltetro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.my.MyExperienceActivity;
import com.meltetro.view.fragment.FinancingFragment;
import com.meltetro.view.fragment.finacing.CurrentFinancialFragment;
import com.meltetro.view.view.TransferDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Demand product overview, roll in with experience money, roll out. */
public class DemandJobTest extends JobSupport {

    /** The demand page shows the ticking holdings (money + experience money + today's income) and the 7-day rates. */
    @Test
    public void overviewShowsHoldingsIncomeAndChart() throws Exception {
        Store.User u = server.store().user(loggedInUser("100"));
        u.demand = new BigDecimal("2000");
        u.demandExperience = new BigDecimal("888");
        MainActivity main = demandPage();
        waitForText(main, "近七日年化收益率：4.76%");
        // 2000 + 888 gives 2888; only the prefix up to the point is matched because today's income
        // keeps ticking the decimals.
        waitForText(main, "￥2888.");
        assertTrue(screenText(main).contains("累计收益 \n￥0.00\n体验金 \n￥888.0\n"));
        // The chart's first data set holds the seven daily rates, oldest at index 0.
        ILineDataSet rates = ((LineChart) main.findViewById(R.id.current_financial_chart)).getData().getDataSetByIndex(0);
        assertEquals(7, rates.getEntryCount());
        // The float rates are compared within 1e-4.
        assertEquals(4.62f, rates.getEntryForIndex(0).getVal(), 1e-4);
        assertEquals(4.8f, rates.getEntryForIndex(6).getVal(), 1e-4);
    }

    /** Roll in from the overview, with an experience money picked on the way; the server moves the money. */
    @Test
    public void rollInWithExperienceMoney() throws Exception {
        Store.User u = server.store().user(loggedInUser("5000"));
        MainActivity main = demandPage();
        waitForText(main, "￥0.00");
        main.findViewById(R.id.current_financial_tv_roll_in).performClick();
        // The screen is built from the intent the roll-in click started.
        InvestmentActivity invest = Robolectric.buildActivity(InvestmentActivity.class, nextStarted(main)).setup().get();
        assertTrue(screenText(invest).contains("Acme活期宝\n七日年化收益率\n4.80%"));

        invest.findViewById(R.id.investment_rl_select_experience).performClick();
        Intent pick = nextStarted(invest);
        MyExperienceActivity list = Robolectric.buildActivity(MyExperienceActivity.class, pick).setup().get();
        waitForText(list, "注册体验金");
        tapRow((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        // Picking a row finishes the list, and its result is then copied back into the investment
        // screen.
        assertTrue(list.isFinishing());
        shadowOf(invest).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("888.00 元", text(invest, R.id.investment_tv_experience));

        ((EditText) invest.findViewById(R.id.investment_et_bid_money)).setText("1000");
        invest.findViewById(R.id.investment_bt_confirm).performClick();
        // From a balance of 5000, rolling in 1000 leaves 4000. The 888 experience money moves into
        // the demand experience amount, and that experience entry turns to status "2".
        waitFor(() -> u.demand.intValue() == 1000);
        assertEquals(4000, u.balance.intValue());
        assertEquals(888, u.demandExperience.intValue());
        assertEquals("2", u.experiences.get(0).get("status"));
        assertEquals(ThirdPartyWebView.class.getName(), waitForStart(invest).getComponent().getClassName());
    }

    /** Roll out part of the holdings; they fall by the amount, which goes to the balance. */
    @Test
    public void rollOutLowersHoldings() throws Exception {
        Store.User u = server.store().user(loggedInUser("100"));
        u.demand = new BigDecimal("1000");
        MainActivity main = demandPage();
        waitForText(main, "￥1000.");
        Dialog dialog = openRollOut(main);
        // The dialog formats the double amount with one decimal place.
        assertTrue(balanceText(dialog).contains("可转出金额：1000.0元"));
        confirm(dialog, "300");
        waitFor(() -> "转出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(700, u.demand.intValue());
        // 1000 - 300 leaves 700 in demand, and 100 + 300 gives a balance of 400.
        assertEquals(400, u.balance.intValue());
        waitForText(main, "￥700.");
    }

    /** Roll in from the home card: below the minimum, over the maximum, the balance or the remaining amount is refused. */
    @Test
    public void rollInRefusesAmountsOutOfBounds() throws Exception {
        Store.User u = server.store().user(loggedInUser("100"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "Acme活期宝");
        main.findViewById(R.id.fragment_home_bt_bid).performClick();
        InvestmentActivity invest = Robolectric.buildActivity(InvestmentActivity.class, nextStarted(main)).setup().get();
        waitForText(invest, "\n100.00元\n");
        // Each amount passes the checks before it: "." gives no amount, 0.5 is below the minimum,
        // 60000 is above the maximum, and 200 is over the balance of 100.
        rollInRefused(invest, ".", "请输入投资金额");
        rollInRefused(invest, "0.5", "最低投资金额1.0");
        rollInRefused(invest, "60000", "最高投资金额50000.0");
        rollInRefused(invest, "200", "账户余额不足，请先充值");
        BigDecimal surplus = server.store().demandSurplus;
        try {
            // Lowering the remaining amount to 50 makes 80, which is within the balance, fail only
            // that check.
            server.store().demandSurplus = new BigDecimal("50");
            rollInRefused(invest, "80", "转入金额超过剩余可投金额50.00元");
        } finally {
            // The store belongs to the shared server, so the original remaining amount is put back
            // even when the check fails.
            server.store().demandSurplus = surplus;
        }
        // No refused attempt may move any money.
        assertEquals(0, u.demand.signum());
        assertEquals(100, u.balance.intValue());
    }

    /** Roll out is refused with nothing to redeem, with no amount, and over the redeemable amount. */
    @Test
    public void rollOutRefusesNothingOrTooMuch() throws Exception {
        Store.User u = server.store().user(loggedInUser("0"));
        MainActivity main = demandPage();
        waitForText(main, "￥0.00");
        main.findViewById(R.id.current_financial_tv_roll_out).performClick();
        // With nothing held, roll out only toasts, with no dialog.
        assertEquals("当前活期无可赎回金额", ShadowToast.getTextOfLatestToast());

        u.demand = new BigDecimal("1000");
        // onRefresh reloads the overview, so the screen picks up the changed store.
        demandFragment(main).onRefresh();
        waitForText(main, "￥1000.");
        Dialog dialog = openRollOut(main);
        confirm(dialog, "");
        // An empty amount is refused without waiting; 1500 over the 1000 held is refused by the
        // server.
        assertEquals("请输入转出金额", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "1500");
        waitFor(() -> "转出金额超过可赎回金额1000.00元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, u.demand.intValue());
    }

    /** Each load of the overview keeps one income ticker, which ends with the screen. */
    @Test
    public void oneIncomeTickerEndingWithScreen() throws Exception {
        Store.User u = server.store().user(loggedInUser("100"));
        u.demand = new BigDecimal("1000");
        // The count starts from whatever ticker threads already exist, so earlier tests do not
        // skew it.
        int before = tickers();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_ll_financing).performClick();
        waitForText(main, "￥1000.");
        u.demand = new BigDecimal("2000");
        demandFragment(main).onRefresh();
        waitForText(main, "￥2000.");
        // The reload must replace the ticker rather than add a second one.
        assertEquals(before + 1, tickers());
        // Destroying the activity must end the ticker thread, bringing the count back to the
        // baseline.
        controller.pause().stop().destroy();
        waitFor(() -> tickers() == before);
    }

    /** A details answer without the product (no data), then one without the redeemable and experience amounts, shows without a crash. */
    @Test
    public void detailsWithoutProductOrAmounts() throws Exception {
        server.store().user(loggedInUser("100")).demandExperience = new BigDecimal("888");
        MainActivity main = demandPage();
        waitForText(main, "体验金 \n￥888.0\n");
        // The body is kept in a one-element array so the handler reads whatever answer the test
        // puts there later.
        String[] body = {"{\"code\":\"0\",\"message\":\"暂无数据\",\"result\":{}}"};
        // Port 0 lets the system pick a free port.
        HttpServer details = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        details.createContext("/", ex -> {
            // The length sent is the length of the UTF-8 bytes, which differs from the character
            // count for the Chinese message.
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        details.start();
        // The test depends on the app taking its server address from this property, so the getData
        // calls below go to the local server.
        System.setProperty("meltetro.server", "http://127.0.0.1:" + details.getAddress().getPort() + "/");
        try {
            demandFragment(main).getData();
            // An empty result leaves no experience money, so it shows as 0.0.
            waitForText(main, "体验金 \n￥0.0\n");
            // This answer has the product but neither the redeemable nor the experience amount;
            // only currentMoney is shown.
            body[0] = "{\"code\":\"0\",\"message\":\"\",\"result\":{\"dueOnDemand\":{\"annualInterestRate\":\"4.80\",\"currentMoney\":1000}}}";
            demandFragment(main).getData();
            waitForText(main, "￥1000.");
        } finally {
            details.stop(0);
        }
    }

    /** Put into a layout (no dialog of its own), the amount dialog shows its balance. */
    @Test
    public void transferDialogShowsInLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TransferDialog dialog = new TransferDialog();
        Bundle args = new Bundle();
        args.putDouble("balance", 300);
        dialog.setArguments(args);
        // Added to a container with commitNow, the DialogFragment lays out as a plain view at once
        // and opens no dialog window.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog, "rollOut").commitNow();
        assertTrue(viewText(dialog.getView()).contains("可转出金额：300.0元"));
    }

    /**
     * Counts the threads that have a frame from a nested or anonymous class of
     * CurrentFinancialFragment, taken here as the income ticker still running.
     */
    private static int tickers() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            if (Arrays.toString(stack).contains(CurrentFinancialFragment.class.getName() + "$")) n++;
        return n;
    }

    /**
     * The same screen is reused, so each call overwrites the amount before clicking and then waits
     * for the toast.
     */
    private static void rollInRefused(InvestmentActivity invest, String amount, String toast) throws Exception {
        ((EditText) invest.findViewById(R.id.investment_et_bid_money)).setText(amount);
        invest.findViewById(R.id.investment_bt_confirm).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen on the financing tab, whose first page is the demand product. */
    private static MainActivity demandPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_ll_financing).performClick();
        return main;
    }

    /**
     * Returns null when the financing tab's pages have not been created yet.
     */
    private static CurrentFinancialFragment demandFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FinancingFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof CurrentFinancialFragment) return (CurrentFinancialFragment) page;
            }
        }
        return null;
    }

    /** Clicks roll out and returns the TransferDialog's dialog once shown. */
    private static Dialog openRollOut(MainActivity main) throws Exception {
        main.findViewById(R.id.current_financial_tv_roll_out).performClick();
        FragmentManager fm = demandFragment(main).getFragmentManager();
        // Showing the dialog is asynchronous, so the wait is for both the tagged fragment and its
        // Dialog to exist.
        waitFor(() -> fm.findFragmentByTag("rollOut") != null && ((DialogFragment) fm.findFragmentByTag("rollOut")).getDialog() != null);
        return ((DialogFragment) fm.findFragmentByTag("rollOut")).getDialog();
    }

    private static void confirm(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.dialog_et_money)).setText(amount);
        dialog.findViewById(R.id.dialog_tv_confirm).performClick();
    }

    private static String balanceText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_tv_balance)).getText().toString();
    }
}
