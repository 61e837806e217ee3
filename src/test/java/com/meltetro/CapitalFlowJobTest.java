/*
 * Tests the capital-flow screen. Records are seeded straight into the user's log list in the stub
 * store. The list is then paged with load-more, narrowed by a start and end date, and filtered by
 * a type chosen from a popup list. SwipeToLoadLayout's loading and refreshing flags serve both to
 * trigger requests and to wait for them to end.
 */
package com.meltetro;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltetro.view.activity.my.CapitalDetailActivity;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Capital flow: the user's records, paged, within a date range and of a chosen type. */
public class CapitalFlowJobTest extends JobSupport {

    /**
     * Appends one log entry with the keys the store's capital records use.
     */
    private static void record(List<Map<String, Object>> logs, String code, String type, String amount, String time, String remark) {
        Map<String, Object> log = new HashMap<>();
        log.put("tradeCode", code);
        log.put("transType", type);
        log.put("transAmount", amount);
        log.put("transTime", time);
        log.put("logRemark", remark);
        logs.add(log);
    }

    @Test
    public void recordsPagedFilteredByDatesAndType() throws Exception {
        List<Map<String, Object>> logs = server.store().user(loggedInUser("0")).logs;
        // Eleven recharges dated on days 1 to 9 of a month (i % 9 + 1 wraps 9, 10 to days 1, 2)
        // plus one 2020 withdrawal make 12 records.
        for (int i = 0; i < 11; i++) record(logs, "RECHARGE", "充值", "+10.00", "2024-06-0" + (i % 9 + 1) + " 10:00:00", "账户充值");
        record(logs, "WITHDRAW", "提现", "-50.00", "2020-01-15 10:00:00", "提现到尾号1111的银行卡");
        CapitalDetailActivity capital = Robolectric.buildActivity(CapitalDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) capital.findViewById(R.id.recycler_view);
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) capital.findViewById(R.id.refresh);
        // The first page holds 10 records, so the next load brings only the remaining 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        waitForText(capital, "账户充值");
        refresh.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        waitFor(() -> !refresh.isLoadingMore());
        refresh.setLoadingMore(true);
        // With all 12 shown, a further load-more answers at once with the end-of-data toast.
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());

        click(capital, R.id.capital_tv_start_time);
        pick(capital, 2020, 1, 1);
        click(capital, R.id.capital_tv_end_time);
        // January 2020 brackets only the withdrawal, so the query returns exactly one record.
        pick(capital, 2020, 1, 31);
        assertTrue(screenText(capital).contains("2020-01-01\n2020-01-31"));
        click(capital, R.id.capital_tv_query);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitForText(capital, "提现到尾号1111的银行卡");

        click(capital, R.id.capital_tv_filtrate);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A refresh while the popup is open must not close it, and the next click on the filter
        // toggles it shut.
        refresh.setRefreshing(true);
        waitFor(() -> !refresh.isRefreshing());
        click(capital, R.id.capital_tv_filtrate);
        assertFalse(popup.isShowing());
        click(capital, R.id.capital_tv_filtrate);
        ListView types = (ListView) popup.getContentView().findViewById(R.id.listView);
        assertEquals(8, types.getCount());
        // Position 1 of the 8 types is the recharge type; the popup closes after a short delay,
        // hence the 200 ms idle.
        types.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(popup.isShowing());
        assertEquals("充值", text(capital, R.id.capital_tv_filtrate));
        click(capital, R.id.capital_tv_query);
        // Recharges combined with the January 2020 range match nothing, so the empty-list text
        // shows.
        waitForText(capital, "暂无数据");
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
