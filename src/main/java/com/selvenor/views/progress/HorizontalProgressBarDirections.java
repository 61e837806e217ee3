/*
 * Draws a horizontal progress bar as a thin unreached line, a reached line and a filled dot at the
 * current progress end, and can animate progress upward one unit at a time. Colours and line
 * heights come from the HorizontalProgressBarPoint attributes, read once in the constructor.
 * onMeasure stores the padded drawable width in mRealWidth, which onDraw uses to scale progress
 * into pixels. The setAnimProgress methods reset a counter and post messages to an inner Handler,
 * which calls setProgress on each step until the counter reaches the target.
 */
package com.selvenor.views.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import com.selvenor.R;

/**
 * <pre>
 *      desc   :多点进度条,加载进度条，动画进度条
 * </pre>
 */
public class HorizontalProgressBarDirections extends ProgressBar {
    /**
     * Base delay in milliseconds for posted step messages; each animation step waits INTERVAL * 5,
     * or 5 ms.
     */
    private static final int INTERVAL = 1;
    /**
     * Message code that steps like code 1 but also resets the bar to 0 and hides it once the
     * counter reaches 100.
     */
    private static final int TAG_MAX_VIEW = 100;

    /**
     * Counter the handler shows and then increments on each step; it starts at 0 for every
     * animation.
     */
    private int curProgress;

    /**
     * Target value at which the handler stops reposting step messages.
     */
    private int maxProgress;

    private static final int DEFAULT_REACH_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_UNREACH_HEIGHT = 2;
    private static final int DEFAULT_UNREACH_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_REACH_HEIGHT = 2;
    /**
     * 已完成进度的颜色
     */
    private int mReachColor = DEFAULT_REACH_COLOR;
    /**
     * 未完成进度的颜色
     */
    private int mUnReachColor = DEFAULT_UNREACH_COLOR;
    /**
     * 未完成进度的高度
     */
    private int mUnReachHeight = dp2px(DEFAULT_UNREACH_HEIGHT);
    /**
     * 已完成进度的高度
     */
    private int mReachHeight = dp2px(DEFAULT_REACH_HEIGHT);


    private Paint mPaint = new Paint();
    /**
     * For code 1, each message shows curProgress, increments it and reposts itself until it
     * reaches maxProgress. With a target of 3 it shows 0, 1 and 2, then 3 on the final message.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curProgress < maxProgress) {
                        setProgress(curProgress);
                        curProgress += 1;
                        mHandler.sendEmptyMessageDelayed(1, INTERVAL * 5);
                    } else {
                        setProgress(curProgress);
                    }
                    break;
                case TAG_MAX_VIEW:
                    if (curProgress < maxProgress) {
                        setProgress(curProgress);
                        curProgress += 1;
                        mHandler.sendEmptyMessageDelayed(TAG_MAX_VIEW, INTERVAL * 5);
                    } else {
                        setProgress(curProgress);
                    }

                    // Checked after stepping, so this fires on the message that brings the counter
                    // to 100. setVisibility(GONE) removes the view from layout.
                    if (curProgress == 100) {
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        translateAnimation.setDuration(600);
                        translateAnimation.setFillAfter(true);
                        setProgress(0);
                        setVisibility(GONE);
                    }
                    break;
                default:
                    setProgress(curProgress);
                    break;
            }
        }
    };
    /**
     * ProgressBar的真实宽度
     */
    private int mRealWidth;

    /**
     * Both shorter constructors chain to the three-argument one, so the custom attributes are
     * always read.
     */
    public HorizontalProgressBarDirections(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarDirections(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarDirections(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性
        obtainStyledAttrs(attrs);

    }

    // 析取自定义的属性
    @SuppressLint("CustomViewStyleable")
    private void obtainStyledAttrs(AttributeSet attrs) {
        // Each lookup falls back to the field's current dp default when the attribute is absent.
        // recycle() must run after the last read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarPoint);
        mUnReachColor = ta.getColor(
                R.styleable.HorizontalProgressBarPoint_progress_unreached_color,
                mUnReachColor);
        // getDimension returns pixels as a float, which is truncated to an int.
        mUnReachHeight = (int) ta.getDimension(
                R.styleable.HorizontalProgressBarPoint_progress_unreached_height, mUnReachHeight);
        mReachColor = ta.getColor(
                R.styleable.HorizontalProgressBarPoint_progress_reach_color,
                mReachColor);
        mReachHeight = (int) ta.getDimension(
                R.styleable.HorizontalProgressBarPoint_progress_reach_height, mReachHeight);
        ta.recycle();
    }

    /**
     * 此控件的高度为已完成进度和未完成进度中的较大值
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken straight from the spec size whatever its mode, unlike the height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // 保存测量宽度和测量高度
        setMeasuredDimension(width, height);
        // 有效的绘制区宽度
        mRealWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

    }

    // 测量控件的高度
    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        // In EXACTLY mode the given size wins. Otherwise the height is the padding plus the
        // thicker line, capped by AT_MOST. For example, 2 px padding on each side, a 4 px reached
        // line and a 6 px unreached line give 10, or 8 under AT_MOST 8.
        if (mode == MeasureSpec.EXACTLY) {
            result = val;
        } else {
            result = getPaddingTop() + getPaddingBottom()
                    + Math.max(mReachHeight, mUnReachHeight);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, val);
            }
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //保存画布
        canvas.save();
        //设置画布居中
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // 绘制进度条
        float ratio = getProgress() * 1.0f / getMax();
        // For example, progress 50 of max 100 on a 300 px width gives 150.
        float progressX = ratio * mRealWidth;
        boolean noNotReach = false;
        // Clamps to the full width and skips the unreached line when progress exceeds the bar.
        if (progressX > mRealWidth) {
            progressX = mRealWidth;
            noNotReach = true;
        }
        int pointWidth = dp2px(4);
        if (!noNotReach) {
            mPaint.setColor(mUnReachColor);
            mPaint.setStrokeWidth(mUnReachHeight);
            // The unreached line starts two dot widths past the progress end.
            canvas.drawLine(pointWidth * 2 + progressX, 0, mRealWidth, 0, mPaint);
        }


        mPaint.setColor(mReachColor);
        mPaint.setStrokeWidth(mReachHeight);
        canvas.drawLine(0, 0, progressX, 0, mPaint);

        //画点
        mPaint.setColor(mReachColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Dot of radius 4 dp, centred one dot width past the progress end.
        canvas.drawCircle(getProgress() == 0 ? pointWidth : pointWidth + progressX, 0, dp2px(4), mPaint);

        // 恢复画布
        canvas.restore();

    }


    /**
     * Converts dp to pixels using the display density, truncating any fraction.
     */
    private int dp2px(int val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                val, getResources().getDisplayMetrics());
    }

    //设置带动画的加载的进度条
    public synchronized void setAnimProgress(int progress, boolean isLongHoldTime) {
        // When true, pending step messages are removed and the bar jumps straight to the target.
        // When false, stepping from 0 starts after INTERVAL ms.
        maxProgress = progress;
        curProgress = 0;
        if (isLongHoldTime) {
            mHandler.removeMessages(1);
            setProgress(progress);
        } else {
            mHandler.sendEmptyMessageDelayed(1, INTERVAL);
        }

    }

    /**
     * Starts stepping from 0 toward the target after 5 ms.
     */
    public synchronized void setAnimProgress(int progress) {
        maxProgress = progress;
        curProgress = 0;
        mHandler.sendEmptyMessageDelayed(1, INTERVAL * 5);
    }

}
