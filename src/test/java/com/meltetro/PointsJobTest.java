/*
 * Checks the points screen: the history list, paging by twenty, the running total, switching
 * between the history and rules views, and an empty history. Data is seeded by editing the
 * logged-in user's live points list in the stub store, so the server sees each change on its next
 * request.
 */
package com.meltetro;

import android.support.v7.widget.RecyclerView;

import com.meltetro.view.activity.my.IntegralActivity;
import com.selvenor.views.swipetoloadlayout.SwipeRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Points: history and rules. */
public class PointsJobTest extends JobSupport {

    @Test
    public void pointsShowHistoryThenRules() throws Exception {
        // A new user starts with one registration record worth 100, as the next assertions expect.
        loggedInUser("0");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        waitForText(a, "注册奖励");
        String shown = screenText(a);
        assertTrue(shown.contains("100\n积分记录") && shown.contains("注册奖励\n100\n增加"));
        // The first and last index are equal only if the record text appears once on screen.
        assertEquals("the one record shows once", shown.indexOf("注册奖励"), shown.lastIndexOf("注册奖励"));
        click(a, R.id.integral_tv_rule);
        waitForText(a, "邀请好友注册");
    }

    @Test
    public void historyPagesByTwentyAndSaysWhenEmpty() throws Exception {
        // This is the store's own list, not a copy, so additions and the later clear change what
        // the server returns.
        List<Map<String, Object>> points = server.store().user(loggedInUser("0")).points;
        for (int i = 0; i < 24; i++) {
            // Twenty-four copies of the registration record, each worth -1, bring the history to
            // 25 records.
            Map<String, Object> p = new HashMap<>(points.get(0));
            p.put("creditScore", "-1");
            points.add(p);
        }
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(screenText(a).contains("-1\n减少"));
        a.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // The total is 100 + 24 × (-1) = 76.
        assertEquals("76", text(a, R.id.tv_accumulative_integral));
        click(a, R.id.integral_tv_rule);
        waitForText(a, "邀请好友注册");
        // Returning from the rules view reloads from page one, so the list drops back to 20 rows.
        click(a, R.id.integral_tv_record);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        a.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        a.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        // The 25 records are all loaded, so a further pull only shows the no-more toast.
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        a.onRefresh(SwipeRefreshLayoutDirection.TOP);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        points.clear();
        // After the list is emptied, a top refresh must show the empty toast and remove the old
        // rows.
        a.onRefresh(SwipeRefreshLayoutDirection.TOP);
        waitFor(() -> "暂无积分记录".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !screenText(a).contains("减少"));
    }
}
