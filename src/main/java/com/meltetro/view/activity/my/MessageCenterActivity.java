/*
 * Shows a paged message list with pull-to-refresh and load-more. loadMessages posts a page number
 * and, on success, stores currentPage and totalPage, which onLoadMore then checks to decide
 * whether another page exists. Loads of page 1 replace the list and later pages are appended.
 * Tapping a message posts its id to the server and marks that row read only after a success code.
 * The status view switches between content, empty and error states, and tapping it reloads page 1.
 */
package com.meltetro.view.activity.my;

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
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.adapter.MessageCenterAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.MessageCenter;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.view.TitleView;

import java.util.List;

import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    private MessageCenterAdapter adapter;
    /**
     * Both come from the last successful response and start at 0, so an onLoadMore before any load
     * evaluates 0 < 0 as false.
     */
    private int currentPage, totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        initViews();

        loadMessages(1, true);
    }

    private void initViews() {
        setupTitle(title, "消息中心");

        adapter = new MessageCenterAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        setListeners();
    }

    private void setListeners() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        adapter.setListener(new MessageCenterAdapter.OnMessageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                markMessageRead(adapter.messages.get(position).getMessageId(), position);
            }
        });

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages(1, true);
            }
        });
    }

    /**
     * refresh is true for page 1 loads from onCreate, pull-down or the status view, and false when
     * the next page is appended.
     */
    private void loadMessages(int page, final boolean refresh) {
        HttpParams params = new HttpParams();
        params.put("pageNum", "" + page);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/userMessageList.app", params, new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object result, @Nullable Exception e) {
                // Sends the final callback to handleAfter, so the swipe layout's refresh or
                // load-more spinner stops after both success and failure.
                handleAfter((JSONObject) result, e);
            }

            @Override
            public void onDataReceived(JSONObject response, String resultCode, String resultMsg) {
                if (resultCode.equals("0")) {
                    // The old list is cleared only after a success code, so a failed refresh keeps
                    // the messages already shown.
                    if (refresh) {
                        adapter.clearMessages();
                    }
                    currentPage = response.optInt("currentPage");
                    totalPage = response.optInt("totalPage");
                    // A totalPage of 0 shows the empty view. A non-empty list in the same response
                    // still switches back to content below.
                    if (totalPage == 0) {
                        statusView.showEmpty();
                    }
                    // The "page" array is parsed into MessageCenter objects. A null or empty
                    // result leaves the status view as it is and adds nothing.
                    List<MessageCenter> list = AbJsonUtil.fromJson(response.optJSONArray("page").toString(), new TypeToken<List<MessageCenter>>() {
                    });
                    if (list != null && list.size() > 0) {
                        statusView.showContent();
                        adapter.addMessages(list);
                    }
                } else {
                    statusView.showError();
                    Tools.showTextToast(MessageCenterActivity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                statusView.showError();
                Tools.showTextToast(MessageCenterActivity.this, msg);
            }

            @Override
            public void handleAfter(@Nullable JSONObject response, @Nullable Exception e) {
                super.handleAfter(response, e);
                // MessageCenterActivity.this.refresh is needed because, inside this callback, the
                // boolean parameter refresh hides the layout field of the same name.
                stopRefreshing(MessageCenterActivity.this.refresh);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, after page 2 of 3 this loads page 3 without clearing. Once currentPage
        // equals totalPage it shows a no-more-data toast and stops the spinner itself, since no
        // request runs to stop it.
        if (currentPage < totalPage) {
            loadMessages(currentPage + 1, false);
        } else {
            Tools.showTextToast(this, "已无更多数据");
            stopRefreshing(refresh);
        }
    }

    @Override
    public void onRefresh() {
        loadMessages(1, true);
    }

    /**
     * position is captured at tap time and used to mark that row read when the reply arrives. The
     * id is taken from adapter.messages at that same position.
     */
    public void markMessageRead(String messageId, final int position) {
        HttpParams params = new HttpParams();
        params.put("messageId", messageId);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/getMessage.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject response, String resultCode, String resultMsg) {
                if (resultCode.equals("0")) {
                    adapter.markAsRead(position);
                } else {
                    Tools.showTextToast(MessageCenterActivity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Tools.showTextToast(MessageCenterActivity.this, msg);
            }
        });
    }

}
