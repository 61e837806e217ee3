/*
 * Drives the credit-transfer and red-packet screens under Robolectric against the stub server.
 * Each test logs in a fresh user and builds the activity. It polls with waitFor because lists fill
 * only after a server reply, then checks the screen rows and the changed records in the shared
 * server store. Pager pages and their row text are read through helpers reused from
 * MyInvestmentJobTest.
 */
package com.meltetro;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetro.view.activity.my.AssignmentDetailActivity;
import com.meltetro.view.activity.my.CreditAssignmentActivity;
import com.meltetro.view.activity.my.MyRedPacketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import stubserver.Store;

import static com.meltetro.MyInvestmentJobTest.page;
import static com.meltetro.MyInvestmentJobTest.rows;
import static com.meltetro.MyInvestmentJobTest.tender;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Debt transfer and red packets. */
public class AssignmentRedPacketJobTest extends JobSupport {

    /** The transferable tab lists the tenders in repayment; a row opens the detail; the other tabs page in. */
    @Test
    public void transferableTendersAndDetail() throws Exception {
        String phone = loggedInUser("0");
        // Two tenders are seeded, but the assertions expect only H007 on the transferable page, so
        // the store's seeding of these names decides which one qualifies.
        tender(phone, "H007", "2000");
        tender(phone, "H001", "1000");
        CreditAssignmentActivity a = Robolectric.buildActivity(CreditAssignmentActivity.class).setup().get();
        waitFor(() -> rows(page(a, "position", 0)).contains("房贷宝H007期"));
        String row = rows(page(a, "position", 0));
        // The row text is the failure message, so a mismatch prints the whole row; each value is
        // matched with its trailing newline, so it must end a field rather than merely occur
        // inside a longer one.
        assertTrue(row, row.contains("2000.00\n") && row.contains("2012.34\n") && row.contains("2024-06-20 10:00:00\n"));
        assertFalse(row.contains("H001"));
        click(a, R.id.credit_assignment_tv_end);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // An empty string means the end tab's page holds no rows at all.
        assertEquals("", rows(page(a, "position", 2)));

        tapRow(page(a, "position", 0), 0);
        // The detail screen is built from the very intent the row tap started, so it sees the
        // extras the list passed.
        Activity detail = Robolectric.buildActivity(AssignmentDetailActivity.class, nextStarted(a)).setup().get();
        assertTrue(screenText(detail).startsWith("新宝宝第一期\n"));
    }

    private static Map<String, Object> red(String phone, String name) {
        // A linear scan that returns the first packet with that activity name, or null when none
        // matches.
        for (Map<String, Object> r : server.store().user(phone).reds) if (name.equals(r.get("activityName"))) return r;
        return null;
    }

    /**
     * Only the first row is looked at, so each test relies on its target packet being the first
     * row of that page.
     */
    private static View openButton(RecyclerView list) {
        return list.getChildAt(0).findViewById(R.id.tv_red_packet_open);
    }

    /** Each tab lists its kind of packet; opening the cash packet credits the user and the list shows it opened. */
    @Test
    public void redPacketsByKindAndOpenCash() throws Exception {
        String phone = loggedInUser("0");
        MyRedPacketActivity a = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        // The wait keys on a row from the loaded list before any row text is compared, since the
        // page starts empty.
        waitFor(() -> rows(page(a, 0)).contains("过期抵现红包"));
        assertTrue(rows(page(a, 0)).contains("￥10\n新手抵现红包\n单笔投资1000元以上可用"));
        // The third tab button selects pager page 2.
        click(a, R.id.text3);
        waitFor(() -> rows(page(a, 2)).contains("注册现金红包"));
        assertFalse(rows(page(a, 2)).contains("抵现"));
        assertEquals(View.VISIBLE, openButton(page(a, 2)).getVisibility());
        openButton(page(a, 2)).performClick();
        waitFor(() -> openButton(page(a, 2)).getVisibility() == View.GONE);
        assertEquals("1", red(phone, "注册现金红包").get("status"));
        // BigDecimal.equals also compares scale, so the credited balance must be stored as exactly
        // 8.88 on top of the starting "0".
        assertEquals(new BigDecimal("8.88"), server.store().user(phone).balance);
    }

    /** A full-amount packet opens into a usable one without money; opening it again is refused with the server's word. */
    @Test
    public void fullPacketOpensUsableOnce() throws Exception {
        String phone = loggedInUser("0");
        MyRedPacketActivity a = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        click(a, R.id.text2);
        waitFor(() -> rows(page(a, 1)).contains("满额红包"));
        View open = openButton(page(a, 1));
        // Both clicks go out before any reply is handled, so the server answers the second one
        // after the first has already opened the packet; that second answer is the refusal toast.
        open.performClick();
        open.performClick();
        waitFor(() -> "该红包不能打开".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> openButton(page(a, 1)).getVisibility() == View.GONE);
        assertEquals("6", red(phone, "满额红包").get("status"));
        // signum is used instead of equals so that any scale of zero passes.
        assertEquals(0, server.store().user(phone).balance.signum());
    }
}
