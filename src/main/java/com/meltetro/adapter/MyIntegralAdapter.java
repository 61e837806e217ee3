/*
 * Shows credit score records in rows of activity_integral_viewpager_item through the
 * BaseRecyclerViewAdapter base, which calls convert for each item. convert casts each item to
 * MyIntegral, so the data list must hold only MyIntegral objects. bindIntegral then fills in the
 * name, score, change direction and time.
 */
package com.meltetro.adapter;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.views.recyclerView.BaseRecyclerViewAdapter;
import com.selvenor.views.recyclerView.BaseViewHolder;
import com.meltetro.R;
import com.meltetro.entity.MyIntegral;

import java.util.List;

public class MyIntegralAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindIntegral(baseViewHolder, (MyIntegral) obj);
    }

    public MyIntegralAdapter(List data) {
        super(R.layout.activity_integral_viewpager_item, data);
    }

    protected void bindIntegral(BaseViewHolder holder, MyIntegral item) {
        if (item != null) {
            String type;
            if (!AbStrUtil.isEmpty(item.getCreditScore())) {
                // negative score means a decrease
                if (Double.parseDouble(item.getCreditScore()) < 0) {
                    type = "减少";
                } else {
                    type = "增加";
                }
            } else {
                type = "增加";
            }

            // the time is cut to its first 10 characters
            holder.setText(R.id.integral_tv_type, item.getCreditName())
                    .setText(R.id.integral_tv_value, item.getCreditScore())
                    .setText(R.id.integral_tv_change_type, type)
                    .setText(R.id.integral_tv_time, item.getCreditTime().length() > 10 ? item.getCreditTime().substring(0, 10) : item.getCreditTime());
        }
    }


}
