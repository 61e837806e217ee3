/*
 * Opens, under Robolectric, screens that no other screen of the app starts, each built straight
 * from an Intent that carries the string extras its code reads. The tests then check the text each
 * screen shows and the screens it starts. The JobSupport helpers do the waiting and reading.
 * Opening a screen with no extras checks the toast it shows when its id is missing. The WeChat
 * test first resolves the manifest entry that WeChat targets, then hands the entry screen two
 * kinds of message.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meltetro.view.activity.SplashGuideActivity;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.financial.ProjectIntroduceActivity;
import com.meltetro.view.activity.financial.RegularFinancialDetailActivity;
import com.meltetro.view.activity.more.CompanyAddressActivity;
import com.meltetro.view.activity.more.CooperativePartnerActivity;
import com.meltetro.view.activity.more.SinaMicroblogActivity;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.activity.more.WeiXinActivity;
import com.meltetro.view.activity.my.RechargeOrWithdrawSuccessActivity;
import com.meltetro.view.activity.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app starts, opened by an Intent with the extras their code reads. */
public class UnstartedScreensJobTest extends JobSupport {

    /**
     * Extras come as key, value pairs, so open(X, "a", "1", "b", "2") puts a=1 and b=2. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key, and every extra is a String.
     * setup() runs the lifecycle through resume, so the screen is showing when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void projectIntroduceShowsBorrowDetail() throws Exception {
        // The screen is built with only the bid id H001, so everything on it after this comes from
        // loading that id.
        ProjectIntroduceActivity intro = open(ProjectIntroduceActivity.class, "borrowEid", "H001");
        // The project text arrives after setup returns, so the test waits for it instead of
        // reading the screen at once.
        waitForText(intro, "个人住房装修");
        // The trailing newline makes the match end where the section title ends.
        assertTrue(screenText(intro).contains("项目介绍\n"));
        waitForText(intro, "项目描述：");
        // With no borrowEid the screen toasts that it got no bid details. This second screen is
        // not kept, because only its toast matters.
        open(ProjectIntroduceActivity.class);
        assertEquals("未获取标详情", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regularFinancialDetailShowsProductAndLeadsOn() throws Exception {
        // The title extra is what the header shows; borrowEid selects what is loaded.
        RegularFinancialDetailActivity detail = open(RegularFinancialDetailActivity.class, "title", "房贷宝H001期", "borrowEid", "H001");
        // The 9.00% rate appearing marks the detail load as finished, so the checks below see the
        // loaded values.
        waitForText(detail, "9.00%");
        assertTrue(screenText(detail).contains("房贷宝H001期\n"));
        // The three lines must appear together in this order: the period, the limit label and the
        // repayment mode.
        assertTrue(screenText(detail).contains("3个月\n投资限额\n按月付息到期还本\n"));
        // Confirming starts InvestmentActivity and hands it the loaded detail as a Serializable
        // extra.
        click(detail, R.id.regular_financial_bt_confirm);
        Intent invest = nextStarted(detail);
        assertEquals(InvestmentActivity.class.getName(), invest.getComponent().getClassName());
        assertNotNull(invest.getSerializableExtra("financialDetail"));
        click(detail, R.id.regular_financial_tv_safety_guarantee);
        assertEquals(WebViewActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // Without the bid id the toast says that no bid id was received.
        open(RegularFinancialDetailActivity.class);
        assertEquals("未获取标id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeOrWithdrawSuccessFollowsFlag() {
        // The flag chooses the wording: "1" gives the recharge-submitted texts and "2" the
        // withdrawal-submitted ones. It is passed as a String because open only puts strings.
        assertTrue(screenText(open(RechargeOrWithdrawSuccessActivity.class, "flag", "1")).contains("充值提交成功\n充值金额\n"));
        assertTrue(screenText(open(RechargeOrWithdrawSuccessActivity.class, "flag", "2")).contains("提现提交成功\n提现金额\n"));
    }

    @Test
    public void plainScreensShowTitles() {
        // These screens read no extras, so each check is only its title line.
        assertTrue(screenText(open(CompanyAddressActivity.class)).contains("公司地址\n"));
        assertTrue(screenText(open(CooperativePartnerActivity.class)).contains("合作伙伴\n"));
        assertTrue(screenText(open(SinaMicroblogActivity.class)).contains("新浪微博\n"));
        assertTrue(screenText(open(WeiXinActivity.class)).contains("微信公众号\n"));
    }

    /** WeChat reaches WXEntryActivity by the alias in the app's own package; a message request opens the app. */
    @Test
    public void wxEntryThroughAlias() {
        // The class name given here sits in com.meltetro.wxapi, not in the view.activity.wxapi
        // package of the real class. Resolving it only works through an activity-alias, whose
        // targetActivity names the real class.
        Intent alias = new Intent().setClassName("com.meltetro", "com.meltetro.wxapi.WXEntryActivity");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(alias, 0);
        assertEquals(WXEntryActivity.class.getName(), target.activityInfo.targetActivity);
        // The screen is built from the alias Intent, as WeChat would start it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, alias).setup().get();
        // A request message from WeChat starts SplashGuideActivity.
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(SplashGuideActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
        // A message to show carries a WXAppExtendObject, and its extInfo text is what the screen
        // toasts.
        WXMediaMessage shown = new WXMediaMessage();
        shown.mediaObject = new WXAppExtendObject();
        ((WXAppExtendObject) shown.mediaObject).extInfo = "invite";
        entry.onShowMessageFromWXReq(shown);
        assertEquals("invite", ShadowToast.getTextOfLatestToast());
    }
}
