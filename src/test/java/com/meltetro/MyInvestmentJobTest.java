/*
 * Drives the investment list and investment matching screens in Robolectric against the shared
 * stub server, seeding tenders straight into its Store. tender() adds a record while holding the
 * store's lock. page() finds a ViewPager page's RecyclerView by its fragment argument, and rows()
 * flattens the laid-out rows to text for exact assertions. Each test logs a user in, seeds data
 * and builds the activity. It then polls with waitFor until the asynchronous loads have reached
 * the UI, and only then clicks and asserts. Some tests start their own short-lived HttpServer to
 * serve a cut-off body or a failing response.
 */
package com.meltetro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetro.base.ApiUrls;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.activity.my.InvestmentForMatchingActivity;
import com.meltetro.view.activity.my.MyInvestmentActivity;
import com.meltetro.view.fragment.investment.InThePaymentFragment;

import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My investments and investment matching. */
public class MyInvestmentJobTest extends JobSupport {
    /**
     * Source of tender ids; the pre-increment makes the first seeded id 100001, and being static
     * it keeps ids unique across all tests run in the same JVM.
     */
    private static int tenders = 100000;

    /** A tender of the user in the product, as saveTender records one. */
    static Store.Tender tender(String phone, String borrowEid, String amount) {
        // The stub server answers requests on its own threads, so the store is changed only while
        // holding its monitor, the same lock contractBranches takes to remove a tender.
        Store store = server.store();
        synchronized (store) {
            Store.Tender t = new Store.Tender();
            t.id = ++tenders;
            t.user = store.user(phone);
            t.investor = phone;
            t.product = store.product(borrowEid);
            t.amount = new BigDecimal(amount);
            // Fixed interest, which is the "12.34元" asserted in the first row of the first tab.
            t.interest = new BigDecimal("12.34");
            t.time = "2024-06-20 10:00:00";
            // Inserted at the front of the list, so the tender seeded last comes first in the
            // store's order.
            store.tenders.add(0, t);
            return t;
        }
    }

    /** The list of the ViewPager page built with the given "flag" (or other key's) argument. */
    static RecyclerView page(FragmentActivity activity, int flag) {
        return page(activity, "flag", flag);
    }

    static RecyclerView page(FragmentActivity activity, String key, int value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Bundle.getInt returns 0 for a missing key, so for value 0 a fragment without the key
            // also matches; the first match in fragment manager order wins.
            if (f.getArguments().getInt(key) == value) return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        }
        // No fragment carries the value, so the test fails at once instead of hitting a null view
        // later.
        throw new AssertionError("no page " + value);
    }

    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Only children the RecyclerView has laid out are read, not every adapter item, so callers
        // wait for a loaded page before comparing.
        for (int i = 0; i < list.getChildCount(); i++) out.append(viewText(list.getChildAt(i)));
        return out.toString();
    }

    /** Each tab lists the user's tenders of its state; the contract icon downloads the contract and opens it. */
    @Test
    public void myInvestmentsByStateAndContract() throws Exception {
        String phone = loggedInUser("0");
        // The three tenders are in three products, each of which ends up on a different tab: H001
        // on page 0, H007 on page 1 and H009 on page 2.
        Store.Tender in = tender(phone, "H001", "1000");
        tender(phone, "H007", "2000");
        tender(phone, "H009", "3000");
        MyInvestmentActivity a = Robolectric.buildActivity(MyInvestmentActivity.class).setup().get();
        waitFor(() -> rows(page(a, 0)).contains("房贷宝H001期"));
        // The exact row text: product name, amount with two decimals, rate, interest and term,
        // each ending in a newline.
        assertEquals("房贷宝H001期\n1000.00元\n9.00%\n12.34元\n3个月\n", rows(page(a, 0)));
        click(a, R.id.text2);
        waitFor(() -> rows(page(a, 1)).contains("房贷宝H007期"));
        click(a, R.id.text3);
        waitFor(() -> rows(page(a, 2)).contains("房贷宝H009期"));
        // Tab 2 shows only its own state, so the tender listed on tab 0 must not appear there.
        assertFalse(rows(page(a, 2)).contains("H001"));

        // Mounted storage and granted permissions up front let the contract tap go straight to the
        // download, with no permission prompt as in contractBranches.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        page(a, 0).getChildAt(0).findViewById(R.id.invest_iv_check_contract).performClick();
        // Waits until the download has finished and the viewer intent has been started.
        Intent open = waitForStart(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        File file = new File(open.getData().getPath());
        // The file is named after the tender id, and its body must hold the contract number "HT"
        // plus the id that the stub server puts in the PDF.
        assertEquals("Acme投资合同_tender-" + in.id + ".pdf", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).contains("No. HT" + in.id));
    }

    /** Storage refused, no SD card, a kept copy (opened as is), an empty copy fetched again (here refused by the server). */
    @Test
    public void contractBranches() throws Exception {
        String phone = loggedInUser("0");
        Store.Tender t = tender(phone, "H001", "1000");
        MyInvestmentActivity a = Robolectric.buildActivity(MyInvestmentActivity.class).setup().get();
        waitFor(() -> rows(page(a, 0)).contains("房贷宝H001期"));
        View icon = page(a, 0).getChildAt(0).findViewById(R.id.invest_iv_check_contract);
        // No permissions are granted yet, so this tap only raises a permission request.
        icon.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        // Both permissions are answered as denied, which must produce the permission toast.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未开启文件读取权限", ShadowToast.getTextOfLatestToast());
        // Drops any queued started activities so later nextStarted calls see only what the next
        // taps start.
        shadowOf(a).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // Permissions are now granted but the card is removed; the storage check must fail before
        // any download is tried.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        icon.performClick();
        assertEquals("未检测到sd卡", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pre-creates the file at the exact path the app uses, external storage /
        // ApiUrls.channelCode / name, so the app finds a kept copy.
        File file = new File(new File(Environment.getExternalStorageDirectory(), ApiUrls.channelCode), "Acme投资合同_tender-" + t.id + ".pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "kept".getBytes());
        // A non-empty kept copy is opened as it is: the viewer gets this path, and the content is
        // still "kept", so no download overwrote it.
        icon.performClick();
        assertEquals(file.getPath(), nextStarted(a).getData().getPath());
        assertEquals("kept", new String(Files.readAllBytes(file.toPath())));

        // A zero-length copy counts as missing, so the next tap fetches again; with the tender
        // removed the stub server answers 404.
        Files.write(file.toPath(), new byte[0]);
        synchronized (server.store()) {
            server.store().tenders.remove(t);
        }
        icon.performClick();
        waitFor(() -> "HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
        // The failed download must not open anything.
        assertEquals(null, nextStarted(a));
    }

    /** A contract download cut off mid-transfer is not kept: the next tap downloads the contract again. */
    @Test
    public void cutContractDownloadIsFetchedAgain() throws Exception {
        Store.Tender t = tender(loggedInUser("0"), "H001", "1000");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInvestmentActivity a = Robolectric.buildActivity(MyInvestmentActivity.class).setup().get();
        waitFor(() -> rows(page(a, 0)).contains("房贷宝H001期"));
        // Port 0 lets the OS choose a free port, which is read back to build the URL.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", ex -> {
            // Announces a 1000-byte body but writes only the 9 bytes of a PDF header before
            // closing, so the client sees the stream end early.
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
            ex.close();
        });
        cut.start();
        try {
            ((InThePaymentFragment) a.getSupportFragmentManager().getFragments().get(0)).onContractClick(null, 0,
                    "http://127.0.0.1:" + cut.getAddress().getPort() + "/contract/tender-" + t.id + ".pdf");
            // The toast carries the client's end-of-stream message, which shows the download
            // failed.
            waitFor(() -> "unexpected end of stream".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped in finally so the port is released even if the wait times out.
            cut.stop(0);
        }
        // A real tap now downloads from the stub server; the full contract number in the file
        // proves the truncated file was not kept.
        page(a, 0).getChildAt(0).findViewById(R.id.invest_iv_check_contract).performClick();
        File file = new File(waitForStart(a).getData().getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).contains("No. HT" + t.id));
    }

    /** Ten a page: pulling up loads the next page (a failed pull-up keeps the rows), and at the last page says there is no more. */
    @Test
    public void loadMoreToTheEnd() throws Exception {
        String phone = loggedInUser("0");
        // Eleven tenders with amounts 100 to 110: ten fill page one and one is left for page two.
        for (int i = 0; i < 11; i++) tender(phone, "H001", "" + (100 + i));
        MyInvestmentActivity a = Robolectric.buildActivity(MyInvestmentActivity.class).setup().get();
        waitFor(() -> page(a, 0).getAdapter().getItemCount() == 10);
        // The list sits directly inside the SwipeToLoadLayout, which drives the load-more gesture.
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) page(a, 0).getParent();
        failLoadMore(refresh);
        assertTrue("rows kept after a failed load-more", refresh.isShown());
        refresh.setLoadingMore(true);
        // Page two adds the eleventh row, and the test also waits for the loading flag to drop
        // before pulling again.
        waitFor(() -> page(a, 0).getAdapter().getItemCount() == 11 && !refresh.isLoadingMore());
        refresh.setLoadingMore(true);
        // Checked without waiting: after the short second page, the next pull shows the no-more
        // toast and clears the loading state straight away.
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isLoadingMore());
    }

    /** Opened with the extras MyInvestmentAdapter puts, the screen lists the tender's loans; a row opens the loan page. */
    @Test
    public void matchingListsLoansOfTender() throws Exception {
        String phone = loggedInUser("0");
        Store.Tender t = tender(phone, "H007", "2000");
        // The matching screen and the expected loan URL both use the store's numeric user id as a
        // string.
        String userId = "" + server.store().user(phone).id;
        // The same extras the list adapter passes: tender id, user id and product id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InvestmentForMatchingActivity.class)
                .putExtra("id", "" + t.id).putExtra("userId", userId).putExtra("borrowId", "H007");
        Activity a = Robolectric.buildActivity(InvestmentForMatchingActivity.class, start).setup().get();
        waitForText(a, "HT" + t.id);
        // The screen text is also the failure message, so a mismatch shows what was actually
        // rendered.
        assertTrue(screenText(a), screenText(a).contains("周**\n2000.00元\n100%\n还款中"));
        a.findViewById(R.id.matching_tv_check).performClick();
        Intent web = nextStarted(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The loan URL is built from the agreement number, the amount with two decimals, the
        // tender id, the user id and the product id, in that order.
        assertEquals("https://203.0.113.10/appBorrow/viewLoanDetail.app?agreementNum=HT" + t.id + "&investAmount=2000.00&id="
                + t.id + "&userId=" + userId + "&borrowId=H007", web.getStringExtra("url"));

        // A demand balance of 500 gives the demand-product view a listing, with id "DL" plus the
        // user id and agreement number "HQ" plus the user id.
        server.store().user(phone).demand = new BigDecimal("500");
        start = new Intent(RuntimeEnvironment.getApplication(), InvestmentForMatchingActivity.class).putExtra("type", "currentFinancial")
                .putExtra("id", "DL" + userId).putExtra("userId", userId).putExtra("demandId", "1");
        Activity demand = Robolectric.buildActivity(InvestmentForMatchingActivity.class, start).setup().get();
        waitForText(demand, "HQ" + userId);
        demand.findViewById(R.id.matching_tv_check).performClick();
        assertTrue(nextStarted(demand).getStringExtra("url").startsWith("https://203.0.113.10/appBorrow/viewLoanHuoQiDetail.app?agreementNum=HQ"));

        server.store().user(phone).demand = BigDecimal.ZERO;
        // With the demand balance back to zero, the same start intent now shows the empty text.
        waitForText(Robolectric.buildActivity(InvestmentForMatchingActivity.class, start).setup().get(), "暂无数据");
    }

    /** A server answering 503, or 200 with a page that is not JSON, shows the failure and the retry text. */
    @Test
    public void matchingShowsServerFailure() throws Exception {
        // A one-element array lets the handler lambda read a status that the loop changes later.
        int[] status = {503};
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            // A length of 6 matches the six bytes of "<html>", so the body is complete and only
            // its status or format is wrong.
            ex.sendResponseHeaders(status[0], 6);
            ex.getResponseBody().write("<html>".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        busy.start();
        // Points the activities built afterwards at the busy server through the meltetro.server
        // property.
        System.setProperty("meltetro.server", "http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        try {
            for (int code : new int[]{503, 200}) {
                status[0] = code;
                // Resetting the toasts makes each round assert only the toast it produced itself.
                ShadowToast.reset();
                Activity a = Robolectric.buildActivity(InvestmentForMatchingActivity.class).setup().get();
                waitForText(a, "加载失败，点击重试");
                // A 503 is reported as a connection failure, while a 200 whose body is not JSON is
                // reported as a parse failure.
                assertEquals(code == 200 ? "数据解析失败" : "连接服务器失败,请稍后重试", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            busy.stop(0);
        }
    }
}
