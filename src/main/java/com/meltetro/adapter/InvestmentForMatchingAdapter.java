/*
 * Lists investment-matching entries, one row each, with a tappable detail link. bindMatching fills
 * a row from the matchings list and maps the refund-status code to a label. It also attaches a
 * RowClickListener that remembers the row's position. Tapping the detail view passes that view and
 * position to the OnMatchingClickListener registered through setListener. addMatchings and
 * clearMatchings change the list and redraw every row.
 */
package com.meltetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.entity.InvestmentForMatching;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款人标的列表
 */
public class InvestmentForMatchingAdapter extends RecyclerView.Adapter {
	private List<InvestmentForMatching> matchings = new ArrayList<>();
	/**
	 * Stays null until setListener is called, and taps are ignored while it is null.
	 */
	private OnMatchingClickListener listener; // 标的注册监听
	private Context context;
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindMatching((ViewHolder) viewHolder, i);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so a caller that edits it must call a notify
	 * method itself.
	 */
	public List<InvestmentForMatching> getMatchings() {
		return matchings;
	}
	
	public InvestmentForMatchingAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 生成借款人对象
	 */
	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_investment_for_matching_item,
				parent, false);
		return new ViewHolder(view);
	}
	
	/**
	 * 填充借款人对象
	 */
	public void bindMatching(final ViewHolder holder, final int position) {
		InvestmentForMatching matching = matchings.get(position);
		
		holder.tvTitle.setText(matching.getAgreementNum());
		holder.tvName.setText(matching.getBorrRealName());
		// The unit suffix is added by string concatenation. An amount of 500 shows as 500元, and a
		// proportion of 20 shows as 20%.
		holder.tvMoney.setText(matching.getInvestAmount() + "元");
		holder.tvPercent.setText(matching.getProportion() + "%");
		// A new listener is created on every bind, so a recycled holder reports the position it
		// was last bound to.
		holder.clickListener = new RowClickListener(position);

		// Refund codes 1 to 4 become the labels for repaying, overdue, completed and bad debt. An
		// empty code, or any other code such as 5, shows 无.
		final String refundStatus=matching.getRefundStatus();
		String status="";
		if(!AbStrUtil.isEmpty(refundStatus)){
			if("1".equals(refundStatus)){
				status="还款中";
			}else if("2".equals(refundStatus)){
				status="逾期";
			}else if("3".equals(refundStatus)){
				status="已完成";
			}else if("4".equals(refundStatus)){
				status="坏账";
			}else{
				status="无";
			}
		}else{
			status="无";
		}
		holder.tvStatus.setText(status);
		// Only the detail view is clickable, so a tap elsewhere on the row reports nothing.
		holder.tvCheck.setOnClickListener(holder.clickListener);
	}
	
	@Override
	public int getItemCount() {
		return matchings.size();
	}
	
	/**
	 * 增加项目
	 */
	public void addMatchings(List<InvestmentForMatching> list) {
		matchings.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 清空项目
	 */
	public void clearMatchings() {
		matchings.clear();
		notifyDataSetChanged();
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.matching_tv_title) TextView tvTitle; // 协议编号
		@Bind(R.id.matching_tv_order_no)
		TextView tvOrderNo; // 借款编号
		@Bind(R.id.matching_tv_check) TextView tvCheck; // 查看详情
		@Bind(R.id.matching_tv_name) TextView tvName; // 借款人姓名
		@Bind(R.id.matching_tv_money) TextView tvMoney; // 投资金额
		@Bind(R.id.matching_tv_percent) TextView tvPercent; // 比例
		@Bind(R.id.matching_tv_status) TextView tvStatus; // 还款状态
		/**
		 * Replaced on each bind and attached to tvCheck in the same call.
		 */
		RowClickListener clickListener;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 标的监听接口
	 */
	public interface OnMatchingClickListener {
		public void onItemClick(View view, int position);
	}
	/**
	 * Holds one row's position so the shared adapter listener can be told which entry was tapped.
	 */
	private class RowClickListener implements View.OnClickListener {
		private int position;
		
		public RowClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Without a registered listener the tap does nothing rather than failing.
			if (listener != null) {
				listener.onItemClick(v, position);
			}
		}
	}
	
	/**
	 * 注册借款标的监听接口
	 */
	public void setListener(OnMatchingClickListener listener) {
		this.listener = listener;
	}
}
