/*
 * Shows the user's rate-increase coupons as a paged, pull-to-refresh list. When opened with type
 * "investment", it uses a different endpoint and returns the tapped coupon to the caller. loadData
 * posts a page number. Its callback clears the adapter on refresh, records currentPage and
 * totalPage, parses the list and switches the status view to content, empty or error. handleAfter
 * stops the spinner. onLoadMore relies on the page counters from the last reply, and onCreate
 * reads type before the first loadData.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.MyCouponAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.MyCoupons;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.view.TitleView;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的加息券
 */
public class MyCouponActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.title)
    TitleView mTitle;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;

    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * Both come from the last successful reply. They stay 0 before it arrives, so an early
     * load-more only shows the no-more-data toast.
     */
    private int currentPage;
    private int totalPage;

    private MyCouponAdapter adapter;

    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_pull_status_title_view);
        ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
        loadData(1, true);
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        setupTitle(mTitle, "我的加息券");
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        // Read before the first loadData; both the endpoint choice and the item-click behaviour
        // branch on it.
        type = getIntent().getStringExtra("type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyCouponAdapter();
        mRecyclerView.setAdapter(adapter);

        initListeners();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1, true);
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Outside investment mode a tap does nothing. In investment mode, the coupon at
                // the tapped layout position is sent back with result code 200, and the screen
                // closes.
                if (!AbStrUtil.isEmpty(type) && "investment".equals(type)) {
                    Intent intent = new Intent(MyCouponActivity.this, InvestmentActivity.class);
                    intent.putExtra("rateCouponUserId", adapter.getCoupons().get(viewHolder.getLayoutPosition()).getRateCouponUserEid());
                    intent.putExtra("money", adapter.getCoupons().get(viewHolder.getLayoutPosition()).getRiseRate());
                    setResult(200, intent);
                    finish();
                }
            }


        });

    }

    /**
     * 网络请求数据
     *
     * @param page    页码
     * @param refresh true 时清除旧数据
     */
    private void loadData(int page, final boolean refresh) {
        HttpParams params = new HttpParams();
        String url;

        // Investment mode reads from rateCouponList; every other type, including a missing one,
        // reads from preferential.
        if (!AbStrUtil.isEmpty(type) && "investment".equals(type)) {
            url = "https://203.0.113.10/userCenter/rateCouponList.app";
        } else {
            url = "https://203.0.113.10/userCenter/preferential.app";
        }

        params.put("pageNum", page + "");
        HttpUtils.postWithLog(url, params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                if (code.equals("0")) {
                    if (refresh) {
                        // Clearing happens before the empty check, so a refresh that returns
                        // nothing removes the old items and shows the empty state.
                        adapter.clearCoupons();
                    }
                    currentPage = data.optInt("currentPage");
                    totalPage = data.optInt("totalPage");
                    List<MyCoupons> coupons;

                    if (!AbStrUtil.isEmpty(type) && "investment".equals(type)) {

                        // In investment mode emptiness comes from the "rateCouponUser" value, not
                        // from totalPage. optInt gives 0 when the key is absent, which also counts
                        // as empty.
                        if (data.optInt("rateCouponUser") == 0) {
                            statusView.showEmpty();
                            return;
                        } else {

                            coupons = AbJsonUtil.fromJson(data.optJSONArray("rateCouponUserList").toString(), new TypeToken<List<MyCoupons>>() {
                            });
                        }
                    } else {
                        if (totalPage == 0) {
                            statusView.showEmpty();
                            return;
                        }
                        coupons = AbJsonUtil.fromJson(data.optJSONArray("page").toString(), new TypeToken<List<MyCoupons>>() {
                        });
                    }

                    // A null or empty parsed list changes neither the adapter nor the status view.
                    if (null != coupons && coupons.size() > 0){
                        statusView.showContent();
                        adapter.addCoupons(coupons);
                    }

                } else {
                    // A non-"0" code only shows a toast, so the list and status view keep their
                    // previous state.
                    Tools.showTextToast(MyCouponActivity.this, msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(MyCouponActivity.this, msg);
                statusView.showError();
            }

            @Override
            public void handleAfter(@Nullable JSONObject result, @Nullable Exception e) {
                super.handleAfter(result, e);
                // Stops the pull or load-more spinner that started this request.
                stopRefreshing(mRefresh);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, with currentPage 2 and totalPage 3 it loads page 3 without clearing, so the
        // items are appended. At 3 of 3 no request is made, so the spinner is stopped here
        // instead.
        if (currentPage < totalPage) {
            loadData(currentPage + 1, false);
        } else {
            Tools.showTextToast(this, "已无更多数据");
            stopRefreshing(mRefresh);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 and replaces the list.
        loadData(1, true);
    }

}
