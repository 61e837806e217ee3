/*
 * Runs withdrawals for personal and company users, and card binding, against the test server's
 * Store, whose users, cards, balances and logs the tests set up and read back. The helpers add a
 * card row to a user, click a button and read the latest toast, and check that a submission opened
 * the payment gateway web view with the amount in its form data. Each test logs in a fresh user
 * with a starting balance, builds the screen and waits for its server answers. It then checks both
 * the screen and the Store after the steps.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.my.BindBankCardActivity;
import com.meltetro.view.activity.my.RechargeActivity;
import com.meltetro.view.activity.my.SelectBankCardActivity;
import com.meltetro.view.activity.my.WithDrawForCompanyActivity;
import com.meltetro.view.activity.my.WithdrawActivity;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal withdrawal, company withdrawal, binding a bank card. */
public class WithdrawJobTest extends JobSupport {

    /**
     * Adds a card in the shape the server returns and appends it to the user's cards, so cards are
     * listed in the order added and the first one added is shown first. An empty province also
     * gives an empty city, which makes the withdraw screen ask for a province. Any other province
     * gets city 110101. The map is returned so a test can read what the server later writes into
     * it.
     */
    private static Map<String, Object> card(Store.User user, String bank, String code, String account, String province) {
        Map<String, Object> card = new HashMap<>();
        card.put("bankName", bank);
        card.put("bankCode", code);
        card.put("bankAccount", account);
        card.put("provinceCode", province);
        card.put("cityCode", province.isEmpty() ? "" : "110101");
        user.cards.add(card);
        return card;
    }

    /**
     * getTextOfLatestToast returns the last toast shown so far, so a click that shows no toast
     * would return an earlier toast.
     */
    private static String toastOf(Activity activity, int button) {
        click(activity, button);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The gateway opens after the server answers, so this waits for the start. The amount is
     * posted with two decimals, so typing "100" is checked as value="100.00".
     */
    private static void submitted(Activity activity, String amount) throws Exception {
        Intent gateway = waitForStart(activity);
        assertEquals(ThirdPartyWebView.class.getName(), gateway.getComponent().getClassName());
        assertEquals("提现", gateway.getStringExtra("title"));
        assertTrue(gateway.getStringExtra("postData").contains("name=\"Amount\" value=\"" + amount + "\""));
    }

    /** Another card is chosen, its province and city picked, and the balance falls. */
    @Test
    public void personalWithdrawal() throws Exception {
        // The first card has a province and the second has none, which drives whether the province
        // row is shown.
        String phone = loggedInUser("500");
        Store.User user = server.store().user(phone);
        card(user, "招商银行", "10", "6222000000001111", "110000");
        Map<String, Object> second = card(user, "工商银行", "2", "6222000000002222", "");
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity withdraw = controller.get();
        waitForText(withdraw, "尾号1111");
        assertTrue(screenText(withdraw).contains("账户余额：500.0"));
        // The province row stays hidden while the selected card already has a province.
        assertEquals(View.GONE, withdraw.findViewById(R.id.withdraw_rl_select_province).getVisibility());

        click(withdraw, R.id.withdraw_rl_select_bank);
        Intent choose = nextStarted(withdraw);
        // The card chooser is built from the Intent the withdraw screen started. Its result is
        // handed back by hand with receiveResult, since the two screens were built separately.
        SelectBankCardActivity select = Robolectric.buildActivity(SelectBankCardActivity.class, choose).setup().get();
        RecyclerView cards = (RecyclerView) select.findViewById(R.id.recycler_view);
        waitFor(() -> cards.getChildCount() == 2);
        // Tapping row 1 chooses the second card, and the chooser finishes with it as its result.
        tapRow(cards, 1);
        ShadowActivity result = shadowOf(select);
        assertTrue(select.isFinishing());
        shadowOf(withdraw).receiveResult(choose, result.getResultCode(), result.getResultIntent());
        assertTrue(screenText(withdraw).contains("尾号2222") && screenText(withdraw).contains("工商银行"));
        // The chosen card has no province, so the province row appears.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.withdraw_rl_select_province).getVisibility());

        click(withdraw, R.id.withdraw_select_tv_province);
        // Choosing entries 2 and 1 gives 江苏省无锡市 on screen, stored later as 320000 and 320200.
        pick(withdraw, 2, 1);
        assertTrue(screenText(withdraw).contains("江苏省无锡市"));
        type(withdraw, R.id.ce_withdraw_money, "100");
        click(withdraw, R.id.bt_confirm);
        submitted(withdraw, "100.00");
        // The balance is 500 − 100 = 400.00. compareTo ignores scale, so 400 and 400.00 count as
        // equal.
        assertEquals(0, new BigDecimal("400.00").compareTo(user.balance));
        // Submitting also saved the picked province and city onto the card on the server.
        assertEquals("320000", second.get("provinceCode"));
        assertEquals("320200", second.get("cityCode"));
        // The province is cleared on the server and the screen is paused and resumed. The screen
        // reloads the card and the balance, and asks for a province again before a new withdrawal.
        second.put("provinceCode", "");
        controller.pause().resume();
        waitForText(withdraw, "账户余额：400.0");
        type(withdraw, R.id.ce_withdraw_money, "50");
        assertEquals("请选择省市", toastOf(withdraw, R.id.bt_confirm));
    }

    /** Personal withdrawal rules: no amount, zero, more than the balance, no province, no card, no balance. */
    @Test
    public void personalWithdrawalRules() throws Exception {
        String phone = loggedInUser("500");
        card(server.store().user(phone), "工商银行", "2", "6222000000003333", "");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw, "尾号3333");
        // The pairs are what is typed and the toast expected. An empty field and "." both count as
        // no amount, 0 is below the 10.0 minimum, and 500.01 exceeds the 500 balance. 100 passes
        // those checks but stops at the missing province. The checks run in that order.
        String[][] cases = {{"", "请输入提现金额"}, {".", "请输入提现金额"}, {"0", "提现金额必须大于或等于10.0元"},
                {"500.01", "您的可提现金额为500.0"}, {"100", "请选择省市"}};
        for (String[] c : cases) {
            type(withdraw, R.id.ce_withdraw_money, c[0]);
            assertEquals(c[1], toastOf(withdraw, R.id.bt_confirm));
        }
        // None of the refused attempts touched the balance.
        assertEquals(0, new BigDecimal("500").compareTo(server.store().user(phone).balance));

        // A new login leaves the new user with no card, so the valid amount is refused for lack of
        // a bound card.
        loggedInUser("500");
        WithdrawActivity noCard = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(noCard, "账户余额：500.0");
        type(noCard, R.id.ce_withdraw_money, "100");
        assertEquals("您还没有绑定银行卡", toastOf(noCard, R.id.bt_confirm));

        // A user with a card but a balance of 0 is refused for an insufficient balance and sent to
        // RechargeActivity.
        card(server.store().user(loggedInUser("0")), "招商银行", "10", "6222000000004444", "110000");
        WithdrawActivity empty = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(empty, "尾号4444");
        type(empty, R.id.ce_withdraw_money, "100");
        assertEquals("您的余额不足,请充值", toastOf(empty, R.id.bt_confirm));
        assertEquals(RechargeActivity.class.getName(), nextStarted(empty).getComponent().getClassName());
    }

    /** A company types the card number and picks bank and region; the same calls move the money. */
    @Test
    public void companyWithdrawal() throws Exception {
        String phone = loggedInUser("300");
        // typeId is set to "1" before the company screen loads its data.
        server.store().user(phone).typeId = "1";
        ActivityController<WithDrawForCompanyActivity> controller =
                Robolectric.buildActivity(WithDrawForCompanyActivity.class).setup();
        WithDrawForCompanyActivity company = controller.get();
        waitForText(company, "300.0元");
        type(company, R.id.withdraw_et_money, ".");
        // The company checks run in this order: amount, bank, card number, then province. Each is
        // met in turn below.
        assertEquals("请输入提现金额", toastOf(company, R.id.withdraw_bt_company));
        type(company, R.id.withdraw_et_money, "120");
        assertEquals("请选择所属银行", toastOf(company, R.id.withdraw_bt_company));
        click(company, R.id.withdraw_tv_select_bank);
        // Entry 6 of the bank picker is shown as 招商银行.
        pick(company, 6);
        assertEquals("请输入提现银行卡卡号", toastOf(company, R.id.withdraw_bt_company));
        type(company, R.id.withdraw_et_bank_card, "6222333344445555");
        assertEquals("请选择省市", toastOf(company, R.id.withdraw_bt_company));
        assertTrue(screenText(company).contains("招商银行"));
        click(company, R.id.withdraw_tv_province);
        // Entries 4 and 1 give 广东省深圳市.
        pick(company, 4, 1);
        assertTrue(screenText(company).contains("广东省深圳市"));
        click(company, R.id.withdraw_bt_company);
        submitted(company, "120.00");
        Store.User user = server.store().user(phone);
        // The balance is 300 − 120 = 180.00. The log remark names the last four digits of the
        // typed card number.
        assertEquals(0, new BigDecimal("180.00").compareTo(user.balance));
        assertEquals("提现到尾号5555的银行卡", user.logs.get(0).get("logRemark"));
        // After resume the bank choice is back to its "选择银行" placeholder. Even with an amount and
        // a card number typed, the bank check fails first.
        controller.pause().resume();
        waitForText(company, "180.0元");
        assertTrue(screenText(company).contains("选择银行"));
        type(company, R.id.withdraw_et_money, "50");
        type(company, R.id.withdraw_et_bank_card, "6222333344445555");
        assertEquals("请选择所属银行", toastOf(company, R.id.withdraw_bt_company));
    }

    /** A card bound through the gateway is listed, and then offered for withdrawal. */
    @Test
    public void bindCardThenWithdrawToIt() throws Exception {
        // A user with 200 and no card sees the empty-list message and the add button.
        String phone = loggedInUser("200");
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        waitForText(bind, "+ 添加银行卡");
        assertTrue(screenText(bind).contains("暂未绑定银行卡"));
        bind.findViewById(R.id.bind_card_tv_add).performClick();
        // When the gateway has been started, the server has already added a card, which is why the
        // card at index 0 can be read next.
        Intent gateway = waitForStart(bind);
        assertEquals("绑定银行卡", gateway.getStringExtra("title"));
        String account = (String) server.store().user(phone).cards.get(0).get("bankAccount");
        // The last four digits identify that card in both the masked list and the withdraw screen.
        String tail = account.substring(account.length() - 4);

        BindBankCardActivity again = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        waitForText(again, "**** **** **** " + tail);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw, "尾号" + tail);
        assertTrue(screenText(withdraw).contains("招商银行"));
        // The cards are cleared on the server and a refresh is triggered. The refreshed list shows
        // the empty message and no longer shows the card.
        server.store().user(phone).cards.clear();
        ((SwipeToLoadLayout) again.findViewById(R.id.refresh)).setRefreshing(true);
        waitForText(again, "暂未绑定银行卡");
        assertFalse(screenText(again).contains(tail));
    }
}
