/*
 * Shows a paged list of red packets in a vertical RecyclerView, loads pages from a server endpoint
 * and opens a packet on request. initViews reads the "flag" argument into type, builds the
 * adapter, then wires refresh, load-more, status-view taps and the adapter's open button. Every
 * one of these, plus loadData, ends in loadRedPackets. Each successful response records
 * currentPage and totalPage, which onLoadMore compares to decide whether another page exists.
 * After each list request, handleAfter stops the spinner whether the request succeeded or failed.
 */
package com.meltetro.view.fragment.redpacket;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selvenor.utils.AbJsonUtil;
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
import com.meltetro.adapter.MyRedPacketAdapter;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.MyRedPacket;

import java.util.List;

import org.json.JSONObject;

/**
 * 红包列表碎片，支持下拉刷新、加载更多和打开红包
 */
public class MortgageRedPacketFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.refresh) SwipeToLoadLayout mRefresh;
    @Bind(R.id.status_view) MultipleStatusView statusView;

    private MyRedPacketAdapter adapter;
    /**
     * Page flag from the arguments; it is also handed to the adapter and drives queryType.
     */
    private int type;
    private int queryType;
    /**
     * Both page counters start at 0, so a load-more before any response arrives takes the "no more
     * data" branch.
     */
    private int totalPage;
    private int currentPage;

    @Override
    protected void initViews() {
        // The fragment must be created with an arguments bundle, because it is read here without a
        // null check.
        type = getArguments().getInt("flag");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyRedPacketAdapter(context, type);
        mRecyclerView.setAdapter(adapter);

        // Listeners are wired only after the adapter exists, since one of them is registered on
        // the adapter.
        bindListeners();
    }

    private void bindListeners() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status view (empty or error state) reloads page 1 and replaces the
                // list.
                loadRedPackets(1, true);
            }
        });
        adapter.setOnOpenClickListener(new MyRedPacketAdapter.OnOpenClickListener() {
            @Override
            public void onOpenClick(View view, int position) {
                HttpParams params = new HttpParams();
                // The clicked position indexes the adapter's current packet list, so that list
                // must match the rows on screen.
                params.put("redenvelopeId", adapter.getPackets().get(position).getRedId());
                HttpUtils.postWithLog("https://203.0.113.10/userCenter/openEnveloppeRouge.app", params, new ResponseCallback(getActivity(), "正在打开红包...") {
                    @Override
                    public void onDataReceived(JSONObject data, String code, String msg) {
                        // A successful open updates no row directly; it only puts the layout into
                        // its refreshing state.
                        mRefresh.setRefreshing(true);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Tools.showTextToast(getActivity(), msg);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        loadRedPackets(1, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet;
    }

    public void loadRedPackets(int pageNum, boolean refresh) {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum + "");
        // 页面标识与接口查询类型的对应：0 -> 2，2 -> 3，其余不变
        queryType = type;
        if (type == 0) {
            queryType = 2;
        } else if (type == 2) {
            queryType = 3;
        }
        // Both parameters are sent as strings; for example, type 1 sends queryType "1", while type
        // 0 sends "2".
        params.put("queryType", queryType + "");
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/preferentialRed.app", params, new ResponseCallback(getActivity()) {
            @Override
            public void onAfter(@Nullable Object data, @Nullable Exception e) {
                // Routes the generic callback into handleAfter, so data must be null or a
                // JSONObject.
                handleAfter((JSONObject) data, e);
            }

            @Override
            public void handleAfter(@Nullable JSONObject data, @Nullable Exception e) {
                super.handleAfter(data, e);
                // Runs after both success and failure, ending whichever pull-refresh or load-more
                // spinner started this request.
                stopRefreshing(mRefresh);
            }

            @Override
            public void onDataReceived(JSONObject data, String code, String msg) {
                // Only code "0" counts as success; any other code shows the message and leaves the
                // list unchanged.
                if (code.equals("0")) {
                    if (refresh) {
                        // Only a refresh clears the list, so load-more pages are appended. The
                        // clear happens before the totalPage check, so an empty result leaves an
                        // empty list behind the empty view.
                        adapter.clear();
                    }
                    currentPage = data.optInt("currentPage");
                    totalPage = data.optInt("totalPage");

                    if (totalPage == 0) {
                        statusView.showEmpty();
                    } else {
                        List<MyRedPacket> packets = AbJsonUtil.fromJson(
                                data.optJSONArray("page").toString(),
                                new TypeToken<List<MyRedPacket>>() {
                                });
                        // A null or empty parsed list changes neither the adapter nor the status
                        // view.
                        if (packets != null && packets.size() > 0) {
                            if (statusView != null) {
                                statusView.showContent();
                            }
                            adapter.addPackets(packets);
                        }
                    }
                } else {
                    Tools.showTextToast(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request shows the error view, and tapping it reloads page 1.
                statusView.showError();
                Tools.showTextToast(getActivity(), msg);
            }

        });
    }

    @Override
    public void onLoadMore() {
        // With currentPage 2 and totalPage 3, page 3 is requested and appended. With currentPage
        // 3, only the toast appears.
        if (currentPage < totalPage) {
            loadRedPackets(currentPage + 1, false);
        } else {
            Tools.showTextToast(getActivity(), "已无更多数据");
            // No request is made on this path, so handleAfter never runs; the spinner has to be
            // stopped here.
            stopRefreshing(mRefresh);
        }
    }

    @Override
    public void onRefresh() {
        loadRedPackets(1, true);
    }
}
