/*
 * Robolectric tests of MainActivity's account tab against a stub server store. Each test seeds
 * users and records through server.store(), opens the tab with myTab, and waits for the figures
 * the tab fetches. It then clicks rows and checks which activity starts next, or which toast
 * appears. The helpers loggedInUser, waitForText, click, nextStarted and waitForStart come from
 * JobSupport.
 */
package com.meltetro;

import android.app.Activity;

import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.my.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/** Account overview: the My tab of the main screen. */
public class AccountJobTest extends JobSupport {

    /** Income, total assets and balance of the user; the rows open their screens; new figures on return. */
    @Test
    public void myTabShowsAccountAndOpensRows() throws Exception {
        // The tender below is linked to this user, so its amount and interest count toward the
        // figures the tab shows.
        Store.User user = server.store().user(loggedInUser("1000"));
        Store.Tender tender = new Store.Tender();
        tender.user = user;
        tender.product = server.store().product("H001");
        // The expected figures follow: income 12.50, and total 1000 + 500 + 12.5 = 1512.50元.
        tender.amount = new BigDecimal("500");
        tender.interest = new BigDecimal("12.5");
        server.store().tenders.add(tender);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = myTab(controller);
        waitForText(main, "1000.00元");
        // The tab asks twice; the second answer must arrive before the balance changes.
        waitForNoCalls();
        // Income shows two decimals with no unit. The total assets carry the 元 unit.
        assertEquals("12.50", text(main, R.id.tv_accumulated_income));
        assertEquals("1512.50元", text(main, R.id.tv_total_assets));

        // rows and screens are parallel arrays, so row i must start screens[i]. Keep both in the
        // same order when adding a row.
        int[] rows = {R.id.ll_recharge_my, R.id.ll_withdraw_my, R.id.rl_my_investment, R.id.rl_my_bank_manage,
                R.id.rl_my_capital_subsidiary, R.id.rl_my_automatic_bid, R.id.rl_my_assignment_debt,
                R.id.rl_my_red_packets, R.id.rl_my_red_coupon, R.id.rl_my_experience, R.id.rl_my_integral,
                R.id.rl_my_invite_friends, R.id.rl_my_message_center, R.id.rl_my_other};
        Class<?>[] screens = {RechargeActivity.class, WithdrawActivity.class, MyInvestmentActivity.class,
                BindBankCardActivity.class, CapitalDetailActivity.class, AutomaticBidActivity.class,
                CreditAssignmentActivity.class, MyRedPacketActivity.class, MyCouponActivity.class,
                MyExperienceActivity.class, IntegralActivity.class, InviteFriendActivity.class,
                MessageCenterActivity.class, OtherActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // Compares by class name the component of the intent the click started.
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        // The balance changes in the store after the first load, so the tab must fetch again for
        // 800.00元 to appear.
        user.balance = new BigDecimal("800");
        // Pauses and resumes the activity the way leaving and returning would.
        controller.pause().stop().restart().start().resume();
        waitForText(main, "800.00元");
    }

    /** Logged out: zeros, and a row's screen whose call the server answers with 401 opens log in. */
    @Test
    public void loggedOutShowsZerosAndRowsAskToLogIn() throws Exception {
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class));
        // Logged out, the figures are plain zeros without decimals, unlike the 0.00元 shown for a
        // logged-in zero balance.
        assertEquals("0元", text(main, R.id.tv_account_balance));
        assertEquals("0元", text(main, R.id.tv_total_assets));
        assertEquals("0", text(main, R.id.tv_accumulated_income));
        click(main, R.id.rl_my_capital_subsidiary);
        // Starts the intent the row produced, so CapitalDetailActivity makes its own call. The
        // server's 401 must then make it start LoginActivity.
        Activity capital = Robolectric.buildActivity(CapitalDetailActivity.class, nextStarted(main)).setup().get();
        assertEquals(LoginActivity.class.getName(), waitForStart(capital).getComponent().getClassName());
    }

    /** The withdraw row follows the account: company form, zero balance, no escrow account yet. */
    @Test
    public void withdrawRowFollowsTheAccount() throws Exception {
        String company = loggedInUser("100");
        // typeId "1" on this user is what sends the withdraw row to WithDrawForCompanyActivity, as
        // the assertion below requires.
        server.store().user(company).typeId = "1";
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class));
        waitForText(main, "100.00元");
        click(main, R.id.ll_withdraw_my);
        assertEquals(WithDrawForCompanyActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A second logged-in user, with a zero balance, is used for the next tab.
        loggedInUser("0");
        main = myTab(Robolectric.buildActivity(MainActivity.class));
        waitForText(main, "0.00元");
        click(main, R.id.ll_withdraw_my);
        // With a zero balance, a toast appears and no screen is started.
        assertEquals("您的余额为0，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(main));

        // A user created with newUser(false) and logged in. The tab offers escrow registration,
        // withdraw opens the web view, and afterwards the store marks the user's escrow as set.
        String phone = newUser(false);
        logIn(phone);
        MainActivity fresh = myTab(Robolectric.buildActivity(MainActivity.class));
        waitForText(fresh, "注册托管账户");
        click(fresh, R.id.ll_withdraw_my);
        assertEquals(ThirdPartyWebView.class.getName(), waitForStart(fresh).getComponent().getClassName());
        assertEquals(true, server.store().user(phone).escrow);
    }
}
