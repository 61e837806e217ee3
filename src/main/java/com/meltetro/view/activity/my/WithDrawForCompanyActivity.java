/*
 * Collects a withdrawal request, checks it against server-provided limits, and hands the resulting
 * payment form to ThirdPartyWebView. On creation it builds a province/city picker from a bundled
 * XML asset and a bank picker from two parallel arrays, then asks the server for the available,
 * minimum and maximum amounts. The picker listeners fill bankCode, provinceCode and cityCode,
 * which the submit branch of onClick checks in a fixed order before submitWithdraw posts them. The
 * server's reply becomes a POST page in ThirdPartyWebView. needRefresh is set at that point, so
 * when the user comes back, onResume clears the form and reloads the balance.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ClearEditText;
import com.selvenor.views.pickerView.OptionsPickerView;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.helper.CityXmlParser;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.CityData;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.view.TitleView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用途：企业提现
 */

public class WithDrawForCompanyActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.withdraw_tv_balance)
    TextView tvBalance;
    @Bind(R.id.withdraw_et_money)
    ClearEditText etMoney;
    @Bind(R.id.withdraw_tv_select_bank)
    TextView tvSelectBank;
    @Bind(R.id.withdraw_et_bank_card)
    ClearEditText etBankCard;
    @Bind(R.id.withdraw_tv_province)
    TextView tvProvince;
    @Bind(R.id.withdraw_bt_company)
    Button btWithDraw;

    /**
     * bankNames and bankCodes are parallel and share one picker index: index 5 shows 建设银行 and sets
     * bankCode to 7.
     */
    private String[] bankNames = {"中国银行", "工商银行", "农业银行",
            "交通银行", "广发银行", "建设银行", "招商银行", "邮政储蓄银行", "民生银行", "兴业银行",
            "中信银行", "华夏银行", "中国光大银行"};
    private int[] bankCodes = {1, 2, 3, 4, 5, 7, 10, 11, 12, 13, 17, 18, 19};
    /**
     * Zero means no bank is chosen yet. onClick refuses to submit in that state, and onResume
     * resets the value to 0.
     */
    private int bankCode;// 提现银行代码
    private String provinceCode, cityCode;// 银行所在地代码
    /**
     * Filled only by the loadBalance reply, so it stays 0 until that request answers, and an early
     * submit is refused as insufficient balance.
     */
    private double availableBalance;// 可提现金额
    private double maxMoney;// 最大提现金额
    private double minMoney;// 最小提现金额
    private boolean needRefresh;
    /**
     * Indexes in this list match the picker's first column, and each entry's city list matches the
     * second column.
     */
    private ArrayList<CityData> provinceList = null;
    private ArrayList<String> bankNameList = new ArrayList<>();
    private OptionsPickerView provincePicker, bankPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_company);
        // Binding must come before initView, because setupTitle and the balance callback write
        // into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.withdraw_bt_company, R.id.withdraw_tv_select_bank,
            R.id.withdraw_tv_province})
    void onClick(View v) {
        // The clicked view is compared with the bound fields, so each branch depends on
        // ButterKnife having filled them.
        if (v.equals(btWithDraw)) {//提现
            if (AbStrUtil.isEmpty(etMoney.getText().toString().trim())) {
                Tools.showTextToast(context, "请输入提现金额");
                return;
            }
            Double money;
            try {
                // Text such as "12.5" parses to 12.5; text such as "abc" lands in the catch and
                // shows the same prompt as an empty field.
                money = Double.parseDouble(etMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                Tools.showTextToast(context, "请输入提现金额");
                return;
            }
            // This check runs before the amount checks, so a zero balance is reported even when
            // the entered amount is within the limits.
            if (availableBalance == 0) {
                Tools.showTextToast(context, "您的余额不足");
                return;
            }
            // With availableBalance 500 and maxMoney 1000, entering 800 stops here. With
            // availableBalance 2000, entering 1500 passes this check and stops at the maximum
            // check instead.
            if (money > availableBalance) {
                Tools.showTextToast(context, "您的可提现金额为" + availableBalance);
                return;
            }
            if (money < minMoney) {
                Tools.showTextToast(context, "提现金额必须大于或等于" + minMoney + "元");
                return;
            }
            if (money > maxMoney) {
                Tools.showTextToast(context, "提现金额不能大于最大提现金额" + maxMoney + "元");
                return;
            }
            if (bankCode == 0) {
                Tools.showTextToast(context, "请选择所属银行");
                return;
            }
            if (AbStrUtil.isEmpty(etBankCard.getText().toString().trim())) {
                Tools.showTextToast(context, "请输入提现银行卡卡号");
                return;
            }
            // provinceCode and cityCode are only set together by the province picker, and both are
            // cleared together in onResume.
            if (AbStrUtil.isEmpty(provinceCode)) {
                Tools.showTextToast(context, "请选择省市");
                return;
            }
            if (AbStrUtil.isEmpty(cityCode)) {
                Tools.showTextToast(context, "请选择市");
                return;
            }
            submitWithdraw();
        } else if (v.equals(tvSelectBank)) { //选择银行
            bankPicker.show();
        } else if (v.equals(tvProvince)) {//选择地区
            provincePicker.show();
        }
    }

    private void initView() {
        setupTitle(title, "提现");
        // Pickers are built synchronously here, while loadBalance returns at once and fills the
        // balance later in its callback.
        loadProvinces();// 加载省市列表
        prepareBankList();
        loadBalance();// 加载可提现余额
    }

    /**
     * 准备银行集合
     */
    private void prepareBankList() {
        for (int i = 0; i < bankNames.length; i++) {
            bankNameList.add(bankNames[i]);
        }
        initBankPicker();
    }

    /**
     * 提现金额信息
     */
    private void loadBalance() {
        HttpParams params = new HttpParams();
        // The callback overwrites all three limits together and shows the available amount with a
        // yuan suffix.
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/toWithdrawls.app", params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject response, String statusCode, String message) {
                availableBalance = response.optDouble("avaTotal");
                maxMoney = response.optDouble("maxMoney");
                minMoney = response.optDouble("minMoney");
                tvBalance.setText(availableBalance + "元");
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(context, msg);
            }
        });
    }

    /**
     * 提现操作
     */
    private void submitWithdraw() {
        HttpParams params = new HttpParams();
        // The amount is sent as the field's text, not as the number parsed during validation.
        params.put("cashTotal", etMoney.getText().toString());
        params.put("bankAccount", etBankCard.getText().toString());
        params.put("bankCode", "" + bankCode);
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/Withdrawls.app", params, new ResponseCallback(this, "加载中...") {
            @Override
            public void onDataReceived(JSONObject response, String statusCode, String message) {
                // The reply's params object supplies the page URL in interfaceAddress; the other
                // fields are copied into the form map by name.
                JSONObject paramsObj = response.optJSONObject("params");
                String httpUrl = paramsObj.optString("interfaceAddress");
                Map<String, String> maps = new HashMap<String, String>();
                String signInfo = paramsObj.optString("SignInfo");
                String cardNo = paramsObj.optString("CardNo");
                try {
                    // Only SignInfo and CardNo are URL-encoded as UTF-8; every other value goes
                    // into the map as received. If encoding throws, the unencoded values are kept.
                    signInfo = URLEncoder.encode(signInfo, "utf-8");
                    cardNo = URLEncoder.encode(cardNo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                maps.put("CardNo", cardNo);
                maps.put("SignInfo", signInfo);
                maps.put("Amount", paramsObj.optString("Amount"));
                maps.put("BankCode", paramsObj.optString("BankCode"));
                maps.put("FeeQuota", paramsObj.optString("FeeQuota"));
                maps.put("Province", paramsObj.optString("Province"));
                maps.put("Remark2", paramsObj.optString("Remark2"));
                maps.put("Remark3", paramsObj.optString("Remark3"));
                maps.put("City", paramsObj.optString("City"));
                maps.put("WithdrawMoneymoremore", paramsObj.optString("WithdrawMoneymoremore"));
                maps.put("OrderNo", paramsObj.optString("OrderNo"));
                maps.put("BankCode", paramsObj.optString("BankCode"));
                maps.put("PlatformMoneymoremore", paramsObj.optString("PlatformMoneymoremore"));
                maps.put("NotifyURL", paramsObj.optString("NotifyURL"));
                maps.put("CardType", paramsObj.optString("CardType"));
                maps.put("ReturnURL", paramsObj.optString("ReturnURL"));
                Intent intent = new Intent();
                intent.setClass(WithDrawForCompanyActivity.this, ThirdPartyWebView.class);
                intent.putExtra("title", "提现");
                intent.putExtra("url", httpUrl);
                try {
                    // The form is also passed as bytes. If that conversion throws, this extra is
                    // left out, but postData below is still attached.
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(maps));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(httpUrl, maps));
                startActivity(intent);
                // The flag is set after startActivity, so returning from the web page triggers the
                // reset in onResume.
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
        // needRefresh is false on the first onResume after onCreate, so the initial load is not
        // repeated.
        if (needRefresh) {
            etBankCard.setText("");
            etMoney.setText("");
            tvSelectBank.setText("选择银行");
            tvProvince.setText("选择省市");
            bankCode = 0;
            // Clearing these codes together with bankCode makes the next submit require fresh
            // picker choices.
            provinceCode = cityCode = null;
            loadBalance();
            // The flag is cleared so that later resumes, for example after a dialog, do not reload
            // again.
            needRefresh = false;
        }
    }

    /**
     * 初始化银行选择框
     */
    private OptionsPickerView initBankPicker() {
        bankPicker = new OptionsPickerView(this);
        bankPicker.setPicker(bankNameList);
        bankPicker.setTitle("银行");
        bankPicker.setCyclic(false);
        //默认选择第一项
        bankPicker.setSelectOptions(0);
        bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                bankPicker.dismiss();
                // options1 indexes bankCodes and bankNameList in the same order, because
                // prepareBankList copies bankNames one to one.
                bankCode = bankCodes[options1];
                tvSelectBank.setText(bankNameList.get(options1));
            }
        });
        return provincePicker;
    }

    /**
     * 加载省市数据
     */
    private void loadProvinces() {
        try {
            // parseCities reads the ProvinceData.xml asset into the province list that the picker
            // listener later reads codes from.
            provinceList = CityXmlParser.parseCities(getAssets().open("ProvinceData.xml"));
            ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
            ArrayList<String> provinceNames = new ArrayList<String>();
            // For each province index i, the name goes into provinceNames and its city names into
            // cityNames at the same index, so picker positions map straight back to provinceList.
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames.add(provinceList.get(i).getProvinceName());
                ArrayList<String> tempCityNames = new ArrayList<String>();
                for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                    tempCityNames.add(provinceList.get(i).getCityList().get(j).getCityName());
                }
                cityNames.add(tempCityNames);
            }
            initProvincePicker(provinceNames, cityNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化省市选择框
     *
     * @param provinces 省数据
     * @param citys     市数据
     */
    private OptionsPickerView initProvincePicker(final ArrayList<String> provinces, final ArrayList<ArrayList<String>> citys) {
        provincePicker = new OptionsPickerView(this);
        provincePicker.setPicker(provinces, citys, true);
        provincePicker.setTitle("省市");
        provincePicker.setCyclic(false);
        //默认选择第一项
        provincePicker.setSelectOptions(0);
        provincePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                provincePicker.dismiss();
                // options1 picks the province and option2 the city within it; for example 2 and 0
                // select the first city of the third province, and its codes are stored for
                // submission.
                String provinceName = provinceList.get(options1).getProvinceName();
                String cityName = provinceList.get(options1).getCityList().get(option2).getCityName();
                provinceCode = provinceList.get(options1).getProvinceCode();
                cityCode = provinceList.get(options1).getCityList().get(option2).getCityCode();
                // The label shows the province and city names joined with no separator.
                tvProvince.setText(provinceName + cityName);
                Log.e(tag, "省代码==" + provinceCode + "==市代码==" + cityCode);
            }
        });
        return provincePicker;
    }
}
