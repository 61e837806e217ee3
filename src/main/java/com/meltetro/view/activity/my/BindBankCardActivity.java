/*
 * Shows the user's bound bank cards in a pull-to-refresh list and starts the flow for binding a
 * new card. onCreate sets the layout, binds the views, builds the list and its footer, then calls
 * startRefreshing. The refresh listener runs refreshData, which fetches the cards through
 * loadBankList. The footer's add button calls addBankCard, which fetches signing parameters from
 * the server and hands them to ThirdPartyWebView as an HTML form to post. Both bankCards and the
 * adapter's data are reset on each successful refresh.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.BankCardAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.BankCard;
import com.meltetro.entity.BindingCard;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.meltetro.view.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindBankCardActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;
    /**
     * Replaced wholesale on each non-empty response; the adapter is updated through getData()
     * rather than through this field.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    private BankCardAdapter adapter;
    private View footerView;
    TextView addCardTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        initView();
        // initView must run first, so that refresh is configured and has its listener before
        // startRefreshing uses it.
        startRefreshing(refresh);
    }


    private void initView() {
        setupTitle(mTitle,"绑定银行卡");
        adapter = new BankCardAdapter(bankCards);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        //底部添加银行卡view
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_bind_bank_footer_for_add, recyclerView, false);
        adapter.addFooterView(footerView);
        // Load-more is turned off, so the list only reloads when pulled down.
        refresh.setLoadingMore(false);
        addCardTv = ButterKnife.findById(footerView, R.id.bind_card_tv_add);
        addCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }
    /**
     * 下拉刷新
     */
    private void refreshData() {
        loadBankList();
    }
    /**
     * 下拉刷新 可以绑定的银行卡列表
     */
    private void loadBankList() {

        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/bankList.app", params, new ResponseCallback(this){
            @Override
            public void onDataReceived(JSONObject object, String code, String msg) {
                // 刷新成功
                stopRefreshing(refresh);
                // A missing or empty bankList shows the tvBank message and empties the list.
                // Otherwise the message is hidden and the adapter's data is replaced with the
                // parsed cards.
                JSONArray jsonArray = object.optJSONArray("bankList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    tvBank.setVisibility(View.GONE);
                    // Both lists are cleared before parsing, so cards from an earlier refresh are
                    // not shown twice.
                    bankCards.clear();
                    adapter.getData().clear();
                    bankCards = AbJsonUtil.fromJson(jsonArray.toString(), new TypeToken<ArrayList<BankCard>>() {
                    });
                    adapter.getData().addAll(bankCards);
                    adapter.notifyDataSetChanged();
                } else {
                    tvBank.setVisibility(View.VISIBLE);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code,String msg) {
                // The refresh indicator is stopped on failure too, so the pull gesture can be
                // repeated.
                stopRefreshing(refresh);
                Tools.showTextToast(BindBankCardActivity.this.context,msg);
            }
        });
    }

    /**
     * 绑定银行卡
     */
    private void addBankCard() {
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/addBankCard.app", params, new ResponseCallback(this,"请稍后...") {
            @Override
            public void onDataReceived(JSONObject object, String code, String msg) {
                // Expects a params object in the response. Its fields feed both the BindingCard,
                // whose interface address is the form target, and the signData map posted to that
                // address.
                JSONObject paramsObject = object.optJSONObject("params");
                BindingCard card = AbJsonUtil.fromJson(paramsObject.toString(), BindingCard.class);
                Map<String, String> signData = new HashMap<String, String>();
                String info=paramsObject.optString("SignInfo");
                try {
                     // SignInfo is URL-encoded as UTF-8 before it goes into the form; if encoding
                     // throws, the raw value is kept.
                     info= URLEncoder.encode(info, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                signData.put("SignInfo",info);
                // Each remaining field is copied by its own name; optString keeps a missing key
                // from throwing.
                signData.put("WithholdBeginDate", paramsObject.optString("WithholdBeginDate"));
                signData.put("MoneymoremoreId", paramsObject.optString("MoneymoremoreId"));
                signData.put("Remark2", paramsObject.optString("Remark2"));
                signData.put("Remark3", paramsObject.optString("Remark3"));
                signData.put("CardNo", paramsObject.optString("CardNo"));
                signData.put("Remark1", paramsObject.optString("Remark1"));
                signData.put("SingleWithholdLimit", paramsObject.optString("SingleWithholdLimit"));
                signData.put("Action", paramsObject.optString("Action"));
                signData.put("WithholdEndDate", paramsObject.optString("WithholdEndDate"));
                signData.put("TotalWithholdLimit", paramsObject.optString("TotalWithholdLimit"));
                signData.put("PlatformMoneymoremore", paramsObject.optString("PlatformMoneymoremore"));
                signData.put("NotifyURL", paramsObject.optString("NotifyURL"));
                signData.put("ReturnURL", paramsObject.optString("ReturnURL"));
                Intent intent = new Intent();
                intent.setClass(BindBankCardActivity.this, ThirdPartyWebView.class);
                // The web view gets the same signData twice, as an HTML form page in postData and
                // as bytes in params, along with the target url and the title.
                intent.putExtra("postData", HtmlFormUtil.makePostHTML(card.getInterfaceAddress(), signData));
                intent.putExtra("title", "绑定银行卡");
                intent.putExtra("url", card.getInterfaceAddress());
                try {
                    intent.putExtra("params", HtmlFormUtil.paramMap2bytes(signData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure only shows the server message; no retry is made.
                Tools.showTextToast(BindBankCardActivity.this.context, msg);
            }
        });
    }

}
