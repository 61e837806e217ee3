/*
 * Shows the message inbox, one row per message, with an unread marker, title, send date and
 * content. bindMessage fills each row and attaches a click handler. A tap reports the row's
 * current layout position to the listener set with setListener. markAsRead sets a message's status
 * to 1 and redraws only that row, which hides its unread marker. addMessages and clearMessages
 * change the list and redraw everything.
 */
package com.meltetro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.MessageCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心适配器
 */
public class MessageCenterAdapter extends RecyclerView.Adapter {
    // 消息集合
    public List<MessageCenter> messages = new ArrayList<>();
    // 消息监听回调接口
    public OnMessageClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindMessage((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * 添加记录到集合
     */
    public void addMessages(List<MessageCenter> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * 将消息标记为已读
     */
    public void markAsRead(int position) {
        // Status 1 is the read code that bindMessage checks. The position must be within the list,
        // and only that row is rebound.
        messages.get(position).setMessageStatus("1");
        notifyItemChanged(position);
    }

    /**
     * 生成消息中心实例
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_center_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定消息中心
     */
    public void bindMessage(final ViewHolder holder, int position) {
        // A new click handler replaces the old one each time the row is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so the reported index follows
                // the row if items have shifted since it was bound.
                int position = holder.getLayoutPosition();
                // There is no null check, so setListener must be called before any row can be
                // tapped.
                listener.onItemClick(holder.itemView, position);
            }
        });
        MessageCenter center = messages.get(position);
        if (center != null) {
            // Status 1 hides the marker and any other value shows it. INVISIBLE keeps the marker's
            // space, so the row text does not shift. getMessageStatus must return a non-null value
            // here.
            if (center.getMessageStatus().equals("1")) {
                holder.mMessageCenterIvAlter.setVisibility(View.INVISIBLE);
            } else {
                holder.mMessageCenterIvAlter.setVisibility(View.VISIBLE);
            }
            holder.mMessageCenterTvTitle.setText(center.getMessageTitle());
            holder.mMessageCenterTvTime.setText(center.getMessageSendDate());
            holder.mMessageCenterTvDetail.setText(center.getMessageContent());
        }
    }

    /**
     * Register the listener before the list is shown, because bindMessage's click handler calls it
     * unconditionally.
     */
    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Its four fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_center_iv_alter)
        ImageView mMessageCenterIvAlter;    // 是否读
        @Bind(R.id.message_center_tv_title)
        TextView mMessageCenterTvTitle;     // 标题
        @Bind(R.id.message_center_tv_time)
        TextView mMessageCenterTvTime;      // 时间
        @Bind(R.id.message_center_tv_detail)
        TextView mMessageCenterTvDetail;    // 内容

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 消息中心监听回调接口
     */
    public interface OnMessageClickListener {
        /**
         * Receives the whole row view and its layout position at the moment of the tap.
         */
        public void onItemClick(View view, int position);
    }
}
