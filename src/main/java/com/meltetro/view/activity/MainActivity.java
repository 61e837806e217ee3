/*
 * Main screen with a bottom bar of four tabs whose content fragments are created on first use,
 * then shown or hidden in one container. Selecting a tab resets every label and icon, hides all
 * existing fragments, then shows or adds the chosen one and highlights it. At start it checks for
 * an app update; confirming one requests storage permissions first on Android M and later, and the
 * download starts only once they are granted. The selected tab and the update URL are saved and
 * restored with the instance state.
 */
package com.meltetro.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.JavaUtil.ChannelUtil;
import com.selvenor.utils.Tools;
import com.github.mikephil.charting.utils.Utils;
import com.meltetro.R;
import com.meltetro.global.AppConstants;
import com.meltetro.net.HttpUtils;
import com.meltetro.helper.AppUpdater;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.fragment.FinancingFragment;
import com.meltetro.view.fragment.HomeFragment;
import com.meltetro.view.fragment.MoreFragment;
import com.meltetro.view.fragment.MyFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class MainActivity extends BaseActivity implements AppUpdater.UpdateListener{

  @Bind(R.id.main_ll_home) LinearLayout llHome;

  @Bind(R.id.main_ll_financing) LinearLayout llFinancing;

  @Bind(R.id.main_ll_my) LinearLayout llMy;

  @Bind(R.id.main_ll_more) LinearLayout llMore;

  @Bind(R.id.main_iv_home) ImageView ivHome;

  @Bind(R.id.main_iv_financing) ImageView ivFinancing;

  @Bind(R.id.main_iv_my) ImageView ivMy;

  @Bind(R.id.main_iv_more) ImageView ivMore;

  @Bind(R.id.main_tv_home) TextView tvHome;

  @Bind(R.id.main_tv_financing) TextView tvFinancing;

  @Bind(R.id.main_tv_my) TextView tvMy;

  @Bind(R.id.main_tv_more) TextView tvMore;

  /**
   * Each fragment stays null until its tab is first selected; switchTab then reuses it instead of
   * creating another.
   */
  private HomeFragment homeFragment;
  private FinancingFragment financingFragment;
  private MyFragment myFragment;
  private MoreFragment moreFragment;
  private FragmentManager fragmentManager;
  private AppUpdater appUpdater;
  /**
   * URL of the offered update, kept here because the permission-granted callback takes no
   * arguments and must still download it.
   */
  private String apkUrl;
  /**
   * Index 0 to 3 of the selected tab; saved under "position" and read back on restore.
   */
  private int currentPosition;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    initFragments();
    //初始化时，创建实例对象
    Utils.init(this);
    String channel = ChannelUtil.getChannel(this);
    Log.e(tag, "安装版本渠道===="+channel);

    initUpdater();
  }

  private void initUpdater(){
    appUpdater = new AppUpdater(this,0);
    appUpdater.checkUpdate();
    appUpdater.setUpdateListener(this);
  }

  private void initFragments() {
    // fragmentManager must be set before switchTab, which begins a transaction on it; tab 0 is the
    // initial selection.
    fragmentManager = getSupportFragmentManager();
    HttpUtils.init(this);
    switchTab(0);
  }

  /**
   * Maps the tapped container to its tab index by comparing it with the bound fields; a view that
   * matches none changes nothing.
   */
  @OnClick({R.id.main_ll_home, R.id.main_ll_financing, R.id.main_ll_my, R.id.main_ll_more})
  void OnClick(View v) {
    if (v.equals(llHome)) {
      switchTab(0);
    } else if (v.equals(llFinancing)) {
      switchTab(1);
    } else if (v.equals(llMy)) {
      switchTab(2);
    } else if (v.equals(llMore)) {
      switchTab(3);
    }
  }

  /**
   * Example: the first switchTab(2) hides any existing fragments, adds a new MyFragment to
   * main_fragment_content and highlights the My label and icon; a later switchTab(2) shows that
   * same MyFragment. An index outside 0 to 3 still resets every tab and hides every fragment,
   * leaving nothing visible.
   */
  private void switchTab(int index) {
    currentPosition = index;
    FragmentTransaction fTransaction = fragmentManager.beginTransaction();
    // Resetting and hiding everything first leaves only the chosen tab highlighted and visible,
    // whichever tab was active before.
    resetTabColors();
    hideFragments(fTransaction);
    int color = ContextCompat.getColor(this, R.color.primaryColor);
    if (index == 0) {

      if (homeFragment != null) {
        fTransaction.show(homeFragment);
      } else {
        homeFragment = new HomeFragment();
        fTransaction.add(R.id.main_fragment_content, homeFragment);
      }
      tvHome.setTextColor(color);
      ivHome.setImageResource(R.mipmap.ic_main_home_select);
    }else if (index == 1) {
      if (financingFragment != null) {
        fTransaction.show(financingFragment);
      } else {
        financingFragment = new FinancingFragment();
        fTransaction.add(R.id.main_fragment_content, financingFragment);
      }
      tvFinancing.setTextColor(color);
      ivFinancing.setImageResource(R.mipmap.ic_main_financing_select);
    } else if (index == 2) {
      if (myFragment != null) {
        fTransaction.show(myFragment);
      } else {
        myFragment = new MyFragment();
        fTransaction.add(R.id.main_fragment_content, myFragment);
      }
      tvMy.setTextColor(color);
      ivMy.setImageResource(R.mipmap.ic_main_my_select);
    } else if (index == 3) {
      if (moreFragment != null) {
        fTransaction.show(moreFragment);
      } else {
        moreFragment = new MoreFragment();
        fTransaction.add(R.id.main_fragment_content, moreFragment);
      }
      tvMore.setTextColor(color);
      ivMore.setImageResource(R.mipmap.ic_main_more_select);
    }

    // commitAllowingStateLoss does not throw when called after the state was saved; the change may
    // then be lost if the activity is recreated.
    fTransaction.commitAllowingStateLoss();
  }

  /**
   * 重置tab相关颜色
   */
  private void resetTabColors() {
    int color = ContextCompat.getColor(this, R.color.home_normal_text_color);
    tvHome.setTextColor(color);
    tvFinancing.setTextColor(color);
    tvMy.setTextColor(color);
    tvMore.setTextColor(color);

    ivHome.setImageResource(R.mipmap.ic_main_home_normal);
    ivFinancing.setImageResource(R.mipmap.ic_main_financing_normal);
    ivMy.setImageResource(R.mipmap.ic_main_my_normal);
    ivMore.setImageResource(R.mipmap.ic_main_more_normal);
  }

  /**
   * 将所有的Fragment都置为隐藏状态。
   *
   * @param transaction 用于对Fragment执行操作的事务
   */
  private void hideFragments(FragmentTransaction transaction) {
    // Null checks skip tabs that were never opened, since their fragments have not been created.
    if (homeFragment != null) {
      transaction.hide(homeFragment);
    }
    if (financingFragment != null) {
      transaction.hide(financingFragment);
    }
    if (myFragment != null) {
      transaction.hide(myFragment);
    }
    if (moreFragment != null) {
      transaction.hide(moreFragment);
    }
  }

  /**
   * Runs after onCreate, which already selected tab 0, so the saved tab replaces that selection.
   */
  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    currentPosition = savedInstanceState.getInt("position");
    apkUrl = savedInstanceState.getString("apkUrl");
    switchTab(currentPosition);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {

    // The keys "position" and "apkUrl" must match those read in onRestoreInstanceState.
    outState.putInt("position",currentPosition);
    outState.putString("apkUrl",apkUrl);
  }

  /**
   * Builds a dialog that cannot be dismissed by tapping outside it: Cancel just closes it, while
   * Update either downloads directly or first requests both storage permissions with DEFAULT_CODE.
   */
  @Override
  public void onUpdateAvailable(String title, String message, final String url) {
    apkUrl = url;
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setCancelable(false);
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // Runtime permissions exist only from Android M on; the download then continues in
        // onStoragePermissionGranted or ends with a toast in onStoragePermissionDenied.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
          MPermissions.requestPermissions(MainActivity.this,AppConstants.DEFAULT_CODE,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else {
          appUpdater.downloadApk(url);
        }
      }
    });
    builder.show();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // MPermissions dispatches the result to the @PermissionGrant or @PermissionDenied method whose
    // code matches requestCode.
    MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Downloads from the URL saved by onUpdateAvailable, or from the one restored if the activity
   * was recreated in between.
   */
  @PermissionGrant(AppConstants.DEFAULT_CODE)
  public void onStoragePermissionGranted() {
    appUpdater.downloadApk(apkUrl);
  }

  @PermissionDenied(AppConstants.DEFAULT_CODE)
  public void onStoragePermissionDenied() {
    Tools.showTextToast(MainActivity.this,AppConstants.PERMISSION_MESSAGE);
  }

}
