/*
 * Shows a static company-address screen: after inflating its layout it binds the title view, and
 * only then sets the fixed title text, since setupTitle needs mTitle already bound.
 */
package com.meltetro.view.activity.more;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class CompanyAddressActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_address);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setupTitle(mTitle, "公司地址");
    }
}
