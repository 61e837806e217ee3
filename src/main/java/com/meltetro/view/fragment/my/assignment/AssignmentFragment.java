/*
 * Shows a paged, pull-to-refresh list of assignment records for one tab, fetched by POST and fed
 * into an AssignmentAdapter. initViews reads the tab position from the arguments and wires the
 * list and the swipe layout to this fragment. loadData and onRefresh fetch page 1 and replace the
 * list, while onLoadMore fetches the next page and appends it. currentPage and totalPage come from
 * each successful response and decide whether another page exists. Every request, whatever its
 * outcome, ends by stopping the refresh or load-more indicator.
 */
package com.meltetro.view.fragment.my.assignment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.AssignmentAdapter;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.Assignment;
import com.meltetro.view.activity.my.AssignmentDetailActivity;

import java.util.List;

import org.json.JSONObject;

public class AssignmentFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;

    private AssignmentAdapter assignmentAdapter;

    /**
     * Page numbers from the last successful response. Both start at 0, so before any reply
     * onLoadMore finds 0 < 0 false and requests nothing.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Tab index taken from the fragment arguments. It picks one of three request types in
     * loadAssignments and is also handed to the adapter.
     */
    private int tabPosition;

    @Override
    protected void initViews() {
        // getArguments() must be non-null here; a bundle without "position" yields 0, which
        // selects the first tab.
        tabPosition = getArguments().getInt("position");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        assignmentAdapter = new AssignmentAdapter(tabPosition);
        recyclerView.setAdapter(assignmentAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Every row opens the same detail screen, and nothing from the tapped holder is
                // passed along.
                startActivity(new Intent(getActivity(), AssignmentDetailActivity.class));
            }
        });

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {
        loadAssignments(1, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assignment;
    }

    /**
     * Requests one page of 10 records. With isRefresh true the adapter is cleared before the new
     * rows go in, so a refresh replaces the list while load-more appends to it.
     */
    private void loadAssignments(int pageNum, final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("numPerPage", "10");
        params.put("pageNum", pageNum + "");
        // Any position other than 0 or 1 falls through to the last type.
        if (tabPosition == 0) {
            params.put("type", "transferable");
        } else if (tabPosition == 1) {
            params.put("type", "transferIn");
        } else {
            params.put("type", "transferSucc");
        }
        HttpUtils.postWithLog("https://203.0.113.10/appBorrow/userTransferPage.app", params, new ResponseCallback(getActivity()) {

            @Override
            public void onAfter(@Nullable Object o, @Nullable Exception e) {
                // Forwards to handleAfter, which is overridden below to stop the indicator after
                // success, error or failure alike.
                handleAfter((JSONObject) o, e);
            }

            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String message) {
                // The list is cleared only on success, so a refresh that fails keeps the rows
                // already shown.
                if (code.equals("0")) {
                    if (isRefresh) {
                        assignmentAdapter.clearAssignments();
                    }
                    // optInt gives 0 for a missing key, which makes onLoadMore treat the list as
                    // complete.
                    currentPage = jsonObject.optInt("currentPage");
                    totalPage = jsonObject.optInt("totalPage");

                    List<Assignment> assignments = AbJsonUtil.fromJson(jsonObject.optJSONArray("page").toString(), new TypeToken<List<Assignment>>() {
                    });

                    if (assignments != null && assignments.size() > 0) {
                        assignmentAdapter.addAssignments(assignments);
                    }
                } else {
                    Tools.showTextToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Tools.showTextToast(getActivity(), message);
            }

            @Override
            public void handleAfter(@Nullable JSONObject jsonObject, @Nullable Exception e) {
                super.handleAfter(jsonObject, e);
                stopRefreshing(refresh);
            }
        });

    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 of 5, currentPage is 2, so page 3 is requested. At page 5 of 5 the
        // toast shows and the indicator is stopped here, because no request will run to stop it.
        if (currentPage < totalPage) {
            loadAssignments(currentPage + 1, false);
        } else {
            Tools.showTextToast(getActivity(), "已无更多数据");
            stopRefreshing(refresh);
        }
    }

    @Override
    public void onRefresh() {
        loadAssignments(1, true);
    }
}
