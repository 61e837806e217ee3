/*
 * Drives the gesture lock screens by sending touches to the drawing view. It checks the result on
 * screen and in the session's "gesture" value, where an empty string means no gesture is set.
 * `draw` finds the nine point views and the line view inside the container and sends down, move
 * and up events at the point centres. `open` builds a screen from the intent another screen
 * started, after checking that the intent targets that class. Settings are paused and resumed
 * before the switch is read, so the screen shows the saved state.
 */
package com.meltetro;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.WelcomeActivity;
import com.meltetro.view.activity.gesture.GestureEditActivity;
import com.meltetro.view.activity.gesture.GestureVerifyActivity;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.my.SettingCenterActivity;
import com.meltetro.view.view.ShSwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gesture lock: set, verify at launch, change, turn off, five wrong tries. */
public class GestureJobTest extends JobSupport {

    /** Draws the gesture (points 1-9) with touches on the screen's GestureDrawline: down, moves, up. */
    private static void draw(Activity activity, String gesture) {
        // Runs pending main-thread work before view positions are read.
        ShadowLooper.idleMainLooper();
        // The container's first child holds children 0-8 as the nine points and child 9 as the
        // line view that takes the touches.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = content.getChildAt(9);
        for (int i = 0; i < gesture.length(); i++) {
            // Digit '1' maps to child 0 and '9' to child 8, so "1235" touches children 0, 1, 2 and
            // 4.
            View p = content.getChildAt(gesture.charAt(i) - '1');
            // Touches go to the centre of each point's bounds.
            float x = (p.getLeft() + p.getRight()) / 2f, y = (p.getTop() + p.getBottom()) / 2f;
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // Only the last point also gets ACTION_UP, which ends the drawing.
            if (i == gesture.length() - 1) line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static String gesture() {
        return ZYApplication.getInstance().getSession().get("gesture");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean switchOn(ActivityController<SettingCenterActivity> settings) {
        // Pausing and resuming makes the settings screen read the gesture state again before the
        // switch is checked.
        settings.pause().resume();
        return ((ShSwitchView) settings.get().findViewById(R.id.switch_view)).isOn();
    }

    @Test
    public void setGestureDrawnTwiceMustMatch() throws Exception {
        logIn(newUser(false));
        ActivityController<SettingCenterActivity> settings = Robolectric.buildActivity(SettingCenterActivity.class).setup();
        click(settings.get(), R.id.setting_center_rl_gesture);
        GestureEditActivity edit = open(GestureEditActivity.class, nextStarted(settings.get()));
        draw(edit, "123");
        // Three points are too few; four is the minimum.
        assertEquals("最少链接4个点, 请重新输入", ShadowToast.getTextOfLatestToast());
        draw(edit, "1235");
        assertTrue(screenText(edit).contains("请再次绘制锁屏密码"));
        draw(edit, "1236");
        assertTrue(screenText(edit).contains("与上一次绘制不一致，请重新绘制"));
        // Two differing drawings save nothing, so the session still holds the empty string.
        assertEquals("", gesture());
        // Advances 1300 ms past the mismatch message before drawing again.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        draw(edit, "1235");
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("1235", gesture());
        assertTrue(switchOn(settings));
    }

    @Test
    public void gestureVerifiedAtLaunchChangedAndTurnedOff() throws Exception {
        logIn(newUser(false));
        // The gesture is put into the session directly, as if set earlier.
        ZYApplication.getInstance().getSession().set(Collections.singletonMap("gesture", "1235"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen must start gesture verification within 3 s when a gesture is set.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GestureVerifyActivity launch = open(GestureVerifyActivity.class, nextStarted(welcome));
        draw(launch, "1235");
        assertEquals(MainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());

        ActivityController<SettingCenterActivity> settings = Robolectric.buildActivity(SettingCenterActivity.class).setup();
        click(settings.get(), R.id.setting_center_tv_alter_gesture);
        // Changing the gesture first asks for the old one; only a correct drawing opens the edit
        // screen.
        GestureVerifyActivity old = open(GestureVerifyActivity.class, nextStarted(settings.get()));
        assertTrue(screenText(old).contains("请输入原手势密码"));
        draw(old, "1235");
        GestureEditActivity edit = open(GestureEditActivity.class, nextStarted(old));
        draw(edit, "7895");
        draw(edit, "7895");
        assertEquals("手势密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("7895", gesture());

        assertTrue(switchOn(settings));
        click(settings.get(), R.id.setting_center_rl_gesture);
        // With the switch on, tapping the gesture row asks for verification; a correct drawing
        // turns the lock off and empties the session value.
        GestureVerifyActivity off = open(GestureVerifyActivity.class, nextStarted(settings.get()));
        draw(off, "7895");
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("", gesture());
        assertTrue(!switchOn(settings));
    }

    @Test
    public void fiveWrongGesturesSendToLogIn() throws Exception {
        logIn(newUser(false));
        ZYApplication.getInstance().getSession().set(Collections.singletonMap("gesture", "1235"));
        Intent intent = new Intent(ZYApplication.getInstance(), GestureVerifyActivity.class).putExtra("gestureFlag", "verification");
        GestureVerifyActivity verify = open(GestureVerifyActivity.class, intent);
        // Wrong tries count down 4, 3, 2, 1; the screen is reopened at 2 to show the count is kept
        // across screen instances.
        for (int left = 4; left > 0; left--) {
            if (left == 2) verify = open(GestureVerifyActivity.class, intent); // reopened, the count goes on
            draw(verify, "1236");
            assertTrue(screenText(verify).contains("密码错误，还可以输入" + left + "次"));
            // Lets the error message clear before the next try.
            ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        }
        draw(verify, "1236");
        assertEquals("手势密码输入次数太多请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        // The fifth wrong try logs out: it empties the token, clears the gesture and starts the
        // login screen.
        assertTrue(ZYApplication.getInstance().getSession().get("token").isEmpty());
        assertEquals("", gesture());
        verify = open(GestureVerifyActivity.class, intent); // after logging in again: five tries anew
        draw(verify, "1236");
        assertTrue(screenText(verify).contains("密码错误，还可以输入4次"));
    }
}
