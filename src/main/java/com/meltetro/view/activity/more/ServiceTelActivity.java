/*
 * Shows a customer service number taken from the sysWebsitetel Intent extra and opens the dialer
 * with it when the dial button is tapped. initViews stores the number in phoneNumber, which
 * onClick reads again later.
 */
package com.meltetro.view.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbStrUtil;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class ServiceTelActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.btn_dial)
    Button mBtnDial;
    @Bind(R.id.service_tel_tv_phone)
    TextView tvPhone;

    String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tel);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setupTitle(mTitle, "客服电话");
        phoneNumber = getIntent().getStringExtra("sysWebsitetel");
        // A missing or empty extra leaves the layout's default text in place.
        if (!AbStrUtil.isEmpty(phoneNumber)) {
            tvPhone.setText(phoneNumber);
        }
    }

    @OnClick(R.id.btn_dial)
    public void onClick() {

        if (!AbStrUtil.isEmpty(phoneNumber)) {
            // ACTION_DIAL only fills the dialer with "tel:" plus the number, so the user still
            // places the call, and an empty number does nothing at all.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }
}
