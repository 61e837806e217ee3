/*
 * Sets the layout for changing the transaction password, binds its title view and sets the title
 * text. Binding must come before setupTitle, which needs mTitle.
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class ChangeDealPwdActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_deal_pass);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupTitle(mTitle, "修改交易密码");
    }
}
