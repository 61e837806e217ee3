/*
 * Lets the user pick one auto-bid option from a list: a repayment method when the "type" extra is
 * empty, otherwise a rate range or a term range. For term ranges, limitType picks days or months.
 * Both the adapter and the click listener choose the same arrays from type and limitType. The
 * tapped row's text and position go back to AutomaticBidActivity through setResult, with codes
 * 200, 201 or 202, and the screen finishes.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

/**
 * 类描述：自动投标->还款方式/利率范围/期限范围
 */
public class SelectAutomaticBidActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.automatic_repayment_recycler)
    RecyclerView recycler;

    private OptionAdapter adapter;

    /**
     * The arrays below are indexed by the row position, both to show a row and to return a choice,
     * so their order is the order of the list.
     */
    private String[] repaymentTypes = {"到期还本付息", "按月等额本息", "按月付息到期还本"};
    private String[] rateRanges = {"不限制", "0%-8%", "8%-10%", "10%-12%", "12%-24%"};
    private String[] dayLimits = {"1-15天", "16-33天", "34-63天"};
    private String[] monthLimits = {"1-3个月", "3-6个月", "6-12个月"};
    /** type为空 表示 还款方式，type不为空表示利率范围或期限范围 */
    private String type; // auto.select.rate 利率范围
    /**
     * Defaults to 0 when the extra is absent, which selects neither the day list nor the month
     * list.
     */
    private int limitType; // 自动投标期限范围 1表示天，2表示月


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_repayment_type);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        type = getIntent().getStringExtra("type");
        limitType = getIntent().getIntExtra("limitType", 0);

        if (!AbStrUtil.isEmpty(type)) {
            // A non-empty type that matches neither key leaves the title unset, but the list is
            // still built below.
            if (AutomaticBidActivity.rateTypeKey.equals(type)) {
                setupTitle(title, "利率范围");
            } else if (AutomaticBidActivity.timeLimitTypeKey.equals(type)) {
                setupTitle(title, "期限范围");
            }
        } else {
            setupTitle(title, "还款方式");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new OptionAdapter();
        recycler.setAdapter(adapter);

        setItemClickListener();
    }

    private void setItemClickListener() {
        recycler.addOnItemTouchListener(new RecyclerOnItemClickListener(recycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

                Intent intent = new Intent(SelectAutomaticBidActivity.this, AutomaticBidActivity.class);
                // Example: type equals timeLimitTypeKey, limitType is 2, and the second row is
                // tapped. timeLimit becomes "3-6个月", the result code is 202 and position is 1.
                if (!AbStrUtil.isEmpty(type)) {
                    if (AutomaticBidActivity.timeLimitTypeKey.equals(type)) {
                        if (limitType == 1) {
                            intent.putExtra("timeLimit", dayLimits[viewHolder.getLayoutPosition()]);
                        } else if (limitType == 2) {
                            intent.putExtra("timeLimit", monthLimits[viewHolder.getLayoutPosition()]);
                        }
                        // When limitType is neither 1 nor 2, result 202 is still set, but with no
                        // timeLimit extra.
                        setResult(202, intent);
                    } else {
                        intent.putExtra("rate", rateRanges[viewHolder.getLayoutPosition()]);
                        setResult(201, intent);
                    }
                } else {
                    intent.putExtra("repayType", repaymentTypes[viewHolder.getLayoutPosition()]);
                    setResult(200, intent);
                }

                // position is added after setResult on the same Intent object, and that intent is
                // delivered when finish runs.
                intent.putExtra("position", viewHolder.getLayoutPosition());
                finish();
            }
        });
    }

    private class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_automatic_repayment_list, parent, false);
            return new OptionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {

            // For a non-empty type, limitType 1 or 2 shows the day or month list, and any other
            // value shows the rate list. An empty type shows repayment methods.
            if (!AbStrUtil.isEmpty(type)) {
                if (limitType == 1) {
                    holder.typeText.setText(dayLimits[position]);
                } else if (limitType == 2) {
                    holder.typeText.setText(monthLimits[position]);
                } else {
                    holder.typeText.setText(rateRanges[position]);
                }
            } else {
                holder.typeText.setText(repaymentTypes[position]);
            }

        }

        @Override
        public int getItemCount() {
            // This mirrors onBindViewHolder's choice so that positions stay inside the chosen
            // array. For example, limitType 1 gives 3 rows, and the rate list gives 5.
            if (!AbStrUtil.isEmpty(type)) {
                if (limitType == 1) {
                    return dayLimits.length;
                } else if (limitType == 2) {
                    return monthLimits.length;
                } else {
                    return rateRanges.length;
                }
            } else {
                return repaymentTypes.length;
            }
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {

            TextView typeText;

            public OptionViewHolder(View itemView) {
                super(itemView);
                // The text view is looked up once per holder and reused on every bind.
                typeText = ButterKnife.findById(itemView, R.id.repayment_tv_type);
            }
        }

    }
}
