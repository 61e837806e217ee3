/*
 * Connects the unread marker image and the three text views of a message row holder to its layout,
 * and sets them back to null in unbind. Each view is found by id, fails if missing, and is cast to
 * the field's type, so the marker must be an ImageView in the layout.
 */
package com.meltetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltetro.R;

public class MessageCenterAdapter$ViewHolder$$ViewBinder<T extends MessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The cast target is ImageView, so the view with this id must be an ImageView or a
        // subclass of it.
        target.mMessageCenterIvAlter = finder.castView(finder.findRequiredView(source, R.id.message_center_iv_alter, "field 'mMessageCenterIvAlter'"), R.id.message_center_iv_alter, "field 'mMessageCenterIvAlter'");
        target.mMessageCenterTvTitle = finder.castView(finder.findRequiredView(source, R.id.message_center_tv_title, "field 'mMessageCenterTvTitle'"), R.id.message_center_tv_title, "field 'mMessageCenterTvTitle'");
        target.mMessageCenterTvTime = finder.castView(finder.findRequiredView(source, R.id.message_center_tv_time, "field 'mMessageCenterTvTime'"), R.id.message_center_tv_time, "field 'mMessageCenterTvTime'");
        target.mMessageCenterTvDetail = finder.castView(finder.findRequiredView(source, R.id.message_center_tv_detail, "field 'mMessageCenterTvDetail'"), R.id.message_center_tv_detail, "field 'mMessageCenterTvDetail'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the holder keeps no reference to the row
        // views.
        target.mMessageCenterIvAlter = null;
        target.mMessageCenterTvTitle = null;
        target.mMessageCenterTvTime = null;
        target.mMessageCenterTvDetail = null;
    }
}
