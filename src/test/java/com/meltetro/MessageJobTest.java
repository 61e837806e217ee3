/*
 * Checks the message center and the My tab's unread mark against messages held in the server's
 * store. Tests edit those message maps directly, to add, remove or mark messages read, and then
 * watch the app's rows and marks change. Rows are read as attached children of the RecyclerView.
 */
package com.meltetro;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.my.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;

/** Message center: list, read. */
public class MessageJobTest extends JobSupport {

    /**
     * Reads the row's alert icon. getChildAt counts attached children, so it matches the position
     * only while the list is not scrolled.
     */
    private static int alert(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.message_center_iv_alter).getVisibility();
    }

    @Test
    public void tappingAMessageReadsItAndMarksItRead() throws Exception {
        Map<String, Object> first = server.store().user(loggedInUser("0")).messages.get(0);
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitForText(a, "注册成功");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // A new unread message shows its alert icon.
        assertEquals(View.VISIBLE, alert(list, 0));
        list.getChildAt(0).performClick();
        // The icon turns INVISIBLE, not GONE, once the read succeeds.
        waitFor(() -> alert(list, 0) == View.INVISIBLE);
        assertEquals("1", first.get("messageStatus"));
    }

    @Test
    public void listPagesByTenAndAFailedReadStaysUnread() throws Exception {
        List<Map<String, Object>> messages = server.store().user(loggedInUser("0")).messages;
        // Copies the first message until there are twelve. Each copy gets an id from the current
        // size, so with one message the ids run x1 to x11.
        while (messages.size() < 12) {
            Map<String, Object> m = new HashMap<>(messages.get(0));
            m.put("messageId", "x" + messages.size());
            messages.add(m);
        }
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The first page holds ten rows. The next load brings the remaining two, for twelve in
        // all.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        a.onLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // There is no third page, so the app shows its no-more-data toast.
        a.onLoadMore();
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        // Deletes the message behind the first row on the server only, so the app's read request
        // for it fails.
        messages.remove(0);
        list.getChildAt(0).performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed read leaves the row's alert icon visible.
        assertEquals(View.VISIBLE, alert(list, 0));
    }

    /** The My tab's mark: hidden once all are read, shown again for a new unread message. */
    @Test
    public void myTabMarksUnreadMessages() throws Exception {
        List<Map<String, Object>> messages = server.store().user(loggedInUser("0")).messages;
        // Every message is marked read before the main screen asks.
        for (Map<String, Object> m : messages) m.put("messageStatus", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        View mark = myTab(controller).findViewById(R.id.message_center_iv_alter);
        // Every earlier answer is handed to the main thread before the new one.
        waitForNoCalls();
        waitFor(() -> mark.getVisibility() == View.GONE);
        messages.get(0).put("messageStatus", "0");
        // Pausing and resuming makes the tab ask again, and now it sees one unread message.
        controller.pause().resume();
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
    }
}
