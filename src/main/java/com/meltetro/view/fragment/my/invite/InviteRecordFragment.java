/*
 * Lists the user's invite records in pages of 20, with pull-to-refresh, load-more and a status
 * view for content, empty and error states. Callers set currentPage and isRefreshing before
 * loadRecords runs. The response callback reads those two values to decide whether to clear the
 * list, which indicator to stop and how to undo a failed page. Each response also broadcasts the
 * record amount in an Intent whose action is RoutePaths.INVITE_RECORD_PACKAGE.
 */
package com.meltetro.view.fragment.my.invite;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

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
import com.meltetro.adapter.InviteRecordAdapter;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.InviteRecord;
import com.meltetro.global.RoutePaths;

import java.util.List;

import org.json.JSONObject;

public class InviteRecordFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;
    @Bind(R.id.status_view)
    MultipleStatusView mStatusView;

    private InviteRecordAdapter recordAdapter;
    /**
     * The page to request. Load-more increments it before asking, and a failed load-more
     * decrements it back.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    private String recordAmount;

    private final int pageSize = 20;
    /**
     * Mode of the request in flight: true for a first load or refresh, false for load-more. It
     * decides whether rows are replaced, which indicator finishRefresh stops and how a failure is
     * handled.
     */
    private boolean isRefreshing = true;

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recordAdapter = new InviteRecordAdapter();
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        recyclerView.setAdapter(recordAdapter);
        mStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status view retries with the current page and mode unchanged.
                loadRecords();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                isRefreshing = true;
                loadRecords();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage ++;
                isRefreshing = false;
                // Example: with totalPage 3 and currentPage 3, the increment makes 4 > 3, so no
                // request is sent and the indicator is stopped here. A later refresh resets the
                // page to 1.
                if (currentPage > totalPage) {
                    Tools.showTextToast(getActivity(), "数据加载完了哦~~~");
                    refresh.setLoadingMore(false);
                } else {
                    loadRecords();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        currentPage = 1; isRefreshing = true;
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_pull_status_view;
    }

    /**
     * Stops only the indicator that belongs to the current mode.
     */
    private void finishRefresh() {
        if (isRefreshing) {
            refresh.setRefreshing(false);
        } else {
            refresh.setLoadingMore(false);
        }
    }

    public void loadRecords() {
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", currentPage + "");
        HttpUtils.postWithLog("https://203.0.113.10/appContent/invitationRecord.app", params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String message) {
                // These steps run whatever the response code, so totalPage and the broadcast
                // amount are updated even when the server reports an error.
                finishRefresh();
                totalPage = jsonObject.optInt("totalPage");
                recordAmount = jsonObject.optString("recordAmount");
                Intent intent = new Intent(RoutePaths.INVITE_RECORD_PACKAGE);
                // A missing or empty amount is broadcast as "0".
                if (AbStrUtil.isEmpty(recordAmount)) {
                    recordAmount = "0";
                }
                intent.putExtra("recordAmount", recordAmount);
                getActivity().sendBroadcast(intent);

                if (code.equals("0")) {
                    List<InviteRecord> records = AbJsonUtil.fromJson(jsonObject.optJSONArray("page").toString(), new TypeToken<List<InviteRecord>>() {});
                    // An empty page shows the empty state in either mode. On refresh, rows are
                    // cleared only when the new page actually has records.
                    if (records != null && records.size() > 0) {
                        mStatusView.showContent();
                        if (isRefreshing) {
                            recordAdapter.clearRecords();
                        }
                        recordAdapter.addRecords(records);
                    } else {
                        mStatusView.showEmpty();
                    }
                } else {
                    Tools.showTextToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                finishRefresh();
                Tools.showTextToast(getActivity(), message);
                // A failed first load or refresh shows the error view, and tapping it retries. A
                // failed load-more rolls currentPage back so the next attempt asks for the same
                // page.
                if (isRefreshing) mStatusView.showError(); else currentPage--;
            }
        });
    }
}
