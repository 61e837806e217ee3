/*
 * Fills the fields of MyRedPacketAdapter.ViewHolder from an inflated red packet row and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by name. bind looks up
 * each of the seven ids and casts it to the field's type. unbind nulls the same seven fields.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MyRedPacketAdapter$ViewHolder$$ViewBinder<T extends MyRedPacketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from source, and castView fails on a type mismatch;
   * the quoted field name appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_red_packet_title, "field 'mTvRedPacketTitle'");
    target.mTvRedPacketTitle = finder.castView(view, R.id.tv_red_packet_title, "field 'mTvRedPacketTitle'");
    // The holder declares mTvRedPacketOpen as a Button, so the view under tv_red_packet_open must
    // be a Button.
    view = finder.findRequiredView(source, R.id.tv_red_packet_open, "field 'mTvRedPacketOpen'");
    target.mTvRedPacketOpen = finder.castView(view, R.id.tv_red_packet_open, "field 'mTvRedPacketOpen'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'");
    target.mTvRedPacketMoney = finder.castView(view, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_content, "field 'mTvRedPacketContent'");
    target.mTvRedPacketContent = finder.castView(view, R.id.tv_red_packet_content, "field 'mTvRedPacketContent'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_time, "field 'mTvRedPacketTime'");
    target.mTvRedPacketTime = finder.castView(view, R.id.tv_red_packet_time, "field 'mTvRedPacketTime'");
    view = finder.findRequiredView(source, R.id.img_red_status, "field 'mImgRedStatus'");
    target.mImgRedStatus = finder.castView(view, R.id.img_red_status, "field 'mImgRedStatus'");
    // The field is a RelativeLayout, so rl_red_packet must be that type in item_red_packed_list.
    view = finder.findRequiredView(source, R.id.rl_red_packet, "field 'mRlRedPacked'");
    target.mRlRedPacked = finder.castView(view, R.id.rl_red_packet, "field 'mRlRedPacked'");
  }

  /**
   * Must cover the same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mTvRedPacketTitle = null;
    target.mTvRedPacketOpen = null;
    target.mTvRedPacketMoney = null;
    target.mTvRedPacketContent = null;
    target.mTvRedPacketTime = null;
    target.mImgRedStatus = null;
    target.mRlRedPacked = null;
  }
}
