/*
 * Lists MyRedPacket entries in a RecyclerView, using the mode given to the constructor to decide
 * which statuses offer an open button. onBindViewHolder sets the title, amount, condition and
 * expiry texts. bindStatus then picks a style from the packet's status string, using
 * applyPastStyle or applyActiveStyle plus a status icon and button visibility. Taps on the open
 * button go to the public listener with the holder's current layout position, and only in modes 1
 * and 2. getPackets returns the backing list itself, so callers can look up the tapped packet by
 * that position.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.MyRedPacket;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class MyRedPacketAdapter extends RecyclerView.Adapter<MyRedPacketAdapter.ViewHolder> {

    /**
     * getPackets exposes this list directly, and changes made through it are not followed by
     * notifyDataSetChanged.
     */
    private List<MyRedPacket> packets = new ArrayList<>();
    private Context context;
    private int mode;
    /**
     * These fields hold resource ids; colours are resolved with ContextCompat at bind time using
     * the constructor's context.
     */
    private int redTextColor = R.color.red_color;
    private int grayTextColor = R.color.black_9;
    private int inUseStatusIcon = R.mipmap.red_status_inuse;
    private int pastStatusIcon = R.mipmap.red_status_past;
    private int usableStatusIcon = R.mipmap.red_status_use;
    private int selectedBackground = R.mipmap.hb_selected;
    private int normalBackground = R.mipmap.hb1;
    /**
     * There is no null check when a tap arrives in mode 1 or 2, so this must be set before the
     * list can be tapped.
     */
    public OnOpenClickListener listener;

    public List<MyRedPacket> getPackets() {
        return packets;
    }


    public MyRedPacketAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void addPackets(List<MyRedPacket> packets) {
        this.packets.addAll(packets);
        notifyDataSetChanged();
    }

    public void clear() {
        packets.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packets.size();
    }

    @Override
    public MyRedPacketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packed_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The inner position shadows the parameter: it is read with getLayoutPosition at tap time,
        // so a row that moved after binding still reports its current slot.
        holder.mTvRedPacketOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getLayoutPosition();
                // In any other mode the tap is ignored.
                if (mode == 1 || mode == 2) {
                    listener.onOpenClick(holder.mTvRedPacketOpen, position);
                }
            }
        });

        MyRedPacket packet = packets.get(position);
        if (packet != null) {
            holder.mTvRedPacketTitle.setText(packet.getActivityName());
            // For example, a red money of 50 with a minimum of 100 shows "￥50" and "单笔投资100元以上可用".
            holder.mTvRedPacketMoney.setText("￥" + packet.getRedMoney());
            holder.mTvRedPacketContent.setText("单笔投资" + packet.getMinMoney() + "元以上可用");
            // A valid time longer than 10 characters keeps only its first 10, so a 19-character
            // value is cut to 10, and " 过期" is appended. A null value throws NullPointerException
            // at length().
            holder.mTvRedPacketTime.setText(((packet.getValidTime().length() > 10) ? packet.getValidTime().substring(0, 10) : packet.getValidTime()) + " 过期");
            bindStatus(holder, packet);
        }
    }

    /**
     * Greys the money, time and condition texts, shows the past icon and removes the open button;
     * the title colour is left as it is.
     */
    private void applyPastStyle(ViewHolder holder) {
        holder.mTvRedPacketOpen.setVisibility(View.GONE);
        holder.mRlRedPacked.setBackgroundResource(selectedBackground);
        holder.mImgRedStatus.setVisibility(View.VISIBLE);
        holder.mImgRedStatus.setImageResource(pastStatusIcon);
        holder.mTvRedPacketMoney.setTextColor(ContextCompat.getColor(context, grayTextColor));
        holder.mTvRedPacketTime.setTextColor(ContextCompat.getColor(context, grayTextColor));
        holder.mTvRedPacketContent.setTextColor(ContextCompat.getColor(context, grayTextColor));
    }

    /**
     * Sets only the background and red text colours, so bindStatus must set the button and icon
     * itself for each status.
     */
    private void applyActiveStyle(ViewHolder holder) {
        holder.mRlRedPacked.setBackgroundResource(normalBackground);
        holder.mTvRedPacketMoney.setTextColor(ContextCompat.getColor(context, redTextColor));
        holder.mTvRedPacketTime.setTextColor(ContextCompat.getColor(context, redTextColor));
        holder.mTvRedPacketContent.setTextColor(ContextCompat.getColor(context, redTextColor));
    }

    /**
     * Status "5" gets the past style. Statuses -2, 1, 3 and 6 get the active style plus their own
     * icon and button. Any other status sets neither the icon nor the button, so a recycled holder
     * keeps what it last showed.
     */
    private void bindStatus(ViewHolder holder, MyRedPacket packet) {
        String status = packet.getStatus();
        if ("5".equals(status)) {
            applyPastStyle(holder);
        } else {
            applyActiveStyle(holder);
            holder.mRlRedPacked.setBackgroundResource(normalBackground);
            // With status -2 the open button shows only in mode 2, and with status 3 (below) only
            // in mode 1, which matches the modes the tap handler accepts.
            if ("-2".equals(status)) {
                holder.mImgRedStatus.setVisibility(View.GONE);
                if (2 == mode) {
                    holder.mTvRedPacketOpen.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvRedPacketOpen.setVisibility(View.GONE);
                }
            } else if ("1".equals(status)) {
                holder.mTvRedPacketOpen.setVisibility(View.GONE);
                holder.mImgRedStatus.setVisibility(View.VISIBLE);
                holder.mImgRedStatus.setImageResource(inUseStatusIcon);
            } else if ("3".equals(status)) {
                holder.mImgRedStatus.setVisibility(View.GONE);
                if (1 == mode) {
                    holder.mTvRedPacketOpen.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvRedPacketOpen.setVisibility(View.GONE);
                }
            } else if ("6".equals(status)) {
                holder.mTvRedPacketOpen.setVisibility(View.GONE);
                holder.mImgRedStatus.setVisibility(View.VISIBLE);
                holder.mImgRedStatus.setImageResource(usableStatusIcon);
            }
        }
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills through the ViewBinder class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_red_packet_title)
        TextView mTvRedPacketTitle;
        @Bind(R.id.tv_red_packet_open)
        Button mTvRedPacketOpen;
        @Bind(R.id.tv_red_packet_money)
        TextView mTvRedPacketMoney;
        @Bind(R.id.tv_red_packet_content)
        TextView mTvRedPacketContent;
        @Bind(R.id.tv_red_packet_time)
        TextView mTvRedPacketTime;
        @Bind(R.id.img_red_status)
        ImageView mImgRedStatus;
        @Bind(R.id.rl_red_packet)
        RelativeLayout mRlRedPacked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * view is the open button, and position is the holder's layout position at tap time.
     */
    public interface OnOpenClickListener {
        void onOpenClick(View view, int position);
    }

    public void setOnOpenClickListener(OnOpenClickListener listener) {
        this.listener = listener;
    }
}
