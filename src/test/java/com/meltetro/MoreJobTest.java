/*
 * Checks the More tab's rows and the screens they start, then the app's web screens.
 * WebViewActivity and CustomWebActivity are checked through Robolectric's WebView shadow: the URL
 * loaded, its headers, and the long-press hit result. ThirdPartyWebView is checked through
 * PostingWebView, a shadow installed only for its test, which records postUrl calls so the posted
 * address and body can be compared with the form.
 */
package com.meltetro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.activity.more.AboutUsActivity;
import com.meltetro.view.activity.more.CustomWebActivity;
import com.meltetro.view.activity.more.ServiceTelActivity;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.view.TitleView;
import com.selvenor.utils.HtmlFormUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More tab (service phone, about us, info rows), web pages. */
public class MoreJobTest extends JobSupport {

    /** Robolectric's WebView shadow drops postUrl: this one keeps what was posted. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Stays null until postUrl is called.
         */
        String postedUrl;
        /**
         * Kept as the same array that was passed in, so a null body stays null.
         */
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * Every row is expected to start its screen with a "title" extra.
     */
    private static void assertStarts(Activity from, int id, Class<?> screen, String title) {
        click(from, id);
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The page's URL extra is not checked here.
        assertEquals(title, next.getStringExtra("title"));
    }

    @Test
    public void moreTabServicePhoneAboutUsAndInfoRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_ll_more);
        // The service number comes from the server. The tab shows it only after an answer, hence
        // the wait.
        waitForText(main, "400-800-8888");
        int[] rows = {R.id.rl_newbie_guide, R.id.rl_description_charges, R.id.rl_security_assurance,
                R.id.rl_help_center, R.id.rl_cooperative_partner, R.id.rl_mediaLink};
        String[] titles = {"新手指南", "资费说明", "安全保障", "帮助中心", "合作伙伴", "媒体链接"};
        // Pairs rows[i] with titles[i]. Each click consumes its own started intent.
        for (int i = 0; i < rows.length; i++) assertStarts(main, rows[i], WebViewActivity.class, titles[i]);

        click(main, R.id.rl_contact_service);
        // The intent the tab started is passed on, so the phone screen gets its extras.
        ServiceTelActivity tel = Robolectric.buildActivity(ServiceTelActivity.class, nextStarted(main)).setup().get();
        assertTrue(screenText(tel).contains("400-800-8888"));
        click(tel, R.id.btn_dial);
        Intent dial = nextStarted(tel);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same number that the tab showed.
        assertEquals("tel:400-800-8888", dial.getDataString());

        click(main, R.id.rl_about_us);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(main)).setup().get();
        waitForText(about, "@Acme理财");
        // The trailing line break shows this text stands as a whole line, apart from the "@" form
        // awaited above.
        assertTrue(screenText(about).contains("Acme理财\n"));
        assertStarts(about, R.id.rl_weixin, CustomWebActivity.class, "微信公众号");
        assertStarts(about, R.id.rl_xinlang, CustomWebActivity.class, "新浪微博");
        assertStarts(about, R.id.companyAddress, WebViewActivity.class, "公司地址");
        assertStarts(about, R.id.rl_joinUs, WebViewActivity.class, "加入我们");
        click(about, R.id.rl_officialWebsite);
        Intent site = nextStarted(about);
        assertEquals("官方网址", site.getStringExtra("title"));
        // The site address is built from the server's base URL, the same one the app is pointed
        // at.
        assertEquals(server.baseUrl() + "appContent/officialSite.app", site.getStringExtra("url"));
    }

    /** WebViewActivity loads its url with the logged-in user's token header under its title; back closes it, other keys don't. */
    @Test
    public void webViewLoadsUrlWithToken() throws Exception {
        logIn(newUser(false));
        String url = server.baseUrl() + "appContent/officialSite.app";
        // The trailing space is stripped by the page, as the next check on the loaded URL shows.
        Intent intent = new Intent().putExtra("title", "官方网址").putExtra("url", url + " ");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(screenText(page).contains("官方网址"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertEquals(url, web.getLastLoadedUrl());
        // The header carries whatever token logIn stored in the session.
        assertEquals(ZYApplication.getInstance().getSession().get("token"), web.getLastAdditionalHttpHeaders().get("token"));
        // A volume key is not consumed and does not close the page; the title's left view does.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(page.isFinishing());
        ((TitleView) page.findViewById(R.id.title)).getLeftTitleView().performClick();
        assertTrue(page.isFinishing());
    }

    /** A long press on the page's QR image offers to decode it (also when the picture can't be stored); choosing that opens the address the code holds; saving before the picture is in does nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customWebDecodesLongPressedQr() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Opening the picture's file fails, yet the dialog below still offers its decode choice.
        new File(Environment.getExternalStorageDirectory(), "code.jpg").mkdirs(); // the picture's file can't be opened
        String url = server.baseUrl() + "appContent/concernWeChat.app";
        Intent intent = new Intent().putExtra("title", "微信公众号").putExtra("url", url);
        CustomWebActivity page = Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
        assertTrue(screenText(page).contains("微信公众号"));
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.llCustom)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Makes the long press look as if it hit an image at this server address.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "qr/wechat.png"));
        // Returning true means the long press was handled.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(com.selvenor.R.id.lv_dialog);
        // The save choice is listed at once.
        assertEquals("保存到手机", list.getAdapter().getItem(0));
        // The decode choice is added only after the image has been fetched and a code found in it,
        // so it is awaited.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("识别图中二维码", list.getAdapter().getItem(1));
        // Position 1 is the decode choice, the second item.
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        Intent open = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The stub server's image holds the page's own address, so the opened address equals url.
        assertEquals(url, open.getDataString());

        page = Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
        web = (WebView) ((LinearLayout) page.findViewById(R.id.llCustom)).getChildAt(0);
        // The second page uses an image path named as missing, so no decode choice is expected to
        // appear.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "qr/missing.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(com.selvenor.R.id.lv_dialog)).performItemClick(null, 0, 0);
        // The dialog closes; the test asserts nothing else.
        assertFalse(dialog.isShowing());
    }

    /** ThirdPartyWebView posts the gateway form it is given to the gateway address; without postData it posts no body. */
    @Test
    @Config(shadows = PostingWebView.class)
    public void thirdPartyPostsGatewayForm() throws Exception {
        String gateway = server.baseUrl() + "gateway.app";
        Map<String, String> form = new LinkedHashMap<>();
        form.put("LoanPlatformAccount", "13900000001");
        form.put("Amount", "100.00");
        Intent intent = new Intent().putExtra("title", "充值").putExtra("url", gateway)
                .putExtra("postData", HtmlFormUtil.makePostHTML(gateway, form)).putExtra("params", HtmlFormUtil.paramMap2bytes(form));
        ThirdPartyWebView page = Robolectric.buildActivity(ThirdPartyWebView.class, intent).setup().get();
        assertTrue(screenText(page).contains("充值"));
        // Shadow.extract returns PostingWebView because the @Config above installs it for this
        // test only.
        PostingWebView web = Shadow.extract(page.findViewById(R.id.webview));
        assertEquals(gateway, web.postedUrl);
        // The posted body equals the params bytes, not the postData HTML.
        assertArrayEquals(HtmlFormUtil.paramMap2bytes(form), web.postedData);

        // With postData removed, the page still posts to the gateway, but with a null body.
        intent.removeExtra("postData");
        web = Shadow.extract(Robolectric.buildActivity(ThirdPartyWebView.class, intent).setup().get().findViewById(R.id.webview));
        assertEquals(gateway, web.postedUrl);
        assertNull(web.postedData);
    }
}
