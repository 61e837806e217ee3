/*
 * Shows the user's experience money as a paged, pull-to-refresh list. When opened with type
 * "investment", it returns the tapped item to the caller. loadData posts the page number, plus
 * status "1" in investment mode. Its callback clears on refresh, stores currentPage and totalPage,
 * shows empty when totalPage is 0, and otherwise appends the parsed items. onLoadMore uses the
 * stored page counters, and handleAfter stops the spinner each time.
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
import com.meltetro.adapter.MyExperienceAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.MyExperience;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.view.TitleView;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的体验金
 */
public class MyExperienceActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    /**
     * Taken from the last successful reply. Both stay 0 until then, so load-more does nothing but
     * show the toast.
     */
    private int currentPage;
    private int totalPage;

    private MyExperienceAdapter adapter;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_experience_money);
        ButterKnife.bind(this);
        initView();
        loadData(1, true);
    }

    private void initView() {
        setupTitle(mTitle, "我的体验金");
        // Read before onCreate's first loadData, which checks it to decide whether to add the
        // status parameter.
        type = getIntent().getStringExtra("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyExperienceAdapter();
        mRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // Only in investment mode: the item at the tapped layout position returns its id as
        // couponId and its experienceMoney with result code 200, and the screen closes.
        mRecyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (!AbStrUtil.isEmpty(type) && "investment".equals(type)) {
                    Intent intent = new Intent(MyExperienceActivity.this, InvestmentActivity.class);
                    intent.putExtra("couponId",adapter.getExperiences().get(viewHolder.getLayoutPosition()).getId());
                    intent.putExtra("experienceMoney",adapter.getExperiences().get(viewHolder.getLayoutPosition()).getExperienceMoney());
                    setResult(200,intent);
                    finish();
                }
            }
        });
        // Tapping the status view (empty or error) retries page 1 with clearing.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1, true);
            }
        });
    }

    /**
     * 体验金列表
     *
     * @param page
     * @param refresh
     */
    private void loadData(int page, final boolean refresh) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page + "");

        // The status parameter is sent only in investment mode; otherwise the request carries just
        // pageNum.
        if (!AbStrUtil.isEmpty(type) && "investment".equals(type)){
            params.put("status", "1");
        }
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/experienceMoney.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                if (code.equals("0")) {
                    if (refresh) {
                        // Clearing comes before the empty check, so an empty refresh leaves no
                        // stale items behind the empty view.
                        adapter.clearExperiences();
                    }
                    currentPage = data.optInt("currentPage");
                    totalPage = data.optInt("totalPage");
                    // A totalPage of 0, including a missing key read as 0, shows the empty state
                    // and skips parsing "page".
                    if (totalPage == 0) {
                        statusView.showEmpty();
                        return;
                    }

                    List<MyExperience> experiences = AbJsonUtil.fromJson(data.optJSONArray("page").toString(), new TypeToken<List<MyExperience>>() {
                    });

                    // A null or empty page leaves the adapter and status view unchanged.
                    if (null != experiences && experiences.size() > 0) {
                        statusView.showContent();
                        adapter.addExperiences(experiences);
                    }


                } else {
                    // A non-"0" code shows the server message, and the current list stays as it
                    // is.
                    Tools.showTextToast(MyExperienceActivity.this, msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(MyExperienceActivity.this, msg);
                statusView.showError();
            }

            @Override
            public void handleAfter(@Nullable JSONObject result, @Nullable Exception e) {
                super.handleAfter(result, e);
                // Stops whichever spinner started this request.
                stopRefreshing(mRefresh);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, at page 1 of 2 it requests page 2 and appends the items. At 2 of 2 it shows
        // a toast and stops the spinner itself, because no request will be made.
        if (currentPage < totalPage) {
            loadData(currentPage + 1, false);
        } else {
            Tools.showTextToast(this, "已无更多数据");
            stopRefreshing(mRefresh);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh always restarts at page 1 and clears the list.
        loadData(1, true);
    }
}
