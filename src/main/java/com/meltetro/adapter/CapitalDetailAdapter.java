/*
 * Shows a list of fund transaction records in a RecyclerView. Callers append records with
 * addDetails or empty the list with clearDetails, and both redraw the whole list. The framework
 * then calls getItemCount for the size, onCreateViewHolder to inflate a row, and onBindViewHolder
 * to copy one record's fields into that row's text views. The details list is the only state and
 * belongs to the adapter.
 */
package com.meltetro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.entity.CapitalDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细适配器
 */
public class CapitalDetailAdapter extends RecyclerView.Adapter {
	// 资金明细集合
	private List<CapitalDetail> details = new ArrayList<>();
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast works because onCreateViewHolder only ever returns this class's ViewHolder.
		// There is a single row type.
		bindDetail((ViewHolder) viewHolder, i);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}
	
	/**
	 * 添加记录到集合
	 */
	public void addDetails(List<CapitalDetail> list) {
		details.addAll(list);
		// notifyDataSetChanged rebinds every visible row, not just the appended ones.
		notifyDataSetChanged();
	}
	
	/**
	 * 清空集合
	 */
	public void clearDetails() {
		details.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * 生成资金明细实例
	 */
	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so that RecyclerView can add the row itself. The parent is still
		// passed so the item layout's layout params are applied.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_capital_detail_item, parent,
				false);
		return new ViewHolder(view);
	}
	
	/**
	 * 绑定资金明细
	 */
	public void bindDetail(ViewHolder holder, int position){
		CapitalDetail detail = details.get(position);
		// A null record skips every setText call, so a recycled holder keeps the text of the
		// record it showed before.
		if(detail!=null){
			holder.mCapitalTvTitle.setText(detail.getTransType());
			holder.mCapitalTvBalance.setText(detail.getTransAmount());
			holder.mCapitalTvTime.setText(detail.getTransTime());
			holder.mCapitalTvType.setText(detail.getTransType());
			holder.mCapitalTvTypeDetail.setText(detail.getLogRemark());
		}
	}

	@Override
	public int getItemCount() {
		return details.size();
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.capital_tv_title)
		TextView mCapitalTvTitle;		//交易标题
		@Bind(R.id.capital_tv_balance)
		TextView mCapitalTvBalance;		//金额
		@Bind(R.id.capital_tv_time)
		TextView mCapitalTvTime;		//时间
		@Bind(R.id.capital_tv_type)
		TextView mCapitalTvType;		//类型
		@Bind(R.id.capital_tv_type_detail)
		TextView mCapitalTvTypeDetail;	//类型描述
		
		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind fields through the generated ViewBinder for this holder.
			ButterKnife.bind(this, itemView);
		}
	}
}
