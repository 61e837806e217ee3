/*
 * Runs the app's launch path twice and prints the visible text of each screen. The first run goes
 * through the three-page guide, the second through Welcome and its 3 s delay. Each started
 * activity is built from its intent, so it gets its extras. The run ends by drawing the home
 * screen's decor view into a bitmap and saving it as a PNG.
 */
package com.meltetro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltetro.view.activity.SplashGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): the launcher as a phone would run it, against the stub server, printing each
 * screen and writing a screenshot of the home tab to target/launch.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends JobSupport {

    @Test
    public void launch() throws Exception {
        System.out.println("stub server on " + server.baseUrl());
        SplashGuideActivity splash = Robolectric.buildActivity(SplashGuideActivity.class).setup().get();
        show("first open: the guide", splash);
        ViewPager pager = splash.findViewById(R.id.guide_viewpager);
        // Moves to the third and last guide page. The idle lets the pager lay it out before the
        // click.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // The click goes to the pager's last child view, taken to be the final page.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Activity main = follow(splash);
        waitForText(main, "当日活期发售份额");
        show("after a tap on the guide's last page", main);

        // The guide was already passed, so this launch starts Welcome, which follow builds.
        Activity welcome = follow(Robolectric.buildActivity(SplashGuideActivity.class).setup().get());
        show("later open", welcome);
        // Three seconds of looper time lets Welcome's delayed start fire before follow reads it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main = follow(welcome);
        waitForText(main, "当日活期发售份额");
        // Real time for pending answers, then an idle to apply them before printing.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        show("3 s later", main);

        View screen = main.getWindow().getDecorView();
        // Sized from the decor view's laid-out size. Native graphics mode makes draw produce real
        // pixels. Writing fails if the target directory is missing.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        android.content.Intent next = nextStarted(from);
        // Loads the class named by the intent and passes the intent on so its extras reach the new
        // screen. A null intent, when nothing was started, throws here.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
    }

    private static void show(String when, Activity activity) {
        // Prints a heading line and then the screen's texts, one per line.
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName() + "\n" + screenText(activity));
    }
}
