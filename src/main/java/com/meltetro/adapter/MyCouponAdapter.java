/*
 * Lists a user's coupons in a RecyclerView and colors each row by its status code. Rows come from
 * one list that addCoupons grows and clearCoupons empties, and every change redraws all rows.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder needs that context to
 * resolve its two colors, so binding relies on a holder having been created first.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.entity.MyCoupons;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    private Context context;

    private List<MyCoupons> coupons = new ArrayList<>();

    public List<MyCoupons> getCoupons() {
        return coupons;
    }

    public void addCoupons(List<MyCoupons> moreCoupons) {
        coupons.addAll(moreCoupons);
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupons_list, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Status codes arrive as strings and are compared with equals. -2 and 1 form the red group,
     * and 3 is the only code that shows the past mark in the black_9 style.
     */
    private static final String STATUS_INVALID = "-2";
    private static final String STATUS_UNUSED = "1";
    private static final String STATUS_EXPIRED = "3";

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCoupons coupon = coupons.get(position);
        if (coupon != null) {
            holder.mTvCouponsTitle.setText(coupon.getEventName());
            // The validity line puts the begin and valid times between fixed text pieces; e.g.
            // begin A and valid B give 有效期为A至B.
            holder.mTvCouponsContent.setText("有效期为" + coupon.getBeginTime() + "至" + (coupon.getValidTime()));
            holder.mTvCouponsReta.setText(coupon.getRiseRate());
            //单笔投资满多少元可用
            holder.mTvCouponsMoney.setText("单笔投资" + coupon.getUseMoney() + "元以上可用");

            String status = coupon.getStatus();//状态

            int black_color = ContextCompat.getColor(context, R.color.black_9);
            int red_color = ContextCompat.getColor(context, R.color.red_color);
            int textColor;
            // Statuses -2 and 1 get the hb2 background and red_color text, and any other non-empty
            // status gets ic_coupon_normal and black_9.
            if (!AbStrUtil.isEmpty(status)) {
                if (STATUS_INVALID.equals(status) || STATUS_UNUSED.equals(status)) {
                    holder.mCouponsRelativeBg.setBackgroundResource(R.mipmap.hb2);
                    textColor = red_color;
                    holder.mTvCouponsTitle.setTextColor(textColor);
                    holder.mTvCouponsReta.setTextColor(textColor);
                    holder.mTvCouponsMoney.setTextColor(textColor);
                    holder.mTvCouponsUnit.setTextColor(textColor);

                    // Within the red group only 1 shows the red_status_use mark; -2 hides the
                    // mark.
                    if (STATUS_UNUSED.equals(status)) {
                        holder.ivStatus.setVisibility(View.VISIBLE);
                        holder.ivStatus.setBackgroundResource(R.mipmap.red_status_use);
                    } else {
                        holder.ivStatus.setVisibility(View.GONE);
                    }

                } else {
                    holder.mCouponsRelativeBg.setBackgroundResource(R.mipmap.ic_coupon_normal);
                    textColor = black_color;
                    holder.mTvCouponsTitle.setTextColor(textColor);
                    holder.mTvCouponsReta.setTextColor(textColor);
                    holder.mTvCouponsMoney.setTextColor(textColor);
                    holder.mTvCouponsUnit.setTextColor(textColor);

                    // In the black_9 group only 3 shows red_status_past; e.g. status 2 gets the
                    // normal background with no mark.
                    if (STATUS_EXPIRED.equals(status)) {
                        holder.ivStatus.setVisibility(View.VISIBLE);
                        holder.ivStatus.setBackgroundResource(R.mipmap.red_status_past);
                    } else {
                        holder.ivStatus.setVisibility(View.GONE);
                    }
                }

            }


        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Row views bound by ButterKnife in the constructor: mCouponsRelativeBg carries the status
     * background and ivStatus the status mark.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_coupons_title)
        TextView mTvCouponsTitle;
        @Bind(R.id.tv_coupons_content)
        TextView mTvCouponsContent;
        @Bind(R.id.tv_coupons_unit)
        TextView mTvCouponsUnit;
        @Bind(R.id.tv_coupons_reta)
        TextView mTvCouponsReta;
        @Bind(R.id.tv_coupons_money)
        TextView mTvCouponsMoney;
        @Bind(R.id.coupons_relative_bg)
        RelativeLayout mCouponsRelativeBg;

        @Bind(R.id.coupon_iv_status)
        ImageView ivStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
