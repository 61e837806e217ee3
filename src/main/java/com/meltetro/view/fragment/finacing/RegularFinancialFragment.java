/*
 * Shows a paged list of Financial items of borrow type DI_HOUSE from the borrowPage endpoint,
 * under a tappable banner header, with pull-to-refresh and load-more. initViews wires the adapter,
 * header, tap handlers, listeners and a broadcast receiver, and loadData then starts the refresh
 * layout's spinner. Every fetch goes through requestData, whose callbacks read the shared pageNum,
 * refreshing and totalPage fields to replace or append rows, stop the right indicator and undo a
 * failed page. The receiver stays registered on the host activity until onDestroy.
 */
package com.meltetro.view.fragment.finacing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.GlideHelper;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.recyclerView.RecyclerOnItemClickListener;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.adapter.RegularFinancialAdapter;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.Financial;
import com.meltetro.global.RoutePaths;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.activity.financial.InvestmentDetailActivity;
import com.meltetro.view.activity.more.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegularFinancialFragment extends BaseFragment {

	/**
	 * Sent as the "tag" extra with every item tap that opens InvestmentDetailActivity.
	 */
	public static String regularTag = "RegularFinancial";

	@Bind(R.id.refresh) SwipeToLoadLayout refresh;
	@Bind(R.id.recycler_view) RecyclerView recyclerView;
	@Bind(R.id.status_view) MultipleStatusView statusView;
	private RegularFinancialAdapter adapter;
	/**
	 * Handed to the adapter at construction; each successful load reassigns this field to the
	 * newly parsed page, and rows reach the adapter only through adapter.getData().addAll.
	 */
	private List<Financial> financialList = new ArrayList<>();
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Page count from the latest successful response; it stays 0 before the first one, so a
	 * load-more then sees page 2 > 0 and stops at once.
	 */
	private int totalPage;
	/**
	 * True for a first-page reload, false for load-more: it decides whether a response replaces or
	 * appends rows, which indicator finishRefresh stops, and whether a failure shows the error
	 * view or rolls pageNum back.
	 */
	private boolean refreshing = true;

	private RegularRefreshReceiver receiver;
	private String bannerUrl;
	private String bannerTitle;
    ImageView bannerView;

	private void startRefresh() {
		startRefreshing(refresh);
	}

	@Override
    protected void loadData() {
        startRefresh();
    }

	@Override
    protected int getLayoutId() {
        return R.layout.fragment_regular_financial;
    }

	private class RegularRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any matching broadcast reloads page one in replace mode without starting the
			// spinner.
			pageNum = 1; refreshing = true;
			requestData();
		}
	}

	private void initReceiver() {
		receiver = new RegularRefreshReceiver() ;
		//实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter(RoutePaths.BID_PACKAGE);
		//注册广播
		getActivity().registerReceiver(receiver, intentFilter);
	}

	@Override
    protected void initViews() {
		initReceiver();
		adapter = new RegularFinancialAdapter(financialList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

		// Inflated with no parent, so the XML root's layout params are not applied; width and
		// height are set by hand before it becomes the adapter header.
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_view_for_image, null);
		bannerView = ButterKnife.findById(headerView, R.id.regular_financial_iv_banner);
		bannerView.setImageResource(R.mipmap.ic_banner_regular);
		headerView.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
		adapter.addHeaderView(headerView);
        recyclerView.addOnItemTouchListener(new RecyclerOnItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Header rows fill the first getHeaderLayoutCount positions and are ignored; a
                // data row's list index is its adapter position minus that count, so with one
                // header position 3 opens getData().get(2).
                if (vh.getLayoutPosition() >= adapter.getHeaderLayoutCount()) {
                    Intent intent = new Intent(getActivity(), InvestmentDetailActivity.class);
					intent.putExtra("tag", regularTag);
                    intent.putExtra("borrowEid", ((Financial) adapter.getData().get(vh
									   .getAdapterPosition() - adapter.getHeaderLayoutCount())).getBorrowEid());
					intent.putExtra("title", ((Financial) adapter.getData().get(vh
									   .getAdapterPosition() - adapter.getHeaderLayoutCount())).getBorrowTitle());
                    startActivity(intent);
                }
            }
        });

		bannerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				// bannerUrl and bannerTitle come from the latest response; until one supplies a
				// non-empty link, a fixed page and title are opened instead.
				if (!AbStrUtil.isEmpty(bannerUrl)) {
					intent.putExtra("url", bannerUrl);
					intent.putExtra("title", bannerTitle);
				} else {
					intent.putExtra("url", "http://www.site.example/col.jsp?id=104");
					intent.putExtra("title", "定期理财");
				}
				startActivity(intent);
			}
		});

		setListeners();
    }

    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("borrowType", "DI_HOUSE");
        HttpUtils.postWithLog("https://203.0.113.10/appIndex/borrowPage.app", params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject json, String code, String msg) {
				finishRefresh();
                totalPage = json.optInt("totalPage");

				JSONArray contentListPicDQArray = json.optJSONArray("contentListPicDQ");
				if (contentListPicDQArray != null && contentListPicDQArray.length() > 0) {
					// Only the first banner entry is read: its external_link_title becomes the tap
					// URL, and a non-empty attach_path is loaded from the server host into the
					// banner view.
					String bannerPicUrl = contentListPicDQArray.optJSONObject(0).optString("attach_path");
					bannerUrl = contentListPicDQArray.optJSONObject(0).optString("external_link_title");
					bannerTitle = contentListPicDQArray.optJSONObject(0).optString("content_title");
					if (!AbStrUtil.isEmpty(bannerPicUrl)) {
						GlideHelper.showImage(getActivity(),"https://203.0.113.10/" + bannerPicUrl, R.mipmap.ic_banner_regular,bannerView);
					}
				}

                if (totalPage > 0) {
                    statusView.showContent();
                    if (refreshing) {
                        // A reload drops the old rows before the new page is added; in load-more
                        // mode they stay and the page is appended after them.
                        financialList.clear();
                        adapter.getData().clear();
                    }
                    financialList = AbJsonUtil.fromJson(json.optJSONArray("page").toString(), new TypeToken<ArrayList<Financial>>() {});
                    adapter.getData().addAll(financialList);
                    adapter.notifyDataSetChanged();
                } else {
                    statusView.showEmpty();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
				finishRefresh();
                Tools.showTextToast(getActivity(),msg);
                // A failed reload shows the error view, which retries when tapped; a failed
                // load-more undoes the increment, so pageNum 3 failing returns to 2 and the next
                // load-more asks for 3 again.
                if (refreshing) statusView.showError(); else pageNum--;

            }
        });
    }

	private void finishRefresh()
	{
		if (refreshing)
		{
			refresh.setRefreshing(false);
		}
		else
		{
			refresh.setLoadingMore(false);
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Stops only the pull spinner; no request is cancelled here.
        if ((refresh != null) && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

	private void setListeners() {
		statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				adapter.setMaxAnimatedPosition(-1);
				refreshing = true;
				pageNum = 1;
				requestData();
			}
		});
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refreshing = false;
				// Raised before the bound check: with totalPage 3 and pageNum 3 it becomes 4, no
				// request is sent and only the footer stops; later attempts keep raising it until
				// a reload resets it to 1.
				pageNum++;
				if (pageNum <= totalPage) {
					requestData();
				} else {
					refresh.setLoadingMore(false);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReceiver on the same activity.
		getActivity().unregisterReceiver(receiver);
	}
}
