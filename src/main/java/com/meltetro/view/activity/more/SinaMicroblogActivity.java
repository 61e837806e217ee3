/*
 * Shows a fixed microblog screen with a title and an image, and onCreate binds the views before
 * setting the title.
 */
package com.meltetro.view.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class SinaMicroblogActivity extends BaseActivity implements View.OnLongClickListener {

    String weiboUrl;

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.img_sina)
    ImageView mImgSina;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_microblog);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setupTitle(mTitle, "新浪微博");
    }


    /**
     * Returning false leaves the long press unconsumed, so the view's default long-press handling
     * still runs.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
