/*
 * Shows a loan's purpose and its HTML description, fetched with the borrowEid intent extra.
 * loadDetail posts the id, puts borrowUse straight into one text view, and renders the label plus
 * borrowContent as HTML on a background thread. The background thread is needed because the image
 * getter downloads every embedded image from its URL, and the rendered text is then handed back to
 * the UI thread. A missing id only shows a toast and sends no request.
 */
package com.meltetro.view.activity.financial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.view.TitleView;

import java.net.URL;

import org.json.JSONObject;

/**
 * description: 项目介绍
 */
public class ProjectIntroduceActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.product_introduce_tv_capital_use)
    TextView tvCapitalUse;
    @Bind(R.id.product_introduce_tv_describe)
    TextView tvDescribe;

    private String borrowEid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_introduce);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupTitle(title, "项目介绍");
        borrowEid = getIntent().getStringExtra("borrowEid");
        loadDetail();
    }

    /**
     * Html.fromHtml calls this for each image source. It opens the URL and decodes the stream into
     * a Drawable, returning null on any error. The network read blocks, so it must not run on the
     * main thread.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try{
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            }catch(Exception e){
                return null;
            }
            // The drawable's bounds are set to the image's intrinsic width and height, since it
            // needs bounds to be drawn at a size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    private void loadDetail() {
        HttpParams params = new HttpParams();
        if (!AbStrUtil.isEmpty(borrowEid)) {
            params.put("borrowEid", borrowEid);
            HttpUtils.postWithLog("https://203.0.113.10/userCenter/getBorrowDetail.app", params, new ResponseCallback(this, "加载中...") {
                @Override
                public void onDataReceived(JSONObject data, String status, String message) {
                    JSONObject borrowInfo = data.optJSONObject("borrowInfo");
                    borrowInfo.optString("borrowTitle");
                    String borrowUse = borrowInfo.optString("borrowUse");
                    final String borrowContent = borrowInfo.optString("borrowContent");
                    final SpannableString s = new SpannableString("项目描述：");
                    // The span runs from 0 up to the index of the full-width colon, so the colon
                    // itself falls outside it.
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_text_color)), 0, "项目描述：".indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new Thread() { // imageGetter fetches the images: off the main thread
                        @Override
                        public void run() {
                            final Spanned describe = Html.fromHtml(s + borrowContent, imageGetter, null);
                            // Views may only be changed on the UI thread, so the parsed text is
                            // posted back there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvDescribe.setText(describe);
                                }
                            });
                        }
                    }.start();
                    // The capital use text is set at once, without waiting for the description
                    // thread.
                    tvCapitalUse.setText(borrowUse);
                }

                @Override
                public void onFailure(String errCode, String msg) {
                    Tools.showTextToast(context, msg);
                }
            });
        } else {
            // Without a loan id no detail request is made.
            Tools.showTextToast(context, "未获取标详情");
        }

    }
}
