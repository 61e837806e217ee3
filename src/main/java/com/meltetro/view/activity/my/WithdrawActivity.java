/*
 * Runs the withdraw screen. At start it parses a bundled province and city list into a two-level
 * picker and fetches the user's bank cards, withdrawal limits and available balance. On confirm,
 * it checks the typed amount against those numbers and takes the province and city codes either
 * from the selected card or, when the card has none, from the picker. It then posts the request
 * and opens ThirdPartyWebView with the form fields the server sends back. bankCards,
 * selectedBankIndex, provinceCode and cityCode are shared by the click handler, the picker
 * listener and the card-selection result; needRefresh makes the next onResume reset the form and
 * reload.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.selvenor.views.pickerView.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.helper.CityXmlParser;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.CityData;
import com.meltetro.entity.WithDraw;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.view.TitleView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tv_more)
    TextView mTvMore;
    @Bind(R.id.img_bank_icon)
    ImageView mImgBankIcon;
    @Bind(R.id.ce_bank_name)
    TextView tvBankName;
    @Bind(R.id.ce_bank_card)
    TextView mCeBankCard;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.ce_withdraw_money)
    ClearEditText etWithdrawMoney;
    @Bind(R.id.tv_account_money)
    TextView mTvAccountMoney;
    @Bind(R.id.tv_may_money)
    TextView mTvMayMoney;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    @Bind(R.id.withdraw_rl_select_bank)
    RelativeLayout rlSelectBank;
    @Bind(R.id.withdraw_tv_bank_card)
    TextView tvBankCard;
    @Bind(R.id.withdraw_tv_max_money)
    TextView tvMaxMoney;
    //省市选择
    @Bind(R.id.withdraw_select_tv_province)
    TextView tvSelectProvince;
    @Bind(R.id.withdraw_select_province)
    TextView tvProvince;
    @Bind(R.id.withdraw_rl_select_province)
    RelativeLayout rlSelectProvince;


    /**
     * The whole list is replaced by each loadWithdrawInfo response and is passed as-is to the card
     * selection screen.
     */
    private ArrayList<WithDraw> bankCards = new ArrayList<>();  //银行卡列表
    private double maxMoney; //最大提现金额
    private double minMoney;//最小提现金额
    private double availableBalance;//可提现余额

    /**
     * Index into bankCards, taken from the selection screen's "position" result; a reload keeps it
     * unchanged.
     */
    private int selectedBankIndex = 0;//选择第几张银行卡
    /**
     * Filled either by the picker or, at submit time, copied from the selected card; it is cleared
     * on refresh and when the user switches to a card without a province.
     */
    private String provinceCode;//省编码
    private String cityCode; //市编码
    /**
     * Kept in the same order as the picker's columns, so the picker's indices can be mapped back
     * to codes here.
     */
    private ArrayList<CityData> provinceList = null;
    private OptionsPickerView cityPicker;

    /**
     * Set after the third-party page is opened, so that coming back triggers a reset and a reload
     * of the balance.
     */
    private boolean needRefresh; //回来时是否需要刷新页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // Besides building the picker, this also starts the network load of withdraw info, so that
        // load always runs on create.
        loadProvinceData();
    }

    /**
     * 加载省市数据
     */
    private void loadProvinceData() {
        setupTitle(mTitle, "提现");
        // The province row starts hidden and is shown only once the chosen card turns out to have
        // no province code.
        rlSelectProvince.setVisibility(View.GONE);
        try {
            // If the asset cannot be opened, the catch only prints the error: no picker is
            // created, but loadWithdrawInfo below still runs.
            provinceList = CityXmlParser.parseCities(getAssets().open("ProvinceData.xml"));
            ArrayList<ArrayList<String>> cityList = new ArrayList<>();
            ArrayList<String> provinceNames = new ArrayList<>();
            // For each province, its name goes into provinceNames and its city names into the same
            // position of cityList. For example, picker choice (2, 0) maps to
            // provinceList.get(2).getCityList().get(0).
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames.add(provinceList.get(i).getProvinceName());
                ArrayList<String> cList = new ArrayList<>();
                for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                    cList.add(provinceList.get(i).getCityList().get(j).getCityName());
                }
                cityList.add(cList);
            }
            createCityPicker(provinceNames, cityList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadWithdrawInfo();
    }


    /**
     * One handler serves the confirm button, the bank-card row and the province label; branches
     * compare the tapped view against the bound fields.
     */
    @OnClick({R.id.bt_confirm, R.id.withdraw_rl_select_bank, R.id.withdraw_select_tv_province})
    public void onClick(View view) {
        if (view.equals(mBtConfirm)) {
            // With no cards loaded, confirm only shows the "no bound card" toast.
            if (bankCards != null && bankCards.size() > 0) {
                if (AbStrUtil.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                    Tools.showTextToast(context, "请输入提现金额");
                } else {
                    Double amount;
                    try {
                        // Input such as "abc" throws NumberFormatException and gets the same toast
                        // as an empty field.
                        amount = Double.parseDouble(etWithdrawMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Tools.showTextToast(context, "请输入提现金额");
                        return;
                    }
                    // The checks run in order: zero balance (sends the user to recharge), then
                    // over balance, under minimum, over maximum. With balance 500, min 100 and max
                    // 1000, an entry of 600 fails on the balance check and an entry of 50 fails on
                    // the minimum.
                    if (availableBalance == 0.0) {
                        Tools.showTextToast(context, "您的余额不足,请充值");
                        Intent intent = new Intent(WithdrawActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    } else if (amount > availableBalance) {
                        Tools.showTextToast(context, "您的可提现金额为" + availableBalance);
                    } else if (amount < minMoney) {
                        Tools.showTextToast(context, "提现金额必须大于或等于" + minMoney + "元");
                    } else if (amount > maxMoney) {
                        Tools.showTextToast(context, "提现金额不能大于最大提现金额" + maxMoney + "元");
                    } else {
                        String cardProvinceCode = bankCards.get(selectedBankIndex).getProvinceCode();
                        String cardCityCode = bankCards.get(selectedBankIndex).getCityCode();
                        // A card without a province code needs the user to pick one, and both
                        // codes must be set. Otherwise the card's own codes overwrite whatever the
                        // picker had chosen.
                        if (AbStrUtil.isEmpty(bankCards.get(selectedBankIndex).getProvinceCode())) {
                            rlSelectProvince.setVisibility(View.VISIBLE);
                            if (AbStrUtil.isEmpty(provinceCode)) {
                                Tools.showTextToast(context, "请选择省市");
                                return;
                            } else if (AbStrUtil.isEmpty(cityCode)) {
                                Tools.showTextToast(context, "请选择市");
                                return;
                            }
                        } else {
                            rlSelectProvince.setVisibility(View.GONE);
                            provinceCode = cardProvinceCode;
                            cityCode = cardCityCode;
                        }
                        submitWithdraw();
                    }
                }
            } else {
                Tools.showTextToast(context, "您还没有绑定银行卡");
            }
        } else if (view.equals(rlSelectBank)) {
            Intent intent = new Intent(WithdrawActivity.this, SelectBankCardActivity.class);
            // The selection screen opens only when cards exist; the result is read in
            // onActivityResult, which checks the result code, not request code 100.
            if (bankCards != null && bankCards.size() > 0) {
                intent.putExtra("withDrawList", bankCards);
                startActivityForResult(intent, 100);
            }

        } else if (view.equals(tvSelectProvince)) {
            cityPicker.show();
        }
    }


    /*******************************************************************************************/


    /**
     * 提现信息
     */
    private void loadWithdrawInfo() {
        HttpParams params = new HttpParams();
        // ResponseCallback shows the "加载中..." loading text and calls onDataReceived or onFailure.
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/toWithdrawls.app", params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                // org.json's optDouble returns NaN for a missing key, and these three values drive
                // every amount check in onClick.
                JSONArray jsonArray = data.optJSONArray("allBankMessage");
                bankCards = AbJsonUtil.fromJson(jsonArray.toString(), new TypeToken<ArrayList<WithDraw>>() {
                });
                maxMoney = data.optDouble("maxMoney");
                minMoney = data.optDouble("minMoney");
                availableBalance = data.optDouble("avaTotal");
                mTvAccountMoney.setText("账户余额：" + availableBalance);
                if (bankCards != null && bankCards.size() > 0) {
                    String bankCard = bankCards.get(selectedBankIndex).getBankAccount();
                    // Shows only the last four digits: an account "6222000011112222" displays as
                    // "尾号2222".
                    tvBankCard.setText("尾号" + bankCard.substring((bankCard.length() - 4), bankCard.length()));
                    tvBankName.setText(bankCards.get(selectedBankIndex).getBankName());
                    // The province row is shown only when the first-selected card carries no
                    // province code, matching the rule onClick applies at submit.
                    if (AbStrUtil.isEmpty(bankCards.get(selectedBankIndex).getProvinceCode())) {
                        rlSelectProvince.setVisibility(View.VISIBLE);
                    } else {
                        rlSelectProvince.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(context, msg);
            }
        });
    }

    /**
     * 确认提现
     */
    private void submitWithdraw() {
        HttpParams params = new HttpParams();
        // The field's text is sent as typed, not the double that onClick parsed and checked.
        params.put("cashTotal", etWithdrawMoney.getText().toString());
        params.put("bankAccount", bankCards.get(selectedBankIndex).getBankAccount());
        params.put("bankCode", bankCards.get(selectedBankIndex).getBankCode());
        // By this point onClick has set both codes, either from the card or from the picker.
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/Withdrawls.app", params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                // The response's "params" object holds the gateway address under
                // "interfaceAddress" plus the fields to forward.
                JSONObject params = data.optJSONObject("params");
                Intent intent = new Intent();
                String url = params.optString("interfaceAddress");
                //传递参数
                Map<String, String> map = new HashMap<>();
                String sign = params.optString("SignInfo");
                String cardNo = params.optString("CardNo");
                // Only the sign and card number are URL-encoded; every other value goes into the
                // map unchanged. If encoding throws, the raw values are kept.
                try {
                    sign = URLEncoder.encode(sign, "utf-8");
                    cardNo = URLEncoder.encode(cardNo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                map.put("CardNo", cardNo);
                map.put("SignInfo", sign);
                map.put("Amount", params.optString("Amount"));
                map.put("BankCode", params.optString("BankCode"));
                map.put("FeeQuota", params.optString("FeeQuota"));
                map.put("Province", params.optString("Province"));
                map.put("Remark2", params.optString("Remark2"));
                map.put("Remark3", params.optString("Remark3"));
                map.put("City", params.optString("City"));
                map.put("WithdrawMoneymoremore", params.optString("WithdrawMoneymoremore"));
                map.put("OrderNo", params.optString("OrderNo"));
                map.put("BankCode", params.optString("BankCode"));
                map.put("PlatformMoneymoremore", params.optString("PlatformMoneymoremore"));
                map.put("NotifyURL", params.optString("NotifyURL"));
                map.put("CardType", params.optString("CardType"));
                map.put("ReturnURL", params.optString("ReturnURL"));
                // The web view receives the title, the target address, the fields as bytes and a
                // ready-made HTML post page built from the same map.
                intent.setClass(WithdrawActivity.this, ThirdPartyWebView.class);
                intent.putExtra("title", "提现");
                intent.putExtra("url", url);
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(url, map));
                startActivity(intent);
                // Set after startActivity so that the return to this screen goes through
                // onResume's reset.
                needRefresh = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(context, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the amount, restores the placeholder label and its grey colour, and drops both
        // codes, then reloads. The selected card index is kept.
        if (needRefresh) {
            etWithdrawMoney.setText("");
            tvProvince.setText("开户省市");
            tvProvince.setTextColor(ContextCompat.getColor(context, R.color.black_9));
            provinceCode = cityCode = null;
            loadWithdrawInfo();
            needRefresh = false;
        }
    }

    //渲染城市选择器
    private OptionsPickerView createCityPicker(ArrayList<String> provinceNames, ArrayList<ArrayList<String>> cityList) {
        cityPicker = new OptionsPickerView(this);
        cityPicker.setPicker(provinceNames, cityList, true);
        cityPicker.setTitle("城市");
        cityPicker.setCyclic(false);
        // The picker opens on the first province.
        cityPicker.setSelectOptions(0);
        cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the province index and option2 the city index within it, both valid
                // positions in provinceList; options3 is unused in this two-level picker.
                String areaName = provinceList.get(options1).getProvinceName() + provinceList.get(options1).getCityList().get(option2).getCityName();
                provinceCode = provinceList.get(options1).getProvinceCode();
                cityCode = provinceList.get(options1).getCityList().get(option2).getCityCode();
                tvProvince.setText(areaName);
                tvProvince.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
                Log.e(tag, areaName);
                Log.e(tag, "省代码==" + provinceCode + "==市代码==" + cityCode);
            }
        });
        return cityPicker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 from the selection screen is handled; a missing "position"
        // falls back to card 0.
        if (resultCode == 200) {
            selectedBankIndex = data.getIntExtra("position", 0);
            if (bankCards != null && bankCards.size() > 0) {
                String bankCard = bankCards.get(selectedBankIndex).getBankAccount();
                tvBankCard.setText("尾号" + bankCard.substring((bankCard.length() - 4), bankCard.length()));
                tvBankName.setText(bankCards.get(selectedBankIndex).getBankName());
                // Switching to a card with no province clears the codes picked for the previous
                // card, so the user must pick again before submitting.
                if (AbStrUtil.isEmpty(bankCards.get(selectedBankIndex).getProvinceCode())) {
                    rlSelectProvince.setVisibility(View.VISIBLE);
                    provinceCode = "";
                    cityCode = "";
                    tvProvince.setText("");
                } else {
                    rlSelectProvince.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open picker; only when no picker is showing does it finish
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (cityPicker != null && cityPicker.isShowing()) {
                cityPicker.dismiss();
            } else {
                finish();
            }
        }
        return true;
    }
}
