/*
 * Drives the home screen: a title with a login button, a wave gauge showing the interest rate, a
 * sale-amount label, an image carousel and a bid button. initViews wires the views and sends the
 * first request to the index endpoint. Pull-to-refresh and loadData both send that same request
 * through onRefresh. The response fills bidId, homePics and bannerUrls, which the bid button,
 * banner clicks and onResume read later. Every response, success or failure, stops the refresh
 * spinner.
 */
package com.meltetro.view.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.ButtonOnClickListener;
import com.selvenor.views.banner.ConvenientBanner;
import com.selvenor.views.banner.holder.CBViewHolderCreator;
import com.selvenor.views.banner.listener.OnItemClickListener;
import com.selvenor.views.progress.WaveLoadingView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.base.BaseFragment;
import com.meltetro.base.ZYApplication;
import com.meltetro.entity.HomePic;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.activity.financial.InvestmentActivity;
import com.meltetro.view.activity.login.LoginActivity;
import com.meltetro.view.activity.more.WebViewActivity;
import com.meltetro.view.view.BannerViewHolder;
import com.meltetro.view.view.PullRefresh;
import com.meltetro.view.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , OnItemClickListener {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.home_refresh)
    PullRefresh refresh;
    @Bind(R.id.fragment_home_tv_title)
    TextView tvTitle;
    @Bind(R.id.convenient_banner)
    ConvenientBanner convenientBanner;//顶部的轮播图
    @Bind(R.id.home_tv_portion)
    TextView tvPortion;
    @Bind(R.id.fragment_home_bt_bid)
    Button btConfirm;
    /**
     * Stays null until a response sets it from the "id" field. The bid button checks it, so a tap
     * before any data arrives only shows a toast.
     */
    private String bidId;//当前活标的id

    /**
     * Full image URLs for the carousel. They are cleared and refilled whenever a response carries
     * pictures, so the list never mixes two responses.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Last parsed picture list. It is kept when a response has no pictures, and its indexes match
     * bannerUrls, which is how onItemClick finds the tapped entry.
     */
    private List<HomePic> homePics;

    @Override
    protected void initViews() {

        // The right button starts with empty text; onResume shows the login label when the user is
        // logged out.
        setupTitleResWithTextButtons(title, R.string.app_name, "", "", View.VISIBLE);

        refresh.setColorSchemeResources(R.color.google_blue, R.color.google_red,
                R.color.google_yellow, R.color.google_green);

        // Opens LoginActivity whenever the right title view is tapped, whatever text it shows.
        title.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

        setupWaveLoading();

        requestHomeData();

        setupRefresh();

        setupBidButton();
    }


    private void setupWaveLoading() {
        // Shows "0%" until a response supplies annualInterestRate. The 50 progress level is fixed
        // and does not follow the data.
        waveLoadingView.setTopTitle("0%");
        waveLoadingView.setTopTitleColor(ContextCompat.getColor(getActivity(), R.color.red_color));
        waveLoadingView.setTopTitleSize(24);
        waveLoadingView.setProgressValue(50);
        waveLoadingView.setAmplitudeRatio(40);
    }

    private void setupBidButton() {
        btConfirm.setOnClickListener(new ButtonOnClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // optString yields an empty string when "id" is missing, so this check covers both
                // "no data yet" and "no current bid".
                if (!AbStrUtil.isEmpty(bidId)) {
                    Intent intent = new Intent(getActivity(), InvestmentActivity.class);
                    intent.putExtra("eid", bidId);
                    intent.putExtra("tag", "rollIn");
                    intent.putExtra("type", "home");
                    startActivity(intent);
                } else {
                    Tools.showTextToast(getActivity(), "暂无可投活期标");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Issues the same request as a pull refresh.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void requestHomeData() {
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/appContent/index.app", params, new ResponseCallback(getActivity()) {
            @Override
            public void onDataReceived(JSONObject data, String code, String message) {
                // Ends the spinner first, before any field is read.
                refresh.setRefreshing(false);
                //当日活期发售份额
                String maxMoneyStr = data.optString("sysDuedemandMaxmoney");
                int portion = 0;
                if (!AbStrUtil.isEmpty(maxMoneyStr)) {
                    portion = Integer.parseInt(maxMoneyStr);
                }
                String portionStr = "";
                // Integer division drops the remainder: 250000 shows as "25万元", 125000 as "12万元",
                // and 80000 stays "80000元".
                if (portion >= 100000) {
                    portionStr = portion / 10000 + "万元";
                } else {
                    portionStr = portion + "元";
                }
                tvPortion.setText("当日活期发售份额" + portionStr);
                //轮播图片
                JSONArray picArray = data.optJSONArray("contentListPic");
                // With an empty or missing array, the banner keeps showing the previous pictures.
                if (picArray != null && picArray.length() > 0) {
                    homePics = AbJsonUtil.fromJson(picArray.toString(), new TypeToken<ArrayList<HomePic>>() {
                    });
                    if (homePics != null && homePics.size() > 0)
                        showBanner(homePics);
                }

                //活期标
                bidId = data.optString("id");

                // The title and rate overwrite their views only when non-empty, keeping earlier
                // values otherwise. bidId, by contrast, is always overwritten.
                String demandTitle = data.optString("demandTitle");
                if (!AbStrUtil.isEmpty(demandTitle)) {
                    tvTitle.setText(demandTitle);
                }
                //利率
                String rateStr = data.optString("annualInterestRate");
                if (!AbStrUtil.isEmpty(rateStr)) {
                    waveLoadingView.setTopTitle(rateStr + "%");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                refresh.setRefreshing(false);
            }
        });
    }

    private void setupRefresh() {
        refresh.setOnRefreshListener(this);
    }


    /**
     * Each URL is the host prefix plus the picture's attach_path, in the same order as homePics.
     * The carousel uses BannerViewHolder pages, two dot drawables for normal and selected, and
     * this fragment as the click handler.
     */
    private void showBanner(List<HomePic> homePics) {
        if (bannerUrls != null && bannerUrls.size() > 0)
            bannerUrls.clear();
        for (int i = 0; i < homePics.size(); i++) {
            bannerUrls.add("https://203.0.113.10/" + homePics.get(i).getAttach_path());
        }

        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, bannerUrls).setPageIndicator(new int[]{R.mipmap.ic_normal_circle, R.mipmap.ic_select_circle})
                .setOnItemClickListener(this);
        // A single image also auto-turns here, every 3000 ms, whereas onResume restarts turning
        // only when there is more than one URL.
        if (bannerUrls != null && bannerUrls.size() > 0)
            convenientBanner.startTurning(3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is read on every resume, so returning from LoginActivity updates the button
        // label.
        if (!ZYApplication.instance.isLoggedIn()) {
            setupTitleResWithTextButtons(title, R.string.app_name, "", "登录", View.VISIBLE);
        } else {
            setupTitleResWithTextButtons(title, R.string.app_name, "", "", View.VISIBLE);
        }

        // Restarts the carousel that onPause stopped.
        if (bannerUrls != null && bannerUrls.size() > 1) {
            Log.e(tag, "图片轮播==" + bannerUrls.toString());
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel and the spinner while the fragment is not visible.
        convenientBanner.stopTurning();
        if (refresh != null) refresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes homePics. A picture whose external_link_title is empty opens
        // nothing, and that field's value is what goes into the "url" extra.
        if (homePics != null && homePics.size() > 0) {
            if (!AbStrUtil.isEmpty(homePics.get(position).getExternal_link_title())) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", homePics.get(position).getExternal_link_title());
                intent.putExtra("title", homePics.get(position).getContent_title());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull gestures and loadData both end here.
        requestHomeData();
    }
}
