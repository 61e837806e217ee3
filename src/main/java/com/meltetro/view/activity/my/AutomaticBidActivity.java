/*
 * Lets the user view an automatic bidding plan and switch it on or off. initViews builds the
 * period-type grid and takes a first rule status from the launching intent. onResume reloads the
 * saved plan from the server, which either fills and locks the fields (status "1") or resets them
 * to empty, editable defaults. The selector texts open SelectAutomaticBidActivity for a result,
 * and onActivityResult writes the chosen index into repayType, aprStatus or periodBegin. The
 * open/close button submits the plan and turns the server reply into a form post shown in
 * ThirdPartyWebView.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.AutomaticBidTypeAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.BidType;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 自动投标
 */
public class AutomaticBidActivity extends BaseActivity {

    /**
     * Sent as the "type" extra so the shared selection screen knows which list to show; the
     * repayment pick sends no type.
     */
    public static final String rateTypeKey = "auto.select.rate";
    public static final String timeLimitTypeKey = "auto.select.time.limit";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.automatic_bt_open)
    Button btOpen;
    @Bind(R.id.automatic_tv_select_repayment_type)
    TextView tvRepaymentType;         //选择还款方式
    @Bind(R.id.cer_balance)
    ClearEditText etBalance;          //金额
    @Bind(R.id.automatic_recycler_limit)
    RecyclerView recyclerLimit;       //标期限类型
    @Bind(R.id.automatic_tv_select_rate)
    TextView tvSelectRate;            //选择年利率
    @Bind(R.id.automatic_tv_select_time_limit)
    TextView tvSelectTimeLimit;       //选择期限
    @Bind(R.id.automatic_ll_time_limit)
    LinearLayout llTimeLimit;
    private List<BidType> borrowTypes;
    private List<BidType> periodTypes;
    private AutomaticBidTypeAdapter borrowTypeAdapter, periodAdapter;
    private int borrowType;                 //投标方式（信用宝，乐安居）
    /**
     * Holds the selector's position plus one, so 0 means nothing has been chosen, and
     * submitBidPlan refuses to open the plan while it is 0.
     */
    private int repayType;                  //还款方式
    /**
     * These hold color resource ids, not colors; every use resolves them through
     * ContextCompat.getColor.
     */
    private int normalTextColor = R.color.black_9;
    private int highlightTextColor = R.color.primaryColor;
    /**
     * Equals the tapped adapter position in the period grid: 0 is no limit, 1 is by day, 2 is by
     * month.
     */
    private int periodType;                 //不限，按天，按月

    /**
     * -1 means no day or month range has been picked yet; submitBidPlan blocks a day or month plan
     * while it is still -1.
     */
    private int periodBegin = -1;
    /**
     * "1" means the plan is on and "2" means it is off; submitBidPlan sends the opposite value,
     * and grid taps are accepted only for "2" or "0".
     */
    private String rulesStatus;              //自动投标规则状态


    /**
     * Indexed by periodBegin when a saved plan is shown, so their order must match the range
     * indexes the server returns.
     */
    private String[] dayPeriodNames = {"1-15天", "16-33天", "34-63天"};
    private String[] monthPeriodNames = {"1-3个月", "3-6个月", "6-12个月"};

    /**
     * Takes the selector position unshifted, unlike repayType, and is sent exactly as stored.
     */
    private int aprStatus;

    @Bind(R.id.automatic_tv_year_rate_limit)
    TextView tvYearRateLimit;
    /**
     * Set when a selector screen is launched, because onResume runs again on return and would
     * otherwise reload server data over the fresh pick.
     */
    private boolean pendingSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_bid);
        // Binding must come before initViews, which reads and changes the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setupTitle(title, "自动投标");
        // The range row stays hidden until a day or month period is picked.
        llTimeLimit.setVisibility(View.GONE);
        // The status from the launching intent sets the button label before the server reply
        // arrives; any value other than "1" or "2" leaves the defaults.
        rulesStatus = getIntent().getStringExtra("rulesStatus");
        if (!AbStrUtil.isEmpty(rulesStatus)) {
            if (rulesStatus.equals("1")) {
                btOpen.setText("关闭自动投标");
                tvRepaymentType.setEnabled(false);
            } else if ("2".equals(rulesStatus)) {
                btOpen.setText("开启自动投标");
                tvRepaymentType.setEnabled(true);
            }
        }
        //初始化投标方式/标期限类型数据
        String[] borrowTypeNames = {"信用宝", "乐安居", "教育分期", "名车惠"};
        String[] periodTypeNames = {"不限", "按天", "按月"};
        borrowTypes = new ArrayList<>();
        for (int i = 0; i < borrowTypeNames.length; i++) {
            BidType type = new BidType();
            type.setName(borrowTypeNames[i]);
            // Every item starts at select state -1, and selectPosition marks one item afterwards.
            type.setSelectState(-1);
            borrowTypes.add(type);
        }
        periodTypes = new ArrayList<>();
        for (int i = 0; i < periodTypeNames.length; i++) {
            BidType type = new BidType();
            type.setName(periodTypeNames[i]);
            type.setSelectState(-1);
            periodTypes.add(type);
        }
        borrowTypeAdapter = new AutomaticBidTypeAdapter(borrowTypes);
        periodAdapter = new AutomaticBidTypeAdapter(periodTypes);
        // With two columns, the three period types fill two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerLimit.setLayoutManager(manager);
        recyclerLimit.setAdapter(periodAdapter);
        //默认选中期限不限
        periodAdapter.selectPosition(0);
        recyclerLimit.addOnItemTouchListener(new RecyclerOnItemClickListener(recyclerLimit) {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder vh) {
                //只有处于关闭状态时才可以修改
                if (!AbStrUtil.isEmpty(rulesStatus) && rulesStatus.equals("2") || "0".equals(rulesStatus)) {
                    periodType = vh.getAdapterPosition();
                    // Switching to day or month resets periodBegin and the label to a prompt,
                    // because a range index picked for one unit does not fit the other.
                    if (periodType == 1 || periodType == 2) {
                        periodBegin = -1;
                        tvSelectTimeLimit.setTextColor(ContextCompat.getColor(AutomaticBidActivity.this, normalTextColor));
                        llTimeLimit.setVisibility(View.VISIBLE);
                        if (periodType == 1) {
                            tvSelectTimeLimit.setText("请选择天标范围");
                        } else if (periodType == 2) {
                            tvSelectTimeLimit.setText("请选择月标范围");
                        }
                    } else {
                        llTimeLimit.setVisibility(View.GONE);
                    }
                    periodAdapter.selectPosition(vh.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 加载自动投标数据
     */
    private void loadBidSettings() {
        // The request carries no parameters.
        HttpParams params = new HttpParams();
        String url = "https://203.0.113.10/userCenter/tenderInformation.app";
        HttpUtils.postWithLog(url, params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String msg) {
                String rulesStatusValue = jsonObject.optString("rulesStatus");
                // An empty status from the server leaves every view as it was.
                if (!AbStrUtil.isEmpty(rulesStatusValue)) {
                    rulesStatus = rulesStatusValue;
                    if (rulesStatus.equals("1")) {
                        //已开启自动投标
                        btOpen.setText("关闭自动投标");

                        tvRepaymentType.setTextColor(ContextCompat.getColor(AutomaticBidActivity.this, highlightTextColor));
                        tvSelectRate.setTextColor(ContextCompat.getColor(AutomaticBidActivity.this, highlightTextColor));

                        tvRepaymentType.setEnabled(false);
                        tvSelectRate.setEnabled(false);
                        tvSelectTimeLimit.setEnabled(false);

                        String periodTypeStr = jsonObject.optString("periodType");
                        if (!AbStrUtil.isEmpty(periodTypeStr)) {
                            // These locals shadow the fields of the same name, so only the views
                            // reflect the saved plan and the fields keep their current values.
                            int periodType = Integer.parseInt(periodTypeStr);
                            periodAdapter.selectPosition(periodType);
                            Log.e(AutomaticBidActivity.this.tag, "选择标期限===" + periodType);
                            // optInt yields 0 when the key is missing. The value indexes the name
                            // arrays; for example, period type 2 with periodBegin 1 shows "3-6个月".
                            int periodBegin = jsonObject.optInt("periodBegin");
                            if (periodType == 0) {
                                llTimeLimit.setVisibility(View.GONE);
                            } else {
                                llTimeLimit.setVisibility(View.VISIBLE);
                                tvSelectTimeLimit.setTextColor(ContextCompat.getColor(context, highlightTextColor));
                                if (periodType == 1) {
                                    tvSelectTimeLimit.setText(dayPeriodNames[periodBegin]);
                                } else if (periodType == 2) {
                                    tvSelectTimeLimit.setText(monthPeriodNames[periodBegin]);
                                }
                            }
                        }


                        String borrowTypeStr = jsonObject.optString("borrowType");
                        borrowTypeAdapter.selectPosition(Integer.parseInt(borrowTypeStr));

                        String repayTypeStr = jsonObject.optString("repayType");
                        if ("1".equals(repayTypeStr)) {
                            tvRepaymentType.setText("一次性还款");
                        } else if ("2".equals(repayTypeStr)) {
                            tvRepaymentType.setText("按月等额本息");
                        } else if ("3".equals(repayTypeStr)) {
                            tvRepaymentType.setText("按月付息到期还");
                        }
                        // Codes "0" to "4" map to fixed rate labels, and any other value,
                        // including an empty one, shows the prompt.
                        String aprStr = jsonObject.optString("aprStatus");
                        if ("0".equals(aprStr)) {
                            tvSelectRate.setText("不限制");
                        } else if ("1".equals(aprStr)) {
                            tvSelectRate.setText("0%-8%");
                        } else if ("2".equals(aprStr)) {
                            tvSelectRate.setText("8%-10%");
                        } else if ("3".equals(aprStr)) {
                            tvSelectRate.setText("10%-12%");
                        } else if ("4".equals(aprStr)) {
                            tvSelectRate.setText("12%-24%");
                        } else {
                            tvSelectRate.setText("请选择利率范围");
                        }

                        String tenderMoney = jsonObject.optString("tenderMoney");
                        if (!AbStrUtil.isEmpty(tenderMoney)) {
                            // The saved amount appears only as hint text and the field is locked,
                            // so the field's actual text stays empty.
                            etBalance.setHint(tenderMoney);
                            etBalance.setEnabled(false);
                        }
                    } else {


                        //关闭自动投标
                        if (tvYearRateLimit.getVisibility() == View.VISIBLE) {
                            tvYearRateLimit.setVisibility(View.GONE);
                        }

                        // Clears earlier picks so that a later submit cannot resend values from a
                        // previous plan.
                        repayType = periodType = aprStatus = 0;             //还款方式、标期限、年利率
                        periodBegin = -1;
                        borrowTypeAdapter.selectPosition(0);
                        periodAdapter.selectPosition(0);
                        etBalance.setHint("请输入投资金额");
                        etBalance.setText("");
                        etBalance.setEnabled(true);
                        tvRepaymentType.setEnabled(true);
                        tvRepaymentType.setText("请选择还款方式");
                        tvRepaymentType.setTextColor(ContextCompat.getColor(context, normalTextColor));

                        tvSelectRate.setTextColor(ContextCompat.getColor(context, normalTextColor));
                        tvSelectRate.setText("请选择年利率范围");
                        tvSelectRate.setEnabled(true);
                        llTimeLimit.setVisibility(View.GONE);
                        tvSelectTimeLimit.setTextColor(ContextCompat.getColor(context, normalTextColor));
                        tvSelectTimeLimit.setText("请选择期限范围");
                        tvSelectTimeLimit.setEnabled(true);
                        btOpen.setText("开启自动投标");
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the message is shown, and the views keep their earlier state.
                Tools.showTextToast(context, msg);
            }
        });
    }


    /**
     * 提交自动投标方案
     */
    private void submitBidPlan() {
        HttpParams params = new HttpParams();
        String url = "https://203.0.113.10/userCenter/autoTenderPlan.app";
        // Flips the status: "2" sends 1 (open), "1" sends 2 (close), and any other number sends 1.
        if (!AbStrUtil.isEmpty(rulesStatus)) {
            int status = Integer.parseInt(rulesStatus);
            if (status == 2) {
                //执行开启操作
                status = 1;
            } else if (status == 1) {
                //执行关闭操作
                status = 2;
            } else {
                status = 1;
            }
            params.put("rulesStatus", "" + status);
            // Closing sends only rulesStatus. Validation and the plan fields apply only when
            // opening.
            if (status != 2) {

                //开启自动投标
                if (AbStrUtil.isEmpty(etBalance.getText().toString().trim())) {
                    Tools.showTextToast(this, "请输入投资金额");
                    return;
                }
                params.put("tenderMoney", etBalance.getText().toString());
                params.put("borrowType", borrowType + "");

                if (repayType == 0) {
                    //未選擇方式
                    Tools.showTextToast(context, "请选择还款方式");
                    return;
                }

                // The amount and borrowType are already in params before this check, but an early
                // return drops params without sending anything.
                params.put("repayType", repayType + "");

                // periodBegin is sent only for day or month plans; a no-limit plan sends
                // periodType 0 alone.
                if (periodType != 0) {
                    if (periodBegin == -1) {
                        //标期限
                        if (periodType == 1) {
                            Tools.showTextToast(context, "请选择天标范围");
                        } else if (periodType == 2) {
                            Tools.showTextToast(context, "请选择月标范围");
                        }
                        return;
                    }
                    params.put("periodBegin", periodBegin + "");
                }
                params.put("periodType", periodType + "");
                params.put("aprStatus", "" + aprStatus);

            }

        } else {
            Tools.showTextToast(context, "未获取信息");
            return;
        }

        HttpUtils.postWithLog(url, params, new ResponseCallback(this, "提交中...") {
            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String msg) {
                // The reply's "params" object carries the fields of the form to post, and each is
                // copied into the map by name.
                JSONObject obj = jsonObject.optJSONObject("params");
                Map<String, String> map = new HashMap<>();
                String signInfo = obj.optString("SignInfo");
                try {
                    // If encoding fails, the unencoded value is put in the map instead.
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                map.put("SignInfo", signInfo);
                map.put("AuthorizeTypeClose", obj.optString("AuthorizeTypeClose"));
                map.put("AuthorizeTypeOpen", obj.optString("AuthorizeTypeOpen"));
                map.put("MoneymoremoreId", obj.optString("MoneymoremoreId"));
                map.put("NotifyURL", obj.optString("NotifyURL"));
                map.put("PlatformMoneymoremore", obj.optString("PlatformMoneymoremore"));
                map.put("Remark3", obj.optString("Remark3"));
                map.put("Remark2", obj.optString("Remark2"));
                map.put("ReturnURL", obj.optString("ReturnURL"));
                map.put("Remark1", obj.optString("Remark1"));

                Intent intent = new Intent();
                intent.setClass(context, ThirdPartyWebView.class);
                intent.putExtra("title", "自动投标");
                intent.putExtra("url", obj.optString("interfaceAddress"));
                // The web screen receives both an HTML form built from the address and map and a
                // byte form of the same map. If the byte conversion throws, that extra is left out
                // and the screen still starts.
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(obj.optString("interfaceAddress"), map));
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(AutomaticBidActivity.this, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload when returning from a selector, so the pick applied in onActivityResult
        // is not overwritten.
        if (!pendingSelection) {
            loadBidSettings();
        }
    }

    @OnClick({R.id.automatic_bt_open, R.id.automatic_tv_select_repayment_type, R.id.automatic_tv_year_rate_select, R.id.automatic_tv_select_rate,
            R.id.automatic_tv_select_time_limit})
    public void onClick(View view) {
        // The intent is built for every click but used only by the selector branches.
        Intent intent = new Intent(context, SelectAutomaticBidActivity.class);
        if (view.equals(btOpen)) {
            //提交方案数据
            submitBidPlan();
            // Cleared so that the next onResume, after the third-party page closes, reloads the
            // status from the server.
            pendingSelection = false;
        } else if (view.equals(tvRepaymentType)) {
            //选择还款方式
            pendingSelection = true;
            startActivityForResult(intent, 100);
        } else if (view.equals(tvSelectRate)) {
            pendingSelection = true;
            //年利率
            intent.putExtra("type", rateTypeKey);
            startActivityForResult(intent, 101);
        } else if (view.equals(tvSelectTimeLimit)) {
            pendingSelection = true;
            //期限
            intent.putExtra("type", timeLimitTypeKey);
            // Passes the current period type so the selector can offer day or month ranges.
            intent.putExtra("limitType", periodType);
            startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the selector is left without choosing, keeps every field
        // unchanged.
        if (data == null) {
            return;
        }
        int position = data.getIntExtra("position", 0);
        // Only the repayment branch uses this shifted value: selector position 0 becomes repayType
        // 1, leaving 0 free to mean none chosen. The other branches reread the raw position.
        position += 1;
        // The branch is chosen by the selector's result code, not by the request code sent in
        // onClick.
        if (resultCode == 200) {
            repayType = position;
            tvRepaymentType.setText(data.getStringExtra("repayType"));
            tvRepaymentType.setTextColor(ContextCompat.getColor(context, highlightTextColor));
        } else if (resultCode == 201) {
            //年利率
            aprStatus = data.getIntExtra("position", 0);
            tvSelectRate.setText(data.getStringExtra("rate"));
            tvSelectRate.setTextColor(ContextCompat.getColor(context, highlightTextColor));
        } else if (resultCode == 202) {
            //期限
            periodBegin = data.getIntExtra("position", 0);
            tvSelectTimeLimit.setText(data.getStringExtra("timeLimit"));
            tvSelectTimeLimit.setTextColor(ContextCompat.getColor(context, highlightTextColor));
        }
    }
}
