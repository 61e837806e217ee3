/*
 * Shows a screen titled "其他" with two entries. Each entry opens a different borrowing screen when
 * tapped. The views are bound right after setContentView, and both entries route their clicks
 * through onClick.
 */
package com.meltetro.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

public class OtherActivity extends BaseActivity {
    @Bind(R.id.title) TitleView title;
    @Bind(R.id.rl_my_borrow_management) RelativeLayout rlMyBorrowManagement;
    @Bind(R.id.my_fragment_tv_borrow) TextView myFragmentTvBorrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);

        setupTitle(title, "其他");
    }

    /**
     * Picks the destination activity by comparing the clicked view with the two bound views: the
     * row opens MyBorrowManagementActivity, and the text opens MyBorrowActivity.
     */
    @OnClick({R.id.rl_my_borrow_management, R.id.my_fragment_tv_borrow}) void onClick(View view){
        Intent intent = new Intent();
        if (view.equals(rlMyBorrowManagement)){
            intent.setClass(this, MyBorrowManagementActivity.class);
        } else if (view.equals(myFragmentTvBorrow)){
            intent.setClass(this, MyBorrowActivity.class);
        }
        startActivity(intent);
    }
}
