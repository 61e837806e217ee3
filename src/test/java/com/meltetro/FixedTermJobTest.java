/*
 * Drives the fixed-term and stable product screens under Robolectric against the stub server in
 * `server`. Each check looks at what the screens show and at what the server's `Store` holds
 * afterwards. Each next screen is built from the intent the previous screen started, so it gets
 * the extras the app really put there. Results from child screens are handed back with
 * `receiveResult`. `Store` products are read as live objects, so amounts captured before an action
 * can be compared with the same object after it. The helpers below open a financing list page,
 * read row titles from the list adapter, open a detail screen and format money to two places.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.meltetro.entity.Financial;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.financial.InvestmentDetailActivity;
import com.meltetro.view.activity.financial.InvestmentRecordActivity;
import com.meltetro.view.activity.financial.InvestmentRedPacketActivity;
import com.meltetro.view.activity.my.MyCouponActivity;
import com.meltetro.view.activity.my.RechargeActivity;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.fragment.FinancingFragment;
import com.meltetro.view.fragment.finacing.RegularFinancialFragment;
import com.meltetro.view.fragment.finacing.StableFinancialFragment;
import com.selvenor.views.recyclerView.BaseRecyclerViewAdapter;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fixed-term lists, product detail, investing in a fixed-term product, and the rules beneath. */
public class FixedTermJobTest extends JobSupport {

    /** Each list shows its first page, loads more up to the last page and no further, and refreshes from page 1. */
    @Test
    public void listsPageLoadMoreAndRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected first-row title per list page: index 0 for page 1 (fixed-term), index 1 for
        // page 2 (stable).
        String[] firstRows = {"房贷宝H001期", "车贷宝C001期"};
        for (int page = 1; page <= 2; page++) {
            SwipeToLoadLayout refresh = openList(main, page);
            // The checks below rely on each list holding 12 rows in all: 10 on page 1 and 2 on
            // page 2.
            waitFor(() -> titles(refresh).size() == 10);
            assertTrue(screenText(main).contains(firstRows[page - 1]));
            // Setting load-more by hand starts the same page request a pull-up would.
            refresh.setLoadingMore(true);
            waitFor(() -> titles(refresh).size() == 12 && !refresh.isLoadingMore());
            // A load-more requested after the last page must be dropped at once, so the flag is
            // already false on the next line without any wait.
            refresh.setLoadingMore(true);
            assertFalse("no page after the last", refresh.isLoadingMore());
            // Twelve distinct titles show that page 2 was appended, not page 1 fetched twice.
            assertEquals(12, new HashSet<>(titles(refresh)).size());
            // A refresh goes back to page 1, so the 12 rows shrink to 10.
            refresh.setRefreshing(true);
            waitFor(() -> titles(refresh).size() == 10 && !refresh.isRefreshing());
        }
    }

    /** A stable product's detail, its investment records and info pages; a full product can't be bought. */
    @Test
    public void detailRecordsAndInfoPages() throws Exception {
        InvestmentDetailActivity detail = openDetail("C001", "车贷宝C001期");
        String text = screenText(detail);
        // Passing the whole screen text as the message shows what was on screen when the check
        // fails.
        assertTrue(text, text.contains("8.00%") && text.contains("3个月") && text.contains("立即投资"));
        click(detail, R.id.stable_financial_tv_investment_record);
        Intent toRecords = nextStarted(detail);
        // The records screen takes the product id from the extra the detail put on the intent.
        assertEquals("C001", toRecords.getStringExtra("borrowEid"));
        Activity records = Robolectric.buildActivity(InvestmentRecordActivity.class, toRecords).setup().get();
        waitForText(records, "30000.00");
        // Links and expected URL endings are paired by index; the two product-specific pages must
        // carry the detail's own borrowEid.
        int[] links = {R.id.stable_financial_tv_product_introduce, R.id.stable_financial_tv_safety_guarantee,
                R.id.stable_financial_tv_problem, R.id.stable_financial_tv_measure};
        String[] pages = {"getBorrowDetail.app?borrowEid=C001", "safetyGuarantee.app", "commonProblem.app", "fkcs.app?borrowEid=C001"};
        for (int i = 0; i < links.length; i++) {
            click(detail, links[i]);
            Intent page = nextStarted(detail);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith(pages[i]));
        }
        // C004 must be a full product: it shows the full status and its confirm button stays
        // disabled.
        InvestmentDetailActivity full = openDetail("C004", "车贷宝C004期");
        waitForText(full, "满标待审");
        assertFalse(full.findViewById(R.id.stable_financial_bt_confirm).isEnabled());
    }

    /**
     * From the list to the detail and the invest screen; a recharge shows the new balance; all in, a rate coupon
     * and a red packet; the gateway page opens, the server takes the money, and detail and list reload from page 1.
     */
    @Test
    public void investFromListThroughGateway() throws Exception {
        // The argument is the starting balance, which the invest screen later shows as 100000.00.
        String phone = loggedInUser("100000");
        Store.Product product = server.store().product("H001");
        // Captured before investing, so that after the gateway step it can be compared with the
        // live product's reduced amount.
        BigDecimal left = product.balanceMoney;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeToLoadLayout refresh = openList(main, 1);
        waitFor(() -> titles(refresh).size() == 10);
        // Loading page 2 first means the later drop back to 10 rows proves the list reloaded after
        // investing.
        refresh.setLoadingMore(true);
        waitFor(() -> titles(refresh).size() == 12);
        // Row 1 must be H001, since the detail is expected to show H001's remaining amount.
        tapRow((RecyclerView) refresh.findViewById(R.id.recycler_view), 1);
        InvestmentDetailActivity detail = Robolectric.buildActivity(InvestmentDetailActivity.class, nextStarted(main)).setup().get();
        waitForText(detail, money(left) + "元");
        click(detail, R.id.stable_financial_bt_confirm);
        // The controller is kept so the invest screen can later be paused and resumed as if
        // returning from the gateway.
        ActivityController<InvestmentActivity> controller = Robolectric.buildActivity(InvestmentActivity.class, nextStarted(detail)).setup();
        InvestmentActivity invest = controller.get();
        waitForText(invest, "100000.00元");

        click(invest, R.id.investment_tv_recharge);
        Intent toRecharge = nextStarted(invest);
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, toRecharge).setup().get();
        type(recharge, R.id.ce_recharge, "1000");
        click(recharge, R.id.bt_confirm);
        assertEquals(ThirdPartyWebView.class.getName(), waitForStart(recharge).getComponent().getClassName());
        // The result is CANCELED, yet the balance rises by the 1000 recharged, so the invest
        // screen reloads the balance whatever the result.
        shadowOf(invest).receiveResult(toRecharge, Activity.RESULT_CANCELED, null);
        waitForText(invest, "101000.00元");

        click(invest, R.id.investment_tv_all_made);
        // All-in fills the product's remaining amount here, since it is below the balance; the
        // field holds the double's text, so a remaining 50000 would show as "50000.0".
        assertEquals(left.doubleValue() + "", viewText(invest.findViewById(R.id.investment_et_bid_money)).trim());
        type(invest, R.id.investment_et_bid_money, "1000");
        click(invest, R.id.investment_rl_select_coupon);
        Intent toCoupon = nextStarted(invest);
        Activity coupons = Robolectric.buildActivity(MyCouponActivity.class, toCoupon).setup().get();
        waitFor(() -> ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getChildCount() > 0);
        tapRow((RecyclerView) coupons.findViewById(R.id.recycler_view), 0);
        // Result code 200 with the coupon screen's own result intent is what the invest screen
        // takes as a chosen coupon.
        shadowOf(invest).receiveResult(toCoupon, 200, shadowOf(coupons).getResultIntent());
        click(invest, R.id.investment_rl_select_red_packet);
        Intent toRed = nextStarted(invest);
        Activity reds = Robolectric.buildActivity(InvestmentRedPacketActivity.class, toRed).setup().get();
        // At least two red packets are needed: row 1 needs a larger amount than 1000 and is
        // refused with a toast, leaving the list open, while row 0 is accepted.
        waitFor(() -> ((RecyclerView) reds.findViewById(R.id.recycler_view)).getChildCount() > 1);
        tapRow((RecyclerView) reds.findViewById(R.id.recycler_view), 1);
        assertEquals("投资金额未满足红包使用条件", ShadowToast.getTextOfLatestToast());
        assertFalse(reds.isFinishing());
        tapRow((RecyclerView) reds.findViewById(R.id.recycler_view), 0);
        shadowOf(invest).receiveResult(toRed, 200, shadowOf(reds).getResultIntent());
        String text = screenText(invest);
        assertTrue(text, text.contains("1.0%") && text.contains("10元"));

        click(invest, R.id.investment_bt_confirm);
        Intent gateway = waitForStart(invest);
        assertEquals(ThirdPartyWebView.class.getName(), gateway.getComponent().getClassName());
        assertTrue(gateway.getStringExtra("url").endsWith("gateway.app"));
        Store.User user = server.store().user(phone);
        // compareTo ignores scale, where BigDecimal.equals would not; 101000 less the 1000
        // invested plus the 10 red packet gives 100010.
        assertEquals(0, user.balance.compareTo(new BigDecimal("100010")));
        assertEquals(0, product.balanceMoney.compareTo(left.subtract(new BigDecimal(1000))));
        // The chosen coupon, first in the user's list, is marked used with status "2" once the
        // investment is taken.
        assertEquals("2", user.coupons.get(0).get("status"));
        // Pausing and resuming the invest screen stands in for coming back from the gateway; it
        // must then finish, and the detail and list must reload.
        controller.pause().resume();
        assertTrue(invest.isFinishing());
        waitForText(detail, money(product.balanceMoney) + "元");
        waitFor(() -> titles(refresh).size() == 10);
    }

    /** The server refuses an amount below the minimum, over the remaining amount or over the balance; all in stops at the balance. */
    @Test
    public void amountRules() throws Exception {
        // Balance 500, so all-in is capped by the balance rather than by the product's remaining
        // amount.
        loggedInUser("500");
        BigDecimal left = server.store().product("C002").balanceMoney;
        InvestmentDetailActivity detail = openDetail("C002", "车贷宝C002期");
        click(detail, R.id.stable_financial_bt_confirm);
        InvestmentActivity invest = Robolectric.buildActivity(InvestmentActivity.class, nextStarted(detail)).setup().get();
        waitForText(invest, "500.00元");
        click(invest, R.id.investment_tv_all_made);
        // 500 as a double prints as "500.0".
        assertEquals("500.0", viewText(invest.findViewById(R.id.investment_et_bid_money)).trim());
        // A lone "." is no amount, so choosing a red packet is refused with the enter-amount
        // toast.
        type(invest, R.id.investment_et_bid_money, ".");
        click(invest, R.id.investment_rl_select_red_packet);
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        // 50 is under the 100 minimum; remaining plus 1 exceeds what is left, and the message
        // embeds that amount formatted by money; 600 exceeds the 500 balance.
        String[][] cases = {{"50", "投资金额不能低于100元"}, {left.add(BigDecimal.ONE).toPlainString(), "投资金额超过剩余可投金额" + money(left) + "元"},
                {"600", "账户余额不足，请先充值"}};
        for (String[] c : cases) {
            type(invest, R.id.investment_et_bid_money, c[0]);
            click(invest, R.id.investment_bt_confirm);
            // The javadoc puts these refusals on the server, so the toast is waited for rather
            // than read at once.
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the refused amounts may start the gateway or any other screen.
        assertNull(nextStarted(invest));
    }

    /** Without a known product the detail and its records stop refreshing, and the invest screen sends nothing. */
    @Test
    public void withoutProductNothingSpinsOrCrashes() throws Exception {
        // Built with no extras, so there is no borrowEid to load.
        SwipeToLoadLayout pull = (SwipeToLoadLayout) Robolectric.buildActivity(InvestmentDetailActivity.class).setup().get().findViewById(R.id.swipeLayout);
        pull.setRefreshing(true);
        // Checked straight after the call: without a product the refresh must stop at once.
        assertFalse(pull.isRefreshing());
        Activity records = Robolectric.buildActivity(InvestmentRecordActivity.class).setup().get();
        // Runs pending main-thread work so any load the records screen posted has finished before
        // the check.
        ShadowLooper.idleMainLooper();
        assertFalse(((SwipeToLoadLayout) records.findViewById(R.id.refresh)).isRefreshing());
        // X001 is an id the server answers with "product does not exist".
        InvestmentActivity invest = Robolectric.buildActivity(InvestmentActivity.class, new Intent().putExtra("eid", "X001")).setup().get();
        waitFor(() -> "标的不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(invest, R.id.investment_et_bid_money, "100");
        click(invest, R.id.investment_bt_confirm);
        // Read at once, not waited for, because this refusal happens on the screen without a
        // server reply.
        assertEquals("未获取标信息", ShadowToast.getTextOfLatestToast());
    }

    /** A red packet list first found empty shows the packets a retry finds. */
    @Test
    public void redPacketsShowAfterEmptyRetry() throws Exception {
        Store.User u = server.store().user(loggedInUser("0"));
        // The packets are copied before clearing so they can be put back for the retry.
        List<Map<String, Object>> reds = new ArrayList<>(u.reds);
        u.reds.clear();
        // An amount of 100 is passed in, as the invest screen would pass its entered amount.
        Activity list = Robolectric.buildActivity(InvestmentRedPacketActivity.class, new Intent().putExtra("etBidMoney", "100")).setup().get();
        waitForText(list, "暂无数据");
        u.reds.addAll(reds);
        // Tapping the empty-status view retries the load.
        click(list, R.id.status_view);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        assertTrue(list.findViewById(R.id.recycler_view).isShown());
    }

    /** A load-more cut off by the network keeps the rows shown, and the next pull-up loads that page. */
    @Test
    public void failedLoadMoreKeepsRowsAndPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int page = 1; page <= 2; page++) {
            SwipeToLoadLayout refresh = openList(main, page);
            waitFor(() -> titles(refresh).size() == 10);
            // After the cut-off load-more the list must still be shown with its first 10 rows.
            failLoadMore(refresh);
            assertTrue(refresh.isShown());
            refresh.setLoadingMore(true);
            // Reaching 12 shows the failed page 2 was not skipped or counted as loaded.
            waitFor(() -> titles(refresh).size() == 12);
        }
    }

    /**
     * Builds the detail with the same two extras the list puts on its intent, and waits until an
     * amount in 元 appears, meaning the detail has loaded.
     */
    private static InvestmentDetailActivity openDetail(String borrowEid, String title) throws Exception {
        Intent intent = new Intent().putExtra("borrowEid", borrowEid).putExtra("title", title);
        InvestmentDetailActivity detail = Robolectric.buildActivity(InvestmentDetailActivity.class, intent).setup().get();
        waitForText(detail, "元");
        return detail;
    }

    /** Opens the financing tab's page (1 fixed-term, 2 stable) and returns its list's pull layout. */
    private static SwipeToLoadLayout openList(MainActivity main, int page) {
        click(main, R.id.main_ll_financing);
        // Lets the tab switch attach the financing fragment and its pager before the page is
        // changed.
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        // Page 1 holds the fixed-term fragment and any other page the stable one.
        Class<?> type = page == 1 ? RegularFinancialFragment.class : StableFinancialFragment.class;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FinancingFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (type.isInstance(c)) return (SwipeToLoadLayout) c.getView().findViewById(R.id.refresh);
        }
        // Reached when the child fragment for that page is not attached.
        throw new AssertionError("no list page " + page);
    }

    private static List<String> titles(SwipeToLoadLayout refresh) {
        List<String> out = new ArrayList<>();
        RecyclerView list = refresh.findViewById(R.id.recycler_view);
        // Titles come from the adapter's data rather than from views, so rows not laid out still
        // count.
        for (Object o : ((BaseRecyclerViewAdapter) list.getAdapter()).getData()) out.add(((Financial) o).getBorrowTitle());
        return out;
    }

    private static String money(BigDecimal value) {
        // Two places, half up: 1234.5 gives "1234.50" and 0.005 gives "0.01"; toPlainString avoids
        // exponent form.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
