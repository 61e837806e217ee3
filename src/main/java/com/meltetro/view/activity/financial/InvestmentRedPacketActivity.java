/*
 * Lists the user's red packets and lets one be picked for an investment whose amount arrives in
 * the etBidMoney extra. The list loads on create, on pull-to-refresh and on a tap on the status
 * view, and each load replaces the adapter contents. Choosing a packet whose minimum amount the
 * bid meets returns its id and amount to the caller with result code 200 and closes the screen.
 * Otherwise a toast says the condition is not met.
 */
package com.meltetro.view.activity.financial;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.adapter.MyRedPacketAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.MyRedPacket;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.view.TitleView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: My Red Packet
 */
public class InvestmentRedPacketActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    private MyRedPacketAdapter adapter;

    /**
     * Passed only to the adapter's constructor. The request itself carries no parameters, so no
     * paging is done.
     */
    private int pageSize = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_pull_status_title_view);
        ButterKnife.bind(this);
        initView();
        // The first load is called directly here, not through the refresh layout.
        loadRedPackets(true);
    }

    private void initView() {
        setupTitle(title, "我的红包");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new MyRedPacketAdapter(context, pageSize);
        mRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRedPackets(true);
            }
        });

        // Read once during setup. Float.parseFloat throws if the extra is missing or not numeric,
        // so the caller must supply etBidMoney.
        final float bidMoney = Float.parseFloat(getIntent().getStringExtra("etBidMoney"));
        mRecyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes the adapter's packet list. For example, a bid of
                // 500 against a minimum of 1000 shows the toast, while a bid of 1000 against 1000
                // selects the packet.
                String minMoney = adapter.getPackets().get(vh.getAdapterPosition()).getMinMoney();
                float min = Float.parseFloat(minMoney);
                if (bidMoney >= min) {
                    Intent intent = new Intent(InvestmentRedPacketActivity.this, InvestmentActivity.class);
                    intent.putExtra("redUserId", adapter.getPackets().get(vh.getAdapterPosition()).getRedId());
                    intent.putExtra("redMoney", adapter.getPackets().get(vh.getAdapterPosition()).getRedMoney());
                    // The caller receives code 200 along with the chosen packet's redUserId and
                    // redMoney extras.
                    setResult(200, intent);
                    finish();
                } else {
                    Tools.showTextToast(context,"投资金额未满足红包使用条件");
                }
            }
        });
    }

    /**
     * reset clears the adapter only once a successful response arrives, and every caller here
     * passes true.
     */
    public void loadRedPackets(final boolean reset) {
        final HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/redList.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                // A redUser of 0, or a missing value, means no packet is usable.
                int redUser = data.optInt("redUser");
                // Any status other than "0" only toasts the server message, leaving the list and
                // the status view as they were.
                if (status.equals("0")) {
                    // Because clearing waits for success, a failed reload keeps the previous
                    // packets on screen.
                    if (reset) adapter.clear();
                    if (redUser == 0) { // 无红包可用
                        statusView.showEmpty();
                    } else { // 红包可用
                        statusView.showContent();
                        JSONArray redList = data.optJSONArray("redList");
                        List<MyRedPacket> redPackets = AbJsonUtil.fromJson(redList.toString(),
                                new TypeToken<List<MyRedPacket>>() {
                                });
                        // A null or empty parse adds nothing, so the content state shows with an
                        // empty list.
                        if (redPackets != null && redPackets.size() > 0) {
                            adapter.addPackets(redPackets);
                        }
                    }
                } else {
                    Tools.showTextToast(context, message);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                statusView.showError();
                Tools.showTextToast(context, msg);
            }

            @Override
            public void handleAfter(@Nullable JSONObject data, @Nullable Exception e) {
                super.handleAfter(data, e);
                stopRefreshing(mRefresh);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadRedPackets(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the generated binder's unbind after the base class
        // teardown.
        ButterKnife.unbind(this);
    }
}
