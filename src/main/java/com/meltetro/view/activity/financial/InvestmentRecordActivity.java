/*
 * Shows a paged list of investment records for the loan id passed in the borrowEid extra. A
 * pull-to-refresh resets the page to 1 and replaces the list, while load-more increments the page
 * and appends to it, stopping once the page passes the totalPage from the last response. Both
 * paths go through loadRecords, which posts the page and id and feeds the parsed array to the
 * adapter. The status view switches between content, empty and error, and tapping it starts
 * another refresh.
 */
package com.meltetro.view.activity.financial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.AbViewUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.adapter.InvestmentRecordAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.InvestmentRecord;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description: 投资记录
 */
public class InvestmentRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * Only the listeners assign this: refresh sets it to 1 and load-more increments it.
     */
    private int pageNum;
    private int pageSize = 20;
    /**
     * Server-reported page count. It is 0 until a response arrives, so a load-more before then
     * stops at once: 0 becomes 1, and 1 > 0.
     */
    private int totalPage;

    private InvestmentRecordAdapter adapter;
    private String borrowEid;
    /**
     * Tells onDataReceived whether to clear the old records before adding the new page.
     */
    private boolean refreshing = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_pull_status_title_view);
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    private void initView() {
        setupTitle(title, "投资记录");
        title.setPadding(0, 0, 0, AbViewUtil.dip2px(this, 10.0F));

        // May be null or empty, and loadRecords checks it before every request.
        borrowEid = getIntent().getStringExtra("borrowEid");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new InvestmentRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));

        startRefreshing(refresh);
        // Tapping the empty or error state retries with a full refresh.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshing(refresh);
            }
        });
    }

    private void loadRecords() {
        HttpParams params = new HttpParams();
        // Without a loan id no request is sent, and the spinner is stopped so the layout does not
        // stay in the refreshing state.
        if (AbStrUtil.isEmpty(borrowEid)) {
            Tools.showTextToast(context, "未获取标信息");
            stopRefreshing(refresh);
            return;
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("borrowEid", borrowEid);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/moreTenderList.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                stopRefreshing(refresh);
                // optInt gives 0 when totalPage is missing, which takes the empty branch.
                totalPage = data.optInt("totalPage");
                if (totalPage > 0) {
                    // The TypeToken keeps the generic ArrayList<InvestmentRecord> type for Gson
                    // when it parses the page array.
                    List<InvestmentRecord> investmentRecords = AbJsonUtil.fromJson(data.optJSONArray("page").toString(),
                            new TypeToken<ArrayList<InvestmentRecord>>() {
                            });
                    statusView.showContent();
                    // Only a refresh replaces the list. Load-more pages are appended after the
                    // existing records.
                    if (refreshing) {
                        adapter.clearRecords();
                    }
                    adapter.addRecords(investmentRecords);
                } else {
                    // A zero total shows the empty state but leaves any records already in the
                    // adapter.
                    statusView.showEmpty();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                stopRefreshing(refresh);
                Tools.showTextToast(context, msg);
                // The error view doubles as a retry button through the click listener set in
                // initView.
                statusView.showError();
            }
        });
    }

    private void initListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // Refresh always restarts from the first page.
                pageNum = 1;
                loadRecords();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshing = false;
                // For example, with totalPage 3 and pageNum 3 the page becomes 4, which is greater
                // than 3, so loading just stops. The incremented value stays until the next
                // refresh resets it.
                pageNum++;
                if (pageNum > totalPage) {
                    refresh.setLoadingMore(false);
                } else {
                    loadRecords();
                }
            }
        });
    }
}
