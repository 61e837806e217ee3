/*
 * Lists the loan matches behind one investment, ten per page, and opens a web detail page when a
 * match is tapped. The intent extras are read once and used for every request. Type
 * "currentFinancial" selects one pair of endpoints and sends demandId; any other type selects the
 * other pair and sends borrowId. Pulling down resets to page 1 and replaces the rows; pulling up
 * advances pageNum and appends. The refreshing flag carries that choice into the response callback
 * and into stopRefreshing, while the status view switches among content, empty and error, and a
 * tap on it repeats the last request.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.InvestmentForMatchingAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.InvestmentForMatching;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 投资匹配
 */
public class InvestmentForMatchingActivity extends BaseActivity implements InvestmentForMatchingAdapter.OnMatchingClickListener {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    private InvestmentForMatchingAdapter matchAdapter;

    private String matchType;
    private String matchId;
    private String userId;
    private String demandId;
    private String borrowId;
    private int totalPage;
    private int pageNum;
    /**
     * True for the first load and for pull-downs, false for pull-ups. It picks which indicator
     * stopRefreshing clears and whether new rows replace or follow the old ones.
     */
    private boolean refreshing=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_pull_status_title_view);
        ButterKnife.bind(this);

        initViews();
        loadMatchData();
        setListeners();
        // Registers this activity with the adapter so item taps reach onItemClick.
        matchAdapter.setListener(this);
    }

    private void initViews() {
        setupTitle(title, "匹配详情");
        matchType = getIntent().getStringExtra("type");
        matchId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        demandId = getIntent().getStringExtra("demandId");
        borrowId = getIntent().getStringExtra("borrowId");

        pageNum = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        matchAdapter = new InvestmentForMatchingAdapter(this);
        mRecyclerView.setAdapter(matchAdapter);
    }

    /**
     * Only the indicator matching the last gesture is cleared, so refreshing must already reflect
     * that gesture when the response arrives.
     */
    private void stopRefreshing() {
        if(refreshing){
            mRefresh.setRefreshing(false);
        } else {
            mRefresh.setLoadingMore(false);
        }
    }

    private void loadMatchData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum + "");
        params.put("numPerPage", 10 + "");
        params.put("id", matchId);
        params.put("userId", userId);

        String url;
        // Only the exact string "currentFinancial" picks this branch; null or any other type falls
        // to the else branch.
        if (!AbStrUtil.isEmpty(matchType) && "currentFinancial".equals(matchType)) {
            url = "https://203.0.113.10/appBorrow/investMatchHuoQiDetail.app";
            if (!AbStrUtil.isEmpty(demandId))
                params.put("demandId", demandId);
        } else {
            url = "https://203.0.113.10/appBorrow/investMatchDetail.app";
            if (!AbStrUtil.isEmpty(borrowId))
                params.put("borrowId", borrowId);
        }

        HttpUtils.postWithLog(url,
                params, new ResponseCallback(this) {
                    @Override
                    public void onDataReceived(JSONObject data, String status, String message) {
                        // The indicator is cleared before parsing, so it stops on every response
                        // whatever the response holds.
                        stopRefreshing();
                        // This tests the raw JSON text for the substring "list", so any response
                        // without it shows the empty view. The status argument is not checked.
                        if (data.toString().contains("list")) {
                            JSONObject page = data.optJSONObject("page");
                            totalPage = page.optInt("totalPage");
                            if (totalPage > 0) {
                                statusView.showContent();
                                List<InvestmentForMatching> list = AbJsonUtil.fromJson(data.optJSONArray("list").toString(),
                                        new TypeToken<ArrayList<InvestmentForMatching>>() {
                                        });
                                if (list.size() > 0) {
                                    // Old rows are cleared only when new rows arrive, so a refresh
                                    // that returns an empty list keeps the previous rows.
                                    if (refreshing)
                                        matchAdapter.clearMatchings();
                                    matchAdapter.addMatchings(list);
                                }
                            } else {
                                statusView.showEmpty();
                            }
                        } else {
                            statusView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String status, String message) {
                        // On failure it shows a toast with the message and switches to the error
                        // view; tapping that view retries with the same pageNum.
                        stopRefreshing();
                        Tools.showTextToast(context, message);
                        statusView.showError();
                    }
                });
    }

    private void setListeners() {
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatchData();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing=true;
                pageNum = 1;
                loadMatchData();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum advances before the check. With totalPage 3 and pageNum 3 it becomes 4,
                // which exceeds 3, so only the loading indicator is stopped.
                pageNum++;
                refreshing=false;
                if (pageNum > totalPage) {
                    mRefresh.setLoadingMore(false);
                } else {
                    loadMatchData();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Builds the detail URL from the tapped match's agreement number and amount plus the
        // screen's ids, sent as query parameters. It swaps demandId for borrowId on the same type
        // rule as loadMatchData and opens the page in WebViewActivity under a fixed title.
        InvestmentForMatching match = matchAdapter.getMatchings().get(pos);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "查看");
        String url;
        if (!AbStrUtil.isEmpty(matchType) && "currentFinancial".equals(matchType)) {
            url = "https://203.0.113.10/appBorrow/viewLoanHuoQiDetail.app" +
                    "?agreementNum=" + match.getAgreementNum() +
                    "&investAmount=" + match.getInvestAmount() +
                    "&id=" + matchId +
                    "&userId=" + userId +
                    "&demandId=" + demandId;
        } else {
            url = "https://203.0.113.10/appBorrow/viewLoanDetail.app" +
                    "?agreementNum=" + match.getAgreementNum() +
                    "&investAmount=" + match.getInvestAmount() +
                    "&id=" + matchId +
                    "&userId=" + userId +
                    "&borrowId=" + borrowId;
        }
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
