/*
 * Shows the user's points on two swipeable pages: a paged list of point records and a list of
 * earning rules, with two tab labels that switch between them. onCreate binds the views, builds
 * both pages and the pager, then requests record page 1. Selecting a page, by swipe or by tab tap,
 * restyles the tabs and reloads that page's data. Pulling down on the records reloads page 1 and
 * replaces the list; pulling up appends the next page. The clearOnLoad flag is set before each
 * record request and read in its callback, and it decides whether results replace or extend the
 * list.
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.swipetoloadlayout.PullRefreshLayout;
import com.selvenor.views.swipetoloadlayout.SwipeRefreshLayoutDirection;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.MyIntegralAdapter;
import com.meltetro.adapter.IntegralRuleAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.MyIntegral;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IntegralActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.integral_tv_record)
    TextView tvRecord;
    @Bind(R.id.integral_tv_rule)
    TextView tvRule;
    @Bind(R.id.integral_viewpager)
    ViewPager viewpager;

    /**
     * The two page roots are inflated once and kept in pageViews in pager order: index 0 is
     * records and index 1 is rules.
     */
    private View recordView, ruleView;
    private List<View> pageViews;
    private MyIntegralAdapter recordAdapter;
    private IntegralRuleAdapter ruleAdapter;
    private List<MyIntegral> integralList = new ArrayList<>();
    private RecyclerView recordRecycler, ruleRecycler;
    private PullRefreshLayout refreshLayout;

    /**
     * True means the next record response replaces the list; false means it appends. The callback
     * reads it when the response arrives, so it must be set before loadIntegralPage is called.
     */
    private boolean clearOnLoad = true;
    /**
     * These hold the page numbers from the last successful record response and start at 0. A
     * pull-up before any response therefore tests 0 < 0, which is false, so it loads nothing.
     */
    private int currentPage;
    private int totalPage;

    @Bind(R.id.tv_accumulative_integral)
    TextView mTvAccumulativeIntegral;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);

        initViews();
        loadIntegralPage(1);
    }

    /**
     * Order matters here: setupViewPager calls updateTabStyle(0), which is what assigns
     * refreshLayout. The two refreshLayout calls after it would hit null if moved above it.
     */
    private void initViews() {
        setupTitle(title, "我的积分");

        pageViews = new ArrayList<>();
        recordAdapter = new MyIntegralAdapter(integralList);
        ruleAdapter = new IntegralRuleAdapter(context);
        setupViewPager();

        refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupViewPager() {
        LayoutInflater inflater = LayoutInflater.from(context);
        recordView = inflater.inflate(R.layout.activity_integral_viewpager, null);
        ruleView = inflater.inflate(R.layout.activity_integral_rule, null);

        pageViews.add(recordView);
        pageViews.add(ruleView);

        // This styles the record tab as selected and wires the record list for the first page. The
        // listener below reacts only to later page changes.
        updateTabStyle(0);

        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returning to records always reloads from page 1 and replaces the list, which
                // drops pages appended earlier. The rules page refetches on every visit.
                if (position == 0) {
                    clearOnLoad = true;
                    loadIntegralPage(1);
                } else
                    loadIntegralRule();
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Besides swapping the tab colors, each call looks up that page's RecyclerView and gives it a
     * new LinearLayoutManager and its adapter, so this repeats on every page switch. Positions
     * other than 0 and 1 change nothing.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            tvRecord.setBackgroundResource(R.drawable.bg_corner_leftred);
            tvRecord.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            tvRule.setBackgroundResource(R.drawable.white_bg_corner_right_normal);
            tvRule.setTextColor(ContextCompat.getColor(this, R.color.black_5));
            recordRecycler = (RecyclerView) recordView.findViewById(R.id.recycler_view);
            refreshLayout = (PullRefreshLayout) recordView.findViewById(R.id.swipeLayout);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recordRecycler.setLayoutManager(layoutManager);
            recordRecycler.setAdapter(recordAdapter);

        } else if (position == 1) {
            tvRule.setBackgroundResource(R.drawable.bg_corner_rightred);
            tvRule.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            tvRecord.setBackgroundResource(R.drawable.white_bg_corner_left_normal);
            tvRecord.setTextColor(ContextCompat.getColor(this, R.color.black_5));

            ruleRecycler = (RecyclerView) ruleView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ruleRecycler.setLayoutManager(layoutManager);
            ruleRecycler.setAdapter(ruleAdapter);
        }
    }

    /**
     * Serves the two fixed views in pageViews instead of creating new ones. isViewFromObject can
     * compare by identity because instantiateItem returns the view itself as the page key.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    };


    /**
     * A tab tap only moves the pager; loading and restyling follow from onPageSelected. Tapping
     * the tab already shown does not change the page, so nothing reloads.
     */
    @OnClick({R.id.integral_tv_record, R.id.integral_tv_rule})
    void onClick(View view) {
        if (view.equals(tvRecord)) {
            viewpager.setCurrentItem(0);
        } else if (view.equals(tvRule)) {
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * Requests one page of 20 point records. Whether the rows replace or extend the list depends
     * on clearOnLoad at the moment the response arrives.
     */
    private void loadIntegralPage(int page) {
        HttpParams params = new HttpParams();
        params.put("pageNum", "" + page);
        params.put("pageSize", "20");

        HttpUtils.postWithLog("https://203.0.113.10/userCenter/preferentialScore.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                // Runs first so the pull indicator stops whatever status comes back.
                hideRefreshing();
                // A status of "0" means success. Any other status shows the server message and
                // leaves the list and page counters as they were.
                if (status.equals("0")) {
                    if (clearOnLoad) {
                        recordAdapter.getData().clear();
                    }

                    // optInt gives 0 for a missing field, so a response without totalPage takes
                    // the no-records branch below.
                    currentPage = data.optInt("currentPage");
                    totalPage = data.optInt("totalPage");

                    // A totalPage of 0 means there are no records. The list is redrawn and a toast
                    // is shown, and the accumulated total keeps its previous text.
                    if (totalPage == 0) {
                        recordAdapter.notifyDataSetChanged();
                        Tools.showTextToast(context, "暂无积分记录");
                        return;
                    } else {
                        // The accumulated total is updated only when records exist. The rows come
                        // from the "page" array, parsed into MyIntegral objects.
                        mTvAccumulativeIntegral.setText(data.optString("userCreditVal"));
                        List<MyIntegral> myIntegrals = AbJsonUtil.fromJson(data.optJSONArray("page").toString(), new TypeToken<List<MyIntegral>>() {
                        });
                        // A null or empty parse result adds nothing, but the list is still
                        // redrawn, so a cleared list shows as empty.
                        if (myIntegrals != null && myIntegrals.size() > 0) {
                            recordAdapter.getData().addAll(myIntegrals);
                        }
                        recordAdapter.notifyDataSetChanged();
                    }
                } else {
                    Tools.showTextToast(IntegralActivity.this, message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                hideRefreshing();
                Tools.showTextToast(IntegralActivity.this, message);
            }
        });
    }

    /**
     * Fetches the rules with no parameters and refreshes the accumulated total from the same
     * response. It then replaces the rule adapter's items with the creditNameAndCreditScore array;
     * on a non-zero status the old items are kept.
     */
    private void loadIntegralRule() {
        HttpUtils.postWithLog("https://203.0.113.10/appUser/integralRule.app", null, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject data, String status, String message) {
                if (status.equals("0")) {
                    mTvAccumulativeIntegral.setText(data.optString("userCreditVal"));
                    if (ruleAdapter.getItems() != null && ruleAdapter.getItems().size() > 0)
                        ruleAdapter.getItems().clear();
                    List<MyIntegral> list = AbJsonUtil.fromJson(data.optJSONArray("creditNameAndCreditScore").toString(), new TypeToken<List<MyIntegral>>() {
                    });
                    if (list != null && list.size() > 0) {
                        ruleAdapter.addItems(list);
                    }
                } else {
                    Tools.showTextToast(IntegralActivity.this, message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                Tools.showTextToast(IntegralActivity.this, message);
            }
        });
    }

    /**
     * A pull at the top reloads page 1 and replaces the list. A pull at the bottom appends: with
     * currentPage 2 and totalPage 3 it loads page 3; with currentPage 3 and totalPage 3 it stops
     * the indicator and shows a toast instead. The log labels every non-TOP direction as bottom.
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        Log.d("MainActivity", "Refresh triggered at "
                + (direction == SwipeRefreshLayoutDirection.TOP ? "top" : "bottom"));
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            clearOnLoad = true;
            loadIntegralPage(1);
        } else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
            clearOnLoad = false;
            if (currentPage < totalPage) {
                loadIntegralPage(currentPage + 1);
            } else {
                refreshLayout.setRefreshing(false);
                Tools.showTextToast(this, "已无更多数据");
            }
        }
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
