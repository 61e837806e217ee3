/*
 * Shows the welcome layout for three seconds and then routes the user onward. A logged-in user
 * whose session holds a non-empty "gesture" entry goes to gesture verification with the
 * "verification" flag. Anyone else goes to the main screen. The handler and task are kept in
 * fields so onDestroy can cancel the pending launch.
 */
package com.meltetro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.gesture.GestureVerifyActivity;

/**
 * 欢迎页面
 */

public class WelcomeActivity extends BaseActivity {

    private Handler handler;
    private Runnable launchTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler = new Handler();
        launchTask = new Runnable() {
            @Override
            public void run() {
                if (ZYApplication.instance.isLoggedIn() && !AbStrUtil.isEmpty(ZYApplication.instance.getSession().get("gesture"))) {
                    Intent intent = new Intent(WelcomeActivity.this, GestureVerifyActivity.class);
                    intent.putExtra("gestureFlag", "verification");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing after either launch keeps the welcome screen out of the back stack.
                finish();
            }
        };

        handler.postDelayed(launchTask, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means that leaving within the three seconds opens no next screen.
        handler.removeCallbacks(launchTask);
    }
}
