/*
 * Static screen that inflates its layout, binds the title and image views, and sets the title
 * text; nothing changes after onCreate.
 */
package com.meltetro.view.activity.more;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

/**
 * 微信公众号
 */

public class WeiXinActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.img_weixin)
    ImageView mImgWeixin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin);
        // Binding comes before initView, which uses mTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupTitle(mTitle,"微信公众号");
    }

}
