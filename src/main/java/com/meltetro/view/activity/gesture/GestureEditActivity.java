/*
 * Lets the user set a gesture password by drawing it twice. initViews builds a GestureContentView
 * inside gesture_container, and its completion callback drives a two-step state held in firstDraw
 * and firstGesture. The first valid drawing is stored and previewed on the LockIndicator, and the
 * second must equal it. On a match the password is saved into the application session and the
 * screen finishes; the Intent's int extra type chooses where it goes next. The reset text closes
 * the screen, and so does the back key.
 */
package com.meltetro.view.activity.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.base.ZYApplication;
import com.meltetro.view.activity.MainActivity;
import com.meltetro.view.activity.login.RegisterActivity;
import com.meltetro.view.view.gesture.GestureContentView;
import com.meltetro.view.view.gesture.GestureDrawline;
import com.meltetro.view.view.gesture.LockIndicator;

import java.util.HashMap;

/**
 * Gesture edit.
 */
public class GestureEditActivity extends BaseActivity {
    public static final String PHONE_NUMBER_PARAM = "PARAM_PHONE_NUMBER";
    public static final String INTENT_CODE_PARAM = "PARAM_INTENT_CODE";
    public static final String IS_FIRST_ADVICE_PARAM = "PARAM_IS_FIRST_ADVICE";

    private FrameLayout gestureContainer;
    private GestureContentView gestureContentView;
    private TextView resetText;
    private TextView rightText, welcomeText;
    private TextView tipText;
    private LockIndicator lockIndicator;
    private boolean firstDraw = true;
    private String firstGesture = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        initViews();
        bindListeners();
    }

    private void initViews() {
        welcomeText = (TextView) findViewById(R.id.text_title);
        // A missing phone number is shown as a placeholder instead of being passed empty to
        // changeMobile.
        String mobile = ZYApplication.instance.getSession().get("userPhone");
        if (AbStrUtil.isEmpty(mobile)) {
            mobile = "无";
        }
        welcomeText.setText("欢迎，" + AbStrUtil.changeMobile(mobile));
        resetText = (TextView) findViewById(R.id.text_reset);
        rightText = (TextView) findViewById(R.id.text_right);
        rightText.setVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.text_tip);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCompleteListener() {
            @Override
            public void onGestureComplete(String gesture) {
                // A rejected gesture returns before firstDraw is updated, so an invalid first or
                // second drawing leaves the step unchanged. For example, a three-character gesture
                // is refused and a four-character one passes.
                if (!isValidGesture(gesture)) {
                    Tools.showTextToast(GestureEditActivity.this, "最少链接4个点, 请重新输入");
                    gestureContentView.clearDrawlineState(0);
                    return;
                }

                // First step: remember the gesture, preview it, and swap the reset text for the
                // right text. Clicking the right text restarts from step one by setting firstDraw
                // back to true and clearing the preview.
                if (firstDraw) {
                    firstGesture = gesture;
                    showGesturePath(gesture);
                    gestureContentView.clearDrawlineState(0);
                    tipText.setText("请再次绘制锁屏密码");
                    rightText.setVisibility(View.VISIBLE);
                    resetText.setVisibility(View.GONE);
                    rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            firstDraw = true;
                            showGesturePath("");
                            tipText.setText(getString(R.string.set_gesture_pattern));
                            rightText.setVisibility(View.GONE);
                            resetText.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // The second step compares the whole string with the first drawing, and only
                    // an exact match saves anything.
                    if (gesture.equals(firstGesture)) {
                        Tools.showTextToast(GestureEditActivity.this, "手势密码设置成功");
                        HashMap map = new HashMap<>();
                        map.put("gesture", "" + GestureDrawline.gesturePassword);
                        ZYApplication.instance.getSession().set(map);
                        gestureContentView.clearDrawlineState(0);
                        // type defaults to 0 when the extra is absent, so a caller that sets none
                        // gets the registration branch: result code 200 goes back to the caller
                        // and the screen closes. Type 2, and any value outside 0 to 3, starts
                        // MainActivity. Types 1 and 3 finish with a toast.
                        if (getIntent().getIntExtra("type", 0) == 0) {
                            Log.e(tag, "注册手势成功");
                            Intent intent = new Intent(GestureEditActivity.this, RegisterActivity.class);
                            GestureEditActivity.this.setResult(200, intent);
                            finish();
                        } else if (getIntent().getIntExtra("type", 0) == 2) {
                            startActivity(new Intent(GestureEditActivity.this, MainActivity.class));
                            finish();
                        } else if (getIntent().getIntExtra("type", 0) == 1) {
                            finish();
                            Tools.showTextToast(context, "手势密码设置成功");
                        } else if (getIntent().getIntExtra("type", 0) == 3) {
                            Tools.showTextToast(context, "手势密码修改成功");
                            map.put("gesture", "" + GestureDrawline.gesturePassword);
                            ZYApplication.instance.getSession().set(map);
                            gestureContentView.clearDrawlineState(0);
                            finish();
                        } else {
                            startActivity(new Intent(GestureEditActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        // On a mismatch firstGesture is kept and firstDraw stays false, so the
                        // next drawing is again compared with the first one. The tip shakes, and
                        // the drawn line is cleared with 1300 passed instead of 0.
                        tipText.setText("与上一次绘制不一致，请重新绘制");
                        Animation animation = AnimationUtils.loadAnimation(GestureEditActivity.this,
                                R.anim.gesture_shake);
                        tipText.startAnimation(animation);
                        gestureContentView.clearDrawlineState(1300);
                    }
                }
                // This runs after either step, so once there has been a valid first drawing, every
                // later completion is treated as the confirming one until the right text resets
                // it.
                firstDraw = false;
            }

            @Override
            public void onGestureStart() {
            }

            @Override
            public void onGestureReset() {
            }
        });
        // 设置手势解锁显示到哪个布局里面
        gestureContentView.setParentView(gestureContainer);
        showGesturePath("");
    }

    private void showGesturePath(String path) {
        lockIndicator.setPath(path);
    }

    private void bindListeners() {
        // Reset clears the preview and finishes without saving, unlike the right text, which only
        // restarts the drawing.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGesturePath("");
                finish();
            }
        });
    }

    /**
     * 检查手势合法性，至少4个点
     */
    private boolean isValidGesture(String gesture) {
        // TextUtils.isEmpty covers both null and empty, so the length check never sees null.
        return !TextUtils.isEmpty(gesture) && gesture.length() >= 4;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen without saving, and false is returned for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
