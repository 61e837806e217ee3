/*
 * Drives the demand-deposit screen: a balance that ticks up each second, income labels, a
 * seven-day rate chart, and roll-in and roll-out buttons. loadData and pull-to-refresh both call
 * getData and getChartData. getData stores the product fields from the response and, on its first
 * success, starts a worker thread that recomputes today's accrued interest from them every second
 * and posts the formatted total to mHandler, which updates the label. Clicks read the same fields
 * to fill the investment screen's extras or the redeem dialog, and rollOut posts a redemption,
 * then reloads details. onDestroy clears incomeThread to end the ticking loop.
 */
package com.meltetro.view.fragment.finacing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseFragment;
import com.meltetro.base.ZYApplication;
import com.meltetro.entity.YearRateChart;
import com.meltetro.helper.PercentAxisFormatter;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.my.InvestmentForMatchingActivity;
import com.meltetro.view.view.TransferDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * <p/>
 * 活期宝的Fragment
 */
public class CurrentFinancialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    //<editor-fold desc="View">
    @Bind(R.id.current_financial_chart)
    LineChart mChart;
    @Bind(R.id.current_financial_tv_add_income)
    TextView tvAddIncome;
    @Bind(R.id.current_financial_tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @Bind(R.id.current_financial_tv_current_income)
    TextView tvCurrentIncome;
    @Bind(R.id.current_financial_tv_roll_in)
    TextView tvRollIn;
    @Bind(R.id.current_financial_tv_roll_out)
    TextView tvRollOut;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.current_financial_tv_year_rate)
    TextView tvYearRate;
    @Bind(R.id.current_financial_sc)
    ScrollView scrollingView;
    @Bind(R.id.fragment_current_tv_check_matching)
    TextView tvCheckMatching;
    //</editor-fold>

    //<editor-fold desc="Variables">
    private TransferDialog transferDialog;
    private String statusMessage;//状态文本
    private String eid;//标id
    private Double canRedeemMoney;//可赎金额(元)
    private String rollType;//转入转出的标记
    private Double currentMoney;//持有金额(元)
    private Double currentInterest;//持有利息(元)
    private Double experienceMoney;//持有体验金(元)
    private String userId;
    private String annualInterestRate;//年化收益率
    private String availableMoney;//可用金额
    private String demandTitle;
    private String surplusSum;
    private String minAmount;
    private String maxAmount;
    private String dueOnDemandLogId;//投标记录id
    private String demandId;//活期宝id
    /**
     * Identity of the ticking worker: its loop keeps running only while this field refers to it,
     * so assigning null, as onDestroy does, or another thread stops it within one sleep period;
     * volatile makes that change visible to the worker.
     */
    private volatile Thread incomeThread;
    /**
     * Message code that mHandler checks; messages with any other what value are ignored.
     */
    public final int GET_DATA_SUCCESS = 17;
    /**
     * Income labels longer than this many characters, the currency sign included, get their
     * trailing digits shrunk.
     */
    private final int labelMaxLength = 6;
    /**
     * Number of trailing characters drawn smaller in a long income label.
     */
    private final int decimalDigits = 4;
    /**
     * Always six decimals, with an optional integer part, so a total below one such as 0.5 formats
     * as ".500000".
     */
    private final String decimalFormatPattern = "#.000000";
    //</editor-fold>

    @Override
    protected void initViews() {
        // The matching-detail button starts hidden; onClick still routes it to the matching screen
        // whenever it is shown.
        tvCheckMatching.setVisibility(View.GONE);
        bindRefreshListener();
    }

    @Override
    protected void loadData() {
        // The two requests are independent and can answer in either order, since each fills its
        // own fields and views.
        loadAllData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_financial;
    }

    @OnClick({R.id.current_financial_tv_roll_out, R.id.current_financial_tv_roll_in, R.id.fragment_current_tv_check_matching})
    void onClick(View view) {
        // Buttons are told apart by comparison against the bound fields, so this relies on the
        // binder having run.
        if (view.equals(tvRollIn)) {
            // In switchType, 0 means roll in and 1 means roll out; any other value does nothing
            // there.
            switchType(0);//TODO switch ROLL_IN
        } else if (view.equals(tvRollOut)) {
            switchType(1);//TODO switch ROLL_OUT
        } else if (view.equals(tvCheckMatching)) {
            Intent intent = new Intent(getActivity(), InvestmentForMatchingActivity.class);
            intent.putExtra("type", "currentFinancial");
            // Extras are added only when non-empty, so before the first details response the
            // matching screen may get no id, userId or demandId.
            if (!AbStrUtil.isEmpty(dueOnDemandLogId)) {
                intent.putExtra("id", dueOnDemandLogId);
            }
            if (!AbStrUtil.isEmpty(userId)) {
                intent.putExtra("userId", userId);
            }
            if (!AbStrUtil.isEmpty(demandId)) {
                intent.putExtra("demandId", demandId);
            }
            startActivity(intent);
        }
    }

    private void loadAllData() {
        getData();
        getChartData();
    }

    /**
     * 加法
     */
    private double addDecimal(double d1, double d2) {
        // Going through Double.toString builds each operand from its shortest decimal text rather
        // than its exact binary value, so 0.1 + 0.2 gives 0.3 instead of 0.30000000000000004; the
        // sum is then cut, not rounded, to six decimals.
        BigDecimal bigD1 = new BigDecimal(Double.toString(d1));
        BigDecimal bigD2 = new BigDecimal(Double.toString(d2));
        return bigD1.add(bigD2).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 计算利息
     *
     * @param annualInterestRate  利率
     * @param amount              资产金额
     * @param seconds             时间（秒）
     */
    private BigDecimal calculateInterest(BigDecimal annualInterestRate, BigDecimal amount, BigDecimal seconds) {

        // Per-second yield on the amount: rate percent / 100 / 365 days, times amount, / 86400
        // seconds, with the two inexact divisions truncated at 16 decimals. For rate 3.65 and
        // amount 10000: 0.0365 / 365 = 0.0001, times 10000 = 1 per day, / 86400 =
        // 0.0000115740740740 per second.
        BigDecimal r = amount.multiply(
                annualInterestRate.
                divide(new BigDecimal(100)).
                divide(new BigDecimal(365), 16, BigDecimal.ROUND_DOWN)).
                divide(new BigDecimal(24).
                        multiply(new BigDecimal(60)).
                        multiply(new BigDecimal(60)), 16, BigDecimal.ROUND_DOWN);
        // Continuing the example, 3600 seconds give 0.04166666666664, truncated to 0.041666.
        return seconds.multiply(r).setScale(6, BigDecimal.ROUND_DOWN);
    }

    /**
     * 转入转出
     */
    public void switchType(int type) {
        // Each call builds a fresh dialog and sets rollType, which the confirm listener reads
        // later; the two buttons swap styles so the tapped one appears filled.
        if (type == 0) { //转入
            transferDialog = new TransferDialog();
            rollType = "rollIn";
            //切换背景
            tvRollOut.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.primary_color_border_background));
            tvRollOut.setTextColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
            tvRollIn.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
            tvRollIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));

            // A status message equal to the no-data text from getData means nothing is investable,
            // so a toast replaces navigation; any other message, including null before the first
            // response, opens the investment screen.
            if (!AbStrUtil.isEmpty(statusMessage) && "暂无数据".equals(statusMessage)) {
                Tools.showTextToast(getActivity(), "暂无可投活期标");
            } else {
                // Only non-empty values are forwarded: the roll type goes under "tag", plus
                // whichever product fields getData has stored.
                Intent intent = new Intent();
                intent.setClass(getActivity(), InvestmentActivity.class);
                intent.putExtra("tag", rollType);
                if (!AbStrUtil.isEmpty(eid)) {
                    intent.putExtra("eid", eid);
                }
                if (!AbStrUtil.isEmpty(demandTitle)) {
                    intent.putExtra("demandTitle", demandTitle);
                }
                if (!AbStrUtil.isEmpty(surplusSum)) {
                    intent.putExtra("surplusSum", surplusSum);
                }
                if (!AbStrUtil.isEmpty(availableMoney)) {
                    intent.putExtra("availableMoney", availableMoney);
                }
                if (!AbStrUtil.isEmpty(annualInterestRate)) {
                    intent.putExtra("annualInterestRate", annualInterestRate);
                }
                if (!AbStrUtil.isEmpty(minAmount)) {
                    intent.putExtra("minAmount", minAmount);
                }
                if (!AbStrUtil.isEmpty(maxAmount)) {
                    intent.putExtra("maxAmount", maxAmount);
                }
                startActivity(intent);
            }
        } else if (type == 1) { //转出
            transferDialog = new TransferDialog();
            rollType = "rollOut";
            //切换背景
            tvRollIn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.primary_color_border_background));
            tvRollIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
            tvRollOut.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
            tvRollOut.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
            //弹框显示
            Bundle bundle = new Bundle();
            // canRedeemMoney is null until the first details response and is 0 when the key is
            // missing, so both cases show the no-redeemable toast instead of the dialog.
            if (canRedeemMoney != null && canRedeemMoney > 0) {
                if (canRedeemMoney > 0) { //可赎回 > 0
                    // The dialog receives the redeemable amount under "balance".
                    bundle.putDouble("balance", canRedeemMoney);
                    transferDialog.setArguments(bundle);
                    transferDialog.setOnConfirmListener(new TransferDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            // Blank input keeps the dialog open with a prompt that matches the
                            // roll type; non-empty input is acted on by rollType and the dialog is
                            // then closed.
                            if (!AbStrUtil.isEmpty(rollType)) {
                                if (!AbStrUtil.isEmpty(text)) {
                                    if ("rollOut".equals(rollType)) {
                                        rollOut(text);//转出
                                    } else if ("rollIn".equals(rollType)) {
                                        //TODO 转入处理
                                    }
                                    transferDialog.dismiss();
                                } else {
                                    if ("rollOut".equals(rollType)) {
                                        Tools.showTextToast(getActivity(), "请输入转出金额");
                                    } else if ("rollIn".equals(rollType)) {
                                        Tools.showTextToast(getActivity(), "请输入转入金额");
                                    }
                                }
                            }
                        }
                    });
                    // rollType doubles as the dialog's fragment tag.
                    transferDialog.show(getFragmentManager(), rollType);
                } else { //可赎回 = 0
                    Tools.showTextToast(getActivity(), "当前活期无可赎回金额");
                }
            } else {
                Tools.showTextToast(getActivity(), "当前活期无可赎回金额");
            }
        }
    }

    /**
     * Sends the entered text unparsed as redeemMoney; without an eid stored by an earlier details
     * load, it only shows a toast and sends nothing.
     */
    public void rollOut(String text) {
        HttpParams params = new HttpParams();
        if (!AbStrUtil.isEmpty(eid)) {
            params.put("eid", eid);
            params.put("redeemMoney", text);
        } else {
            Tools.showTextToast(getActivity(), "未获取标信息");
            return;
        }
        HttpUtils.postWithLog("https://203.0.113.10/appBorrow/dueOnDemandLogRedeem.app", params, new ResponseCallback(getActivity(), "提交中...") {
            @Override
            public void onDataReceived(JSONObject response, String status, String message) {
                Tools.showTextToast(getActivity(), message);
                // Reloading details refreshes canRedeemMoney and the amounts the worker reads, so
                // the ticking total and the next roll-out dialog reflect the redemption.
                getData();//刷新
                transferDialog.dismiss();
            }

            @Override
            public void onFailure(String status, String message) {
                transferDialog.dismiss();
                Tools.showTextToast(getActivity(), message);
            }
        });
    }

    /**
     * 活期详情
     */
    public void getData() {
        // The request takes no parameters; its response updates every product field that
        // switchType, rollOut and the ticking worker read.
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/appBorrow/getDueOnDemandDetails.app", params, new ResponseCallback(getActivity()) {

            @Override
            public void onDataReceived(JSONObject response, String status, String message) {
                // The message is kept so switchType can recognise the no-data case.
                statusMessage = message;
                onComplete();
                // optDouble with a default turns missing keys into 0; currentInterest has no
                // default, so a missing key gives NaN, which reaches only the log line below.
                experienceMoney = response.optDouble("experienceMoney", 0);
                JSONObject dueOnDemand = response.optJSONObject("dueOnDemand");
                // An absent dueOnDemand object is replaced by an empty one, so every opt call
                // below returns its fallback instead of throwing.
                if (dueOnDemand == null) dueOnDemand = new JSONObject();
                annualInterestRate = dueOnDemand.optString("annualInterestRate");//年化收益率
                currentMoney = dueOnDemand.optDouble("currentMoney", 0);//持有金额(元)
                currentInterest = dueOnDemand.optDouble("currentInterest");//持有利息(元)
                availableMoney = dueOnDemand.optString("availableMoney");//可用金额
                demandTitle = dueOnDemand.optString("demandTitle");//标题
                surplusSum = dueOnDemand.optString("surplusSum");//剩余可投金额
                canRedeemMoney = dueOnDemand.optDouble("canRedeemMoney", 0);//可赎金额(元)
                minAmount = dueOnDemand.optString("minAmount");//最小投资金额
                maxAmount = dueOnDemand.optString("maxAmount");//最大投资金额

                double totalIncome = currentMoney + currentInterest + experienceMoney;
                Log.e(tag, "活期总收益====" + totalIncome);

                /**
                 * 收益更新
                 */
                if (incomeThread == null) {
                    // The worker starts once per fragment; later refreshes only replace the fields
                    // it reads each second.
                    incomeThread = new Thread(incomeUpdater);
                    incomeThread.start();
                }
                eid = dueOnDemand.optString("eid");
                String accumulatedIncome = dueOnDemand.optString("accumulatedIncome");
                // Accumulated income is shown as the raw server string, while the current-income
                // label shows experience money.
                tvAccumulatedIncome.setText("￥" + accumulatedIncome);
                tvCurrentIncome.setText("￥" + String.valueOf(experienceMoney));
                // userId and dueOnDemandLogId come from the top-level response, not from
                // dueOnDemand.
                userId = response.optString("userId");
                dueOnDemandLogId = response.optString("dueOnDemandLogId");
                demandId = dueOnDemand.optString("demandId");
            }

            @Override
            public void handleAfter(@Nullable JSONObject response, @Nullable Exception e) {
                // Besides the base handling, this cancels requests tagged with this callback and
                // stops the refresh spinner.
                super.handleAfter(response, e);
                HttpUtils.cancel(this);
                onComplete();
            }

            @Override
            public void onFailure(String status, String message) {
                onComplete();
                statusMessage = message;
                // The toast is skipped once the activity is gone or finishing, since the response
                // can arrive after the user has left.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Tools.showTextToast(getActivity(), message);
                }
            }
        });
    }

    public void onComplete() {
        // Null-checked because the bound view may already be cleared when a response arrives late.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    //<editor-fold desc="Active Thread">
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Made with the no-argument constructor, the handler runs on the looper of the thread
            // that created the fragment, so the worker's totals update the label there and not on
            // the background thread.
            if (msg.what == GET_DATA_SUCCESS) {
                String result = (String) msg.obj;
                if (tvAddIncome != null) {
                    String content = "￥" + result;
                    // For "￥1234.567891" (12 characters) the last four characters, "7891", are
                    // drawn at 22dp, so the first two decimals stay full size; labels of six
                    // characters or fewer are shown unchanged.
                    if (content.length() > labelMaxLength) {
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(
                                new AbsoluteSizeSpan(22, true),
                                content.length() - decimalDigits,
                                content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvAddIncome.setText(spannableString);
                    } else {
                        tvAddIncome.setText(content);
                    }
                }
            }
        }
    };

    /**
     * Once a rate is stored, each second this adds the held money, the experience money and the
     * interest accrued since local midnight, then posts the six-decimal total to mHandler.
     */
    Runnable incomeUpdater = new Runnable() {

        @Override
        public void run() {
            while (incomeThread == Thread.currentThread()) {
                // Nothing is computed until getData has stored a rate; the amounts used below are
                // assigned in the same response.
                if (!AbStrUtil.isEmpty(annualInterestRate)) {
                    double total;
                    double result;
                    Date curDate = new Date();
                    // Digits and colons are literal in this pattern, so formatting the current
                    // date and parsing it back yields today's local midnight.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");//当天 0 点
                    try {
                        //这里采取活期总额 X 过去的秒数
                        BigDecimal seconds = new BigDecimal((System.currentTimeMillis() - format.parse(format.format(curDate)).getTime()) / 1000);

                        // Elapsed seconds are whole because of the integer division by 1000;
                        // interest accrues on redeemable money plus experience money, and the rate
                        // string must be numeric for the BigDecimal constructor.
                        BigDecimal decimal = calculateInterest(
                                new BigDecimal(annualInterestRate),
                                new BigDecimal(canRedeemMoney + experienceMoney),
                                seconds);

                        result = decimal.doubleValue();
                        // The displayed base is held money plus experience money, added with
                        // six-decimal truncation before the interest is added as a plain double:
                        // 10000 + 0 + 0.041666 = 10000.041666.
                        total = addDecimal(currentMoney, experienceMoney) + result;
                        // A zero or negative total posts nothing, so the previous label stays in
                        // place.
                        if (total > 0) {
                            BigDecimal decimalValue = BigDecimal.valueOf(total);
                            // Rounding half-up to six decimals before formatting keeps binary
                            // noise out of the last shown digit.
                            total = decimalValue.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                            //锁定小数点后6位
                            DecimalFormat decimalFormat = new DecimalFormat(decimalFormatPattern);
                            // The formatted string travels in the message's obj field.
                            Message msg = mHandler.obtainMessage(GET_DATA_SUCCESS, decimalFormat.format(total));
                            msg.sendToTarget();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The one-second sleep sets both the tick rate and how long the loop can outlive
                // onDestroy.
                SystemClock.sleep(1000);
            }
        }
    };
    //</editor-fold>

    //<editor-fold desc="YearRate Chart">
    public void getChartData() {
        HttpParams params = new HttpParams();
        // The request takes no parameters; an empty list leaves the chart and label untouched, and
        // failures are ignored.
        HttpUtils.postWithLog("https://203.0.113.10/appBorrow/sevenDaysRate.app", params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject response, String status, String message) {
                // The "result" array is turned back into text and parsed by Gson into
                // YearRateChart items.
                List<YearRateChart> info = AbJsonUtil.fromJson(response.optJSONArray("result").toString(),
                        new TypeToken<ArrayList<YearRateChart>>() {
                        });
                if (info != null && info.size() > 0) {
                    setChart(info);
                    tvYearRate.setText("近七日年化收益率：" + response.optString("avgRate") + "%");
                }
            }

            @Override
            public void onFailure(String status, String message) {

            }
        });
    }

    public void setChart(List<YearRateChart> list) {
        // Restyles the chart on every call: only horizontal scaling is allowed, the right axis and
        // legend are hidden, and the x-axis animates over 2500 ms.
        mChart.setDrawGridBackground(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        XAxis xAxis;
        {   // // X-Axis Style // //
            xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        }

        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = mChart.getAxisLeft();

            leftAxis.setValueFormatter(new PercentAxisFormatter());
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            // The left axis spans 0 to the highest rate plus 0.5, so rates 3.1, 3.4 and 3.2 give a
            // top of 3.9 and the peak stays below the edge.
            leftAxis.setAxisMaxValue((float) (getListMax(list) + 0.5));
            leftAxis.setAxisMinValue(0f);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setDrawGridLines(true);

            xAxis.setDrawGridLines(false);

            mChart.getAxisRight().setEnabled(false);
        }
        // getChartData already passes only non-empty lists, so this guard matters only for other
        // callers.
        if (list != null && list.size() > 0) {
            setData(list);
        }
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * A linear scan seeded with the first element, so the list must hold at least one item; on an
     * empty list, get(0) throws and the catch rethrows it unchanged.
     */
    public double getListMax(List<YearRateChart> rateChartList) {
        double max = 0;
        try {
            int size = rateChartList.size();
            if (size >= 0) {
                max = rateChartList.get(0).getRate();
                for (int i = 0; i < size; i++) {
                    double tmp = rateChartList.get(i).getRate();
                    if (tmp > max) {
                        max = tmp;
                    }
                }
            }
            return max;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Holds the last label that setData built; each loop pass overwrites it.
     */
    private String xAxisLabel;

    public void setData(List<YearRateChart> rateChartList) {

        int count = rateChartList.size();
        float val1;
        // Falls back to the application instance when the inherited context is null, so the color
        // lookup below still has a context.
        Context mContext = context;
        if (mContext == null) {
            mContext = ZYApplication.getInstance();
        }

        int color = ContextCompat.getColor(mContext, R.color.financial_line_color);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // One point cannot form a line, so a single rate is drawn twice: the labels become "" and
        // the trimmed date, and entries at x 0 and 1 carry the same rate, giving a flat segment.
        if (count == 1) {
            for (int i = 0; i < count + 1; i++) {
                xAxisLabel = rateChartList.get(0).getAddTime();
                if (i == 0) {
                    xAxisLabel = "";
                } else {
                    // Labels longer than five characters keep only the text after the first
                    // hyphen, so a yyyy-MM-dd date becomes MM-dd; shorter labels stay as they are.
                    if (xAxisLabel.length() > 5) {
                        xAxisLabel = xAxisLabel.substring(xAxisLabel.indexOf("-") + 1, xAxisLabel.length());
                    }
                }
                xVals.add(xAxisLabel);
            }
            for (int i = 0; i < count + 1; i++) {
                float mult = (float) rateChartList.get(0).getRate();
                yVals1.add(new Entry(mult, i));
            }
        } else {
            for (int i = 0; i < count; i++) {
                xAxisLabel = rateChartList.get(i).getAddTime();
                if (xAxisLabel.length() > 5) {
                    xAxisLabel = xAxisLabel.substring(xAxisLabel.indexOf("-") + 1, xAxisLabel.length());
                }
                xVals.add(xAxisLabel);
            }
            for (int i = 0; i < count; i++) {
                val1 = (float) rateChartList.get(i).getRate();
                yVals1.add(new Entry(val1, i));
            }
        }
        LineDataSet lineDataSet;
        // On refresh, the existing data set is updated in place so its styling survives;
        // notifyDataChanged recomputes the data's bounds, and notifyDataSetChanged makes the chart
        // recalculate from them.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            lineDataSet.setYVals(yVals1);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet = new LineDataSet(yVals1, "");
            lineDataSet.setColor(color);
            lineDataSet.setLineWidth(2f);
            // A zero circle radius and zero value text size hide the point markers and value
            // labels, leaving only the line and its fill.
            lineDataSet.setCircleRadius(0f);
            lineDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(0f);
            lineDataSet.setDrawFilled(true);

            // Below API 18 the fill falls back to the solid line color.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_primary_color);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(color);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(lineDataSet); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
        }
    }
    //</editor-fold>

    /**
     * 绑定下拉刷新
     */
    private void bindRefreshListener() {
        // The fragment handles pulls itself; onRefresh reloads both the details and the chart.
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getData();
        getChartData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes the worker's loop condition false, so it exits after its
        // current sleep; the thread is not interrupted.
        incomeThread = null;
    }

}
