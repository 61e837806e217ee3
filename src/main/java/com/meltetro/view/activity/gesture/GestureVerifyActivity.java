/*
 * Verifies the stored gesture pattern and then routes the user according to string extras in the
 * launching intent. readIntentExtras restores the remaining-attempt count from the session.
 * initViews picks labels from the extras "gestureCode" and "gestureFlag" and builds a
 * GestureContentView. Its callbacks either forward to the next screen on a match, or decrement and
 * persist the count on a mismatch, clearing the session and sending the user to login once it
 * reaches zero. The same extras are rechecked in each handler, so labels, success destination,
 * back key and the forget-text action must be kept in step when a mode is added.
 */
package com.meltetro.view.activity.gesture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.base.ZYApplication;
import com.meltetro.global.RoutePaths;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.view.gesture.GestureContentView;
import com.meltetro.view.view.gesture.GestureDrawline;

import java.util.Collections;
import java.util.HashMap;

/**
 * 类的功能描述：手势密码验证界面
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass a phone number, read into phoneNumber by
     * readIntentExtras.
     */
    public static final String EXTRA_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    /**
     * Intent extra key for an int read into intentCode, which is 0 when the extra is absent.
     */
    public static final String EXTRA_INTENT_CODE = "PARAM_INTENT_CODE";

    private String phoneNumber;

    private int intentCode;

    /**
     * Gesture tries left before the session is cleared. It starts at 5, is overwritten from the
     * session's "gestureAttempts" on creation, and is decremented on each mismatch.
     */
    private int remainingAttempts = 5;

    private RelativeLayout rootLayout;

    private TextView subtitleText;

    private TextView tipText;

    private TextView hintText;

    private ImageView logoImage;

    private FrameLayout gestureContainer;

    private GestureContentView gestureContentView;

    private TextView forgetGestureText;

    private TextView otherAccountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);

        // Extras are read first so the attempt count is restored before the gesture view exists.
        // The layout must already be set because initViews calls findViewById.
        readIntentExtras();
        initViews();
        bindClickListeners();
    }

    private void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        intentCode = getIntent().getIntExtra(EXTRA_INTENT_CODE, 0);
        // The count is stored as a string in the session, so closing and reopening this screen
        // does not reset it.
        String attempts = ZYApplication.instance.getSession().get("gestureAttempts");
        // For example, a stored "3" leaves 3 tries. An empty or null value, which is what a
        // successful match writes, gives a fresh 5.
        remainingAttempts = AbStrUtil.isEmpty(attempts) ? 5 : Integer.parseInt(attempts);
    }

    private void initViews() {
        tipText = (TextView) findViewById(R.id.text_tip);
        hintText = (TextView) findViewById(R.id.text1_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);
        // gestureCode "1" and gestureFlag "1" both show the raw session phone and turn the forget
        // text into a cancel label. onClick and onKeyDown treat that label as a plain finish.
        if (getIntent().getStringExtra("gestureCode") != null && getIntent().getStringExtra("gestureCode").equals("1")) {
            tipText.setText(ZYApplication.instance.getSession().get("userPhone"));
            forgetGestureText.setText("取消");
        } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("1")) {
            tipText.setText(ZYApplication.instance.getSession().get("userPhone"));
            forgetGestureText.setText("取消");
        } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("alter")) {
            String number = ZYApplication.instance.getSession().get("userPhone");
            if (AbStrUtil.isEmpty(number)) {
                number = "";
            }
            tipText.setText(AbStrUtil.changeMobile(number));
            hintText.setText("请输入原手势密码");
            forgetGestureText.setText("");
        } else {
            String number = ZYApplication.instance.getSession().get("userPhone");
            if (AbStrUtil.isEmpty(number)) {
                number = "无";
            }
            tipText.setText("欢迎，" + AbStrUtil.changeMobile(number));
            hintText.setText("请输入解屏密码");
            forgetGestureText.setText("切换用户");
        }
        // The pattern to compare against is the session's "gesture" value. Drawing and matching
        // happen inside GestureContentView, which reports the result through this listener.
        gestureContentView = new GestureContentView(this, true, ZYApplication.instance.getSession().get("gesture"), new GestureDrawline.GestureCompleteListener() {
            @Override
            public void onGestureComplete(String gesturePwd) {
            }

            @Override
            public void onGestureSuccess() {
                // A match clears the stored attempt count so the next visit starts again at 5.
                ZYApplication.instance.getSession().set(Collections.singletonMap("gestureAttempts", ""));
                Intent intent = new Intent();
                // Success routing works as follows. gestureCode "1" opens GestureEditActivity with
                // type 1. gestureCode "2" and gestureFlag "alter" open it with type 3. gestureFlag
                // "1" turns the gesture off. "verification" and every other case go to
                // MainActivity.
                if (getIntent().getStringExtra("gestureCode") != null && getIntent().getStringExtra("gestureCode").equals("1")) {
                    intent.setClass(GestureVerifyActivity.this, GestureEditActivity.class);
                    intent.putExtra("type", 1);
                    GestureVerifyActivity.this.startActivity(intent);
                    GestureVerifyActivity.this.finish();
                } else if (getIntent().getStringExtra("gestureCode") != null && getIntent().getStringExtra("gestureCode").equals("2")) {
                    intent.setClass(GestureVerifyActivity.this, GestureEditActivity.class);
                    intent.putExtra("type", 3);
                    GestureVerifyActivity.this.startActivity(intent);
                    GestureVerifyActivity.this.finish();
                } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("1")) {
                    // Emptying "gesture" in the session switches gesture protection off. The
                    // caller learns this through result code 98 rather than from a new screen.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("gesture", "");
                    ZYApplication.instance.getSession().set(map);
                    Tools.showTextToast(GestureVerifyActivity.this, "手势密码已关闭");
                    setResult(98);
                    GestureVerifyActivity.this.finish();
                } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("verification")) {
                    intent.setClass(GestureVerifyActivity.this, MainActivity.class);
                    GestureVerifyActivity.this.startActivity(intent);
                    GestureVerifyActivity.this.finish();
                } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("alter")) {
                    intent.setClass(GestureVerifyActivity.this, GestureEditActivity.class);
                    intent.putExtra("type", 3);
                    GestureVerifyActivity.this.startActivity(intent);
                    GestureVerifyActivity.this.finish();
                } else {
                    intent.setClass(GestureVerifyActivity.this, MainActivity.class);
                    GestureVerifyActivity.this.startActivity(intent);
                    GestureVerifyActivity.this.finish();
                }
            }

            @Override
            public void onGestureError() {
                // Asks the view to clear the drawn lines, passing 1300 as its delay argument, so
                // the wrong pattern stays visible before the pad resets.
                gestureContentView.clearDrawlineState(1300);
                hintText.setVisibility(View.VISIBLE);
                // The pre-decrement shows the count after this miss. For example, with 5 left the
                // first mismatch reads 4.
                hintText.setText("密码错误，还可以输入" + (--remainingAttempts) + "次");
                // Persisting after every miss keeps the count across restarts of this screen.
                ZYApplication.instance.getSession().set(Collections.singletonMap("gestureAttempts", "" + remainingAttempts));
                Animation animation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.gesture_shake);
                hintText.startAnimation(animation);
                // Reaching zero clears the session through clearSession and forces a fresh login.
                // From the default 5, this happens on the fifth mismatch.
                if (remainingAttempts <= 0) {
                    Tools.showTextToast(GestureVerifyActivity.this, "手势密码输入次数太多请重新登录");
                    ZYApplication.instance.clearSession();
                    Intent i = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                    GestureVerifyActivity.this.startActivity(i);
                    GestureVerifyActivity.this.finish();
                }
            }
        });
        gestureContentView.setParentView(gestureContainer);
    }

    private void bindClickListeners() {
        forgetGestureText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One builder is made up front but is configured and shown only in the branches that need
        // a dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                // In cancel modes (gestureCode or gestureFlag "1") the forget text just closes the
                // screen; otherwise it asks before switching accounts. The "1".equals form also
                // handles a missing extra.
                if ("1".equals(getIntent().getStringExtra("gestureCode"))) {
                    GestureVerifyActivity.this.finish();
                } else if ("1".equals(getIntent().getStringExtra("gestureFlag"))) {
                    GestureVerifyActivity.this.finish();
                } else {
                    builder.setTitle("手势密码");
                    builder.setMessage("确定用其他账号登录吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                            // The session is cleared before login starts, so no previous user data
                            // carries over. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
                            // existing LoginActivity in the task.
                            ZYApplication.instance.clearSession();
                            i.putExtra("gestureToMain", "1");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            GestureVerifyActivity.this.startActivity(i);
                            GestureVerifyActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            // Despite its id, this label's dialog warns that a forgotten gesture requires logging
            // in again.
            case R.id.text_other_account:
                builder.setTitle("手势密码");
                builder.setMessage("忘记手势密码，需要重新登录");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZYApplication.instance.clearSession();
                        // Broadcasts the RoutePaths.GESTURE_HOME_PACKAGE action so that receivers
                        // registered for it can react to the logout.
                        sendBroadcast(new Intent(RoutePaths.GESTURE_HOME_PACKAGE));
                        Intent i = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("gestureToMain", "1");
                        i.putExtra("toMain", "1");
                        // Only gestureFlag "2" is passed on to the login screen; other flags are
                        // dropped.
                        if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("2")) {
                            i.putExtra("gestureFlag", "2");
                        }
                        GestureVerifyActivity.this.startActivity(i);
                        GestureVerifyActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Back closes the screen in every mode, since each branch calls finish. Other keys do nothing
     * here and return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent = new Intent();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getIntent().getStringExtra("gestureCode") != null && getIntent().getStringExtra("gestureCode").equals("1")) {
                    this.finish();
                } else if (getIntent().getStringExtra("gestureFlag") != null && getIntent().getStringExtra("gestureFlag").equals("1")) {
                    this.finish();
                } else {
                    GestureVerifyActivity.this.finish();
                }
                break;
        }
        return false;
    }
}
