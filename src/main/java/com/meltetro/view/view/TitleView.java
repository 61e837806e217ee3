/*
 * Builds a red title bar in code: a text button aligned left, one aligned right, and a single-line
 * title centred between them. Both buttons are TextViews that can show text, an icon or both, and
 * the left one starts with the back icon. Callers set the title and buttons through the setters
 * and attach clicks through leftImageBtn or the two view getters.
 */
package com.meltetro.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltetro.R;

/**
 * 标题栏：左按钮（返回）、标题、右按钮，均在代码中创建
 */
public class TitleView extends RelativeLayout {

    private TextView leftView;
    private TextView titleView;
    private TextView rightView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8473B"));
        leftView = addButton(ALIGN_PARENT_LEFT);
        rightView = addButton(ALIGN_PARENT_RIGHT);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at 220 dp, so long titles are cut with an ellipsis.
        titleView.setMaxWidth(dp(220));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
        setLeftImageButton(R.mipmap.ic_title_back);
    }

    /**
     * Adds one vertically centred button on the given side with a 48 dp minimum height and 12 dp
     * side padding, and returns it for the caller to keep.
     */
    private TextView addButton(int alignRule) {
        TextView button = new TextView(getContext());
        button.setTextColor(Color.WHITE);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setCompoundDrawablePadding(dp(4));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(alignRule);
        lp.addRule(CENTER_VERTICAL);
        addView(button, lp);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; e.g. 12 at density 1.5 gives 18.5, cut to 18.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setLeftTextButton(String text) {
        leftView.setText(text);
    }

    public void setRightTextButton(String text) {
        rightView.setText(text);
    }

    /**
     * 0 表示无图标
     */
    public void setLeftImageButton(int drawableId) {
        // Puts the icon left of any text, at the drawable's own size.
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public void setRightImageButton(int drawableId) {
        // The right button's icon sits after its text, at its own size.
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public View getLeftTitleView() {
        return leftView;
    }

    public View getRightTitleView() {
        return rightView;
    }

    public void leftImageBtn(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
