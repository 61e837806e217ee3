/*
 * Shows the list of WithDraw entries passed in by the caller as a bank card list. Pull-to-refresh
 * and load-more are switched off, because the list comes only from the intent. Tapping a row
 * returns its position with result 200 and finishes. The caller maps that position back onto its
 * own list.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbViewUtil;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.meltetro.R;
import com.meltetro.adapter.SelectBankCardAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.WithDraw;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;

/**
 * 类描述：选择银行卡列表
 */
public class SelectBankCardActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refreshLayout;

    private SelectBankCardAdapter adapter;
    /**
     * Starts empty, then is replaced in initView by the list from the "withDrawList" extra.
     */
    private ArrayList<WithDraw> withDrawList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_pull_status_title_view);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        setupTitle(title, "银行卡");
        // Both swipe actions are disabled because nothing here reloads or pages the list.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(false);
        adapter = new SelectBankCardAdapter();
        // Adds 10dp of top padding to the status view, converted to pixels for the device's
        // density.
        statusView.setPadding(0, AbViewUtil.dip2px(context, 10.0F), 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));

        // The extra must be an ArrayList of WithDraw; any other Serializable would fail this cast.
        withDrawList = (ArrayList<WithDraw>) getIntent().getSerializableExtra("withDrawList");
        adapter.addItems(withDrawList);

        recyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                Intent intent = new Intent(SelectBankCardActivity.this, WithdrawActivity.class);
                // The position indexes the list the caller passed, so the caller can look up the
                // chosen card in its own copy.
                intent.putExtra("position", viewHolder.getLayoutPosition());
                setResult(200, intent);
                finish();
            }
        });
    }
}
