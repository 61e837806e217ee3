/*
 * Checks the launch paths and the main screen's tabs. It looks at which activity each screen
 * starts, reading and consuming Robolectric's record of started activities. It also drives delayed
 * starts by advancing main-looper time.
 */
package com.meltetro;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.SplashGuideActivity;
import com.meltetro.view.activity.WelcomeActivity;
import com.meltetro.view.activity.gesture.GestureVerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Launch and main tabs. */
public class LaunchJobTest extends JobSupport {

    /** First open: the guide; a tap on its last page opens the main screen and the guide is not shown again. */
    @Test
    public void firstOpenShowsGuideThenMain() throws Exception {
        SplashGuideActivity splash = Robolectric.buildActivity(SplashGuideActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.guide_viewpager);
        // The guide has three pages, so page index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // Clicks the pager's last child view, taken to be the page just shown.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The guide closes itself once it starts the main screen.
        assertTrue(splash.isFinishing());

        SplashGuideActivity again = Robolectric.buildActivity(SplashGuideActivity.class).setup().get();
        // The second launch skips the guide. That shows the guide's choice survives from one
        // activity instance to the next.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /** Later opens: Welcome for 3 s, then the main screen, or the gesture check when logged in with a gesture. */
    @Test
    public void welcomeGoesToMainOrGestureCheck() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 2.9 s of looper time is short of Welcome's delay, so nothing has started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(null, nextStarted(welcome));
        // Another 0.2 s brings the total to 3.1 s, past the delay. The two waits bracket the 3 s.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        logIn(newUser(false));
        // Adds a gesture to the session of the user logged in just above. That is what sends
        // Welcome to the gesture check.
        ZYApplication.getInstance().getSession().set(Collections.singletonMap("gesture", "1235"));
        Activity locked = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(GestureVerifyActivity.class.getName(), nextStarted(locked).getComponent().getClassName());
    }

    /** The home tab shows the server's demand product; each tab button shows its own page. */
    @Test
    public void tabsSwitchPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "当日活期发售份额");
        int[] tabs = {R.id.main_ll_financing, R.id.main_ll_my, R.id.main_ll_more, R.id.main_ll_home};
        // pages[i] belongs to tabs[i]; the last pair returns to the home tab after the others.
        int[] pages = {R.id.scroll_indicator, R.id.rl_my_investment, R.id.rl_about_us, R.id.convenient_banner};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < pages.length; j++) {
                View page = main.findViewById(pages[j]);
                // Exactly page i must be shown after tab i is clicked. A page missing from the
                // tree counts as not shown.
                assertEquals("tab " + i + ", page " + j, i == j, page != null && page.isShown());
            }
        }
    }
}
