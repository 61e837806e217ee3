/*
 * Covers the borrower screens opened from OtherActivity: the borrowing list, with repaying and
 * viewing the contract, and borrower authorization. Repaying and authorizing both hand off to the
 * gateway web page. Each test seeds or reads the logged-in user's borrowings and plan in the stub
 * store, acts on the screen, and then checks both the started intent and the store.
 */
package com.meltetro;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.MyBorrowActivity;
import com.meltetro.view.activity.my.MyBorrowManagementActivity;
import com.meltetro.view.activity.my.OtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My borrowings and repay, borrower authorization (both opened from OtherActivity). */
public class BorrowJobTest extends JobSupport {

    /**
     * The target class is asserted before the screen is built, so a wrong entry fails here with
     * both class names shown.
     */
    private static <T extends android.app.Activity> T fromOther(int entry, Class<T> screen) throws Exception {
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        click(other, entry);
        Intent next = nextStarted(other);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * A gateway hand-off is the web view screen with the given title and the server's gateway.app
     * address as its url extra.
     */
    private static void assertGateway(Intent page, String title) {
        assertEquals(ThirdPartyWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "gateway.app", page.getStringExtra("url"));
    }

    @Test
    public void repayingTheLastInstalmentOpensGatewayAndMovesLoanToRepaid() throws Exception {
        String phone = loggedInUser("5000");
        Map<String, Object> loan = server.store().user(phone).borrowings.get(0);
        // Moving the seeded loan to period 3, with a matching repay id, makes this repayment the
        // last instalment.
        loan.put("currentPeriod", "3");
        loan.put("erepayId", loan.get("eid") + "-3");
        MyBorrowActivity a = fromOther(R.id.my_fragment_tv_borrow, MyBorrowActivity.class);
        waitForText(a, "个人消费借款");
        // The row shows amount, rate, period 3/3, the instalment due and the repay button, in that
        // order.
        assertTrue(screenText(a).contains("个人消费借款\n3000.00元\n9.6%\n3/3\n1024.00元\n还款"));
        click(a, R.id.my_borrow_tv_repayment);
        assertGateway(waitForStart(a), "还款");
        assertEquals("2", loan.get("repaymentStatus"));
        // 5000 minus the 1024.00 instalment gives 3976.00; setScale(2) makes the string compare
        // independent of the stored scale.
        assertEquals("3976.00", server.store().user(phone).balance.setScale(2).toPlainString());
        click(a, R.id.text3);
        // After the third tab is chosen, the second fragment in the manager holds the repaid list.
        View paid = a.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> viewText(paid).contains("个人消费借款\n3000.00元\n9.6%\n3/3\n已还款"));
    }

    @Test
    public void agreementOpensOnFirstTapAndRepayNeedsBalance() throws Exception {
        loggedInUser("100");
        // Storage permission and a mounted card let the app write the contract PDF, which must be
        // non-empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyBorrowActivity a = fromOther(R.id.my_fragment_tv_borrow, MyBorrowActivity.class);
        waitForText(a, "个人消费借款");
        click(a, R.id.my_borrow_iv_check_contract);
        Intent pdf = waitForStart(a);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertTrue(new File(pdf.getData().getPath()).length() > 0);
        click(a, R.id.my_borrow_tv_repayment);
        // A balance of 100 cannot cover the 1024.00 instalment, so the server refuses and no
        // intent is started.
        waitFor(() -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(a));
    }

    @Test
    public void authorizationSendsTheChosenTypeThroughTheGateway() throws Exception {
        String phone = loggedInUser("0");
        MyBorrowManagementActivity a = fromOther(R.id.rl_my_borrow_management, MyBorrowManagementActivity.class);
        click(a, R.id.borrow_ll_second);
        click(a, R.id.borrow_bt_confirm);
        Intent page = waitForStart(a);
        assertGateway(page, "借款授权管理");
        assertTrue(page.getStringExtra("postData").contains("action=\"" + server.baseUrl() + "gateway.app\""));
        // The second option sends authorizeType "3" and the first sends "2".
        assertEquals("3", server.store().user(phone).plan.get("authorizeType"));
        click(a, R.id.borrow_ll_first);
        click(a, R.id.borrow_bt_confirm);
        waitForStart(a);
        assertEquals("2", server.store().user(phone).plan.get("authorizeType"));
    }
}
