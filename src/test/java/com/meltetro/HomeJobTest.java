/*
 * Checks the home screen in one pass: the demand card's sold amount and name, the first banner
 * page opening its web page, and the buy button starting the invest screen in roll-in mode for
 * product D001.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.more.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home: the demand product card, a banner tap opening its page, the buy button opening the roll-in screen. */
public class HomeJobTest extends JobSupport {

    @Test
    public void cardBannerAndBuyButton() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected text is built from the stub store's current demand surplus, so it follows
        // whatever the store holds.
        int surplus = server.store().demandSurplus.intValue();
        // Amounts of at least 100000 are shown in 万元 with integer division: 250000 gives "25万元"
        // and 99999 gives "99999元".
        waitForText(main, "当日活期发售份额" + (surplus >= 100000 ? surplus / 10000 + "万元" : surplus + "元"));
        assertTrue(screenText(main).contains("Acme活期宝"));

        // The banner's first child holds the page views.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenient_banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新手指南", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("appContent/newbieGuide.app"));

        click(main, R.id.fragment_home_bt_bid);
        Intent buy = nextStarted(main);
        assertEquals("D001", buy.getStringExtra("eid"));
        assertEquals("rollIn", buy.getStringExtra("tag"));
        // The invest screen is built from the buy button's intent, so it must load D001 from the
        // eid and tag extras alone.
        Activity invest = Robolectric.buildActivity(InvestmentActivity.class, buy).setup().get();
        waitForText(invest, "Acme活期宝");
    }
}
