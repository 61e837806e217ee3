/*
 * Checks the rate-coupon and experience-money lists when they are opened without extras. It seeds
 * the logged-in user's records in the stub store, waits for a known row, and then matches the
 * screen text. A final test pages the coupon list through load-more and refresh.
 */
package com.meltetro;

import android.support.v7.widget.RecyclerView;

import com.meltetro.view.activity.my.MyCouponActivity;
import com.meltetro.view.activity.my.MyExperienceActivity;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rate coupons and experience money, as the My tab opens them (no extras). */
public class CouponExperienceJobTest extends JobSupport {

    @Test
    public void couponsListed() throws Exception {
        loggedInUser("0");
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitForText(a, "新手加息券");
        String text = screenText(a);
        // The screen text is the failure message, so a mismatch shows everything that was
        // rendered.
        assertTrue(text, text.contains("周年加息券\n") && text.contains("过期加息券\n") && text.contains("单笔投资5000元以上可用"));
    }

    @Test
    public void experienceMoneyListed() throws Exception {
        Store.User u = server.store().user(loggedInUser("0"));
        // Giving the second experience status "2" and an end date makes it show as accruing until
        // that date.
        u.experiences.get(1).put("status", "2");
        u.experiences.get(1).put("endTime", "2030-01-05");
        MyExperienceActivity a = Robolectric.buildActivity(MyExperienceActivity.class).setup().get();
        waitForText(a, "注册体验金");
        String text = screenText(a);
        assertTrue(text, text.contains("888\n") && text.contains("可使用日期至"));
        assertTrue(text, text.contains("活动体验金\n") && text.contains("将持续付息至2030-01-05") && text.contains("正在计息"));
    }

    /** Load more appends the next page until the last, then says so; a refresh starts over from page 1. */
    @Test
    public void couponPagesEndAtTheLast() throws Exception {
        Store.User u = server.store().user(loggedInUser("0"));
        for (int i = 0; i < 10; i++) {
            // Each copy is a new map, so renaming it leaves the first coupon unchanged.
            Map<String, Object> c = new HashMap<>(u.coupons.get(0));
            c.put("eventName", "加息券" + i);
            u.coupons.add(c);
        }
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) a.findViewById(R.id.refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.setLoadingMore(true);
        // The seeded coupons plus ten copies total 13, so the second page brings the last 3.
        waitFor(() -> list.getAdapter().getItemCount() == 13 && !refresh.isLoadingMore());
        refresh.setLoadingMore(true);
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        assertTrue(!refresh.isLoadingMore());
        refresh.setRefreshing(true);
        waitFor(() -> !refresh.isRefreshing());
        // A refresh asks for page 1 again and replaces the list, giving 10 rows rather than 13.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
