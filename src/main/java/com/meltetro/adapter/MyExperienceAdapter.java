/*
 * Lists a user's experience entries in a RecyclerView, showing the whole-number amount, a date
 * line and a status label whose colors depend on the status code. Entries come from one list that
 * addExperiences grows and clearExperiences empties, and each change redraws all rows.
 * onBindViewHolder resolves colors with the context kept in onCreateViewHolder, so a holder must
 * be created before any bind.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.entity.MyExperience;

import java.util.ArrayList;
import java.util.List;

public class MyExperienceAdapter extends RecyclerView.Adapter<MyExperienceAdapter.ViewHolder> {
    private Context context;
    private List<MyExperience> experiences = new ArrayList<>();

    public List<MyExperience> getExperiences() {
        return experiences;
    }

    public void addExperiences(List<MyExperience> moreExperiences) {
        this.experiences.addAll(moreExperiences);
        notifyDataSetChanged();
    }

    public void clearExperiences() {
        this.experiences.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_experience_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyExperience experience = experiences.get(position);
        if (experience != null) {
            holder.mTvExperienceTitle.setText(experience.getName());
            String experienceMoney = experience.getExperienceMoney();
            // show only the integer part of the amount
            int dotIndex = experienceMoney.indexOf(".");
            // The text is cut, not rounded: 1000.50 gives 1000, 99.99 gives 99, and 800 with no
            // dot stays 800.
            String money = dotIndex >= 0 ? experienceMoney.substring(0, dotIndex) : experienceMoney;
            holder.mTvExperienceMoney.setText(money);
            // The currency sign sits in its own view, so its color follows the status along with
            // the amount.
            holder.mTvExperienceUnit.setText("￥");
            //当前状态
            String status = experience.getStatus();
            int red_color = ContextCompat.getColor(context, R.color.red_color);
            int black_color = ContextCompat.getColor(context, R.color.black_9);

            String content;
            // A non-empty end time picks the 将持续付息至 line with that time; otherwise the line uses
            // the limit time, e.g. an empty endTime and limitTime T give 可使用日期至T.
            if (!AbStrUtil.isEmpty(experience.getEndTime())) {
                content = "将持续付息至" + experience.getEndTime();
            } else {
                content = "可使用日期至" + experience.getLimitTime();
            }
            holder.mTvExperienceContent.setText(content);

            if (!AbStrUtil.isEmpty(status)) {
                // Codes 1 and 2 share the bg_tyj background and red_color amount and label. The
                // label starts hidden, so code 1 shows no label, while code 2 then shows it with
                // 正在计息.
                if ("1".equals(status) || "2".equals(status)) {
                    holder.mTvExperienceInterest.setVisibility(View.GONE);
                    holder.mTvExperienceInterest.setText("未使用");
                    holder.mTvExperienceInterest.setTextColor(red_color);
                    holder.mTvExperienceUnit.setTextColor(red_color);
                    holder.mTvExperienceMoney.setTextColor(red_color);

                    holder.mCouponsRelativeBg.setBackgroundResource(R.mipmap.bg_tyj);

                    if ("2".equals(status)) {
                        //正在计息
                        holder.mTvExperienceInterest.setVisibility(View.VISIBLE);
                        holder.mTvExperienceInterest.setText("正在计息");
                    }

                } else {
                    // Any other non-empty code gets the ic_experience_normal background and
                    // black_9 colors. Codes 3, 4 and 5 each set their own label text, and any
                    // further code, e.g. 6, hides the label.
                    holder.mTvExperienceInterest.setVisibility(View.VISIBLE);
                    holder.mCouponsRelativeBg.setBackgroundResource(R.mipmap.ic_experience_normal);

                    holder.mTvExperienceInterest.setTextColor(black_color);
                    holder.mTvExperienceUnit.setTextColor(black_color);
                    holder.mTvExperienceMoney.setTextColor(black_color);
                    if ("3".equals(status)) {
                        holder.mTvExperienceInterest.setText("已过期");
                    } else if ("4".equals(status)) {
                        holder.mTvExperienceInterest.setText("已发放");
                    } else if ("5".equals(status)) {
                        holder.mTvExperienceInterest.setText("已禁用");
                    } else {
                        holder.mTvExperienceInterest.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }

    /**
     * Row views bound by ButterKnife in the constructor; mTvExperienceInterest is the status
     * label.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_experience_title)
        TextView mTvExperienceTitle;
        @Bind(R.id.tv_experience_content)
        TextView mTvExperienceContent;
        @Bind(R.id.tv_experience_interest)
        TextView mTvExperienceInterest;
        @Bind(R.id.tv_experience_money)
        TextView mTvExperienceMoney;
        @Bind(R.id.tv_experience_unit)
        TextView mTvExperienceUnit;
        @Bind(R.id.coupons_relative_bg)
        RelativeLayout mCouponsRelativeBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
