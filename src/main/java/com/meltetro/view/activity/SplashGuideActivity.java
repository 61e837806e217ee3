/*
 * First-run guide. It reads "isFirstOpen" from the "firstUse" preferences and, if that is set,
 * goes straight to WelcomeActivity. Otherwise it shows three pages in a ViewPager with three
 * indicator dots. Tapping the third page, or flinging left across at least a third of the screen
 * width while on it, marks the guide as seen and opens MainActivity. Page changes update
 * currentPage and the dots, and the fling check depends on currentPage.
 */
package com.meltetro.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetro.R;

import java.util.ArrayList;
import java.util.List;

public class SplashGuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

  private ViewPager viewPager;

  private ViewPagerAdapter pagerAdapter;

  @Bind(R.id.splash_ic_first) ImageView icFirst;

  @Bind(R.id.splash_ic_second) ImageView icSecond;

  @Bind(R.id.splash_ic_third) ImageView icThird;

  private List<View> pageViews;

  public GestureDetector gestureDetector;

  /**
   * Minimum leftward fling distance in pixels, one third of the screen width, for example 360 on a
   * display 1080 pixels wide.
   */
  private int swipeThreshold;

  /**
   * Index of the page shown, set by onPageSelected and read by the fling check.
   */
  private int currentPage = 0;

  private SharedPreferences prefs;

  /**
   * Indicator dots in page order, so a list index equals a page index in updateIndicators.
   */
  private List<ImageView> indicators = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /** Hide the title bar */
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_splash_guide);
    ButterKnife.bind(this);

    checkFirstOpen();
  }

  private void checkFirstOpen() {
    indicators.add(icFirst);
    indicators.add(icSecond);
    indicators.add(icThird);
    prefs = getSharedPreferences("firstUse", MODE_PRIVATE);
    // Defaults to false, so a fresh install or cleared data shows the guide; finishGuide stores
    // true.
    boolean isFirstOpen = prefs.getBoolean("isFirstOpen", false);
    if (isFirstOpen) {
      // finish() drops the guide from the back stack, so Back does not return to it.
      startActivity(new Intent(SplashGuideActivity.this, WelcomeActivity.class));
      finish();
    } else {
      initGestureDetector();

      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      swipeThreshold = dm.widthPixels / 3;

      setupViewPager();
    }
  }

  private void setupViewPager() {

    LayoutInflater inflater = LayoutInflater.from(this);
    pageViews = new ArrayList<>();
    View firstView = inflater.inflate(R.layout.layout_splash_first, null);
    View secondView = inflater.inflate(R.layout.layout_splash_second, null);
    View thirdView = inflater.inflate(R.layout.layout_splash_third, null);
    // Only the last page is clickable; a tap there ends the guide.
    thirdView.setOnClickListener(this);

    /** Add the view to list */
    pageViews.add(firstView);
    pageViews.add(secondView);
    pageViews.add(thirdView);

    pagerAdapter = new ViewPagerAdapter();

    viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(0);
    viewPager.setOnPageChangeListener(SplashGuideActivity.this);
  }

  @Override public void onClick(View v) {
    finishGuide();
  }

  private void finishGuide() {
    //更改状态
    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean("isFirstOpen",true);
    // commit writes synchronously, so the flag is stored before MainActivity starts.
    edit.commit();
    /** Skip to Main Page */
    startActivity(new Intent(SplashGuideActivity.this, MainActivity.class));
    finish();
  }


  @Override public void onPageScrollStateChanged(int arg0) {
  }

  @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override public void onPageSelected(int position) {
    currentPage = position;
    updateIndicators(position);
  }

  private void initGestureDetector() {
    gestureDetector = new GestureDetector(SplashGuideActivity.this, new GestureDetector.SimpleOnGestureListener() {
      // e1 is the down event, so a positive e1 minus e2 means a leftward move. Example on a
      // 1080-pixel screen: down at 900 and up at 500 gives 400, which is at least 360, so on page
      // 2 the guide ends.
      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        /** Swipe left */
        if (currentPage == 2 && e1.getRawX() - e2.getRawX() >= swipeThreshold) {
          finishGuide();
          return true;
        }
        return false;
      }
    });
  }

  private void updateIndicators(int position) {
    for (int i = 0; i < indicators.size(); i++) {
      if (i == position) {
        indicators.get(i).setImageResource(R.drawable.ic_splash_select);
      } else {
        indicators.get(i).setImageResource(R.drawable.ic_splash_normal);
      }
    }
  }

  /** Add gesture to third page */
  @Override public boolean onTouchEvent(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch reaches the detector before the ViewPager; after a handled fling the event
    // becomes a cancel, so the pager does not act on it too.
    if (gestureDetector.onTouchEvent(ev)) {
      ev.setAction(MotionEvent.ACTION_CANCEL);
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Serves the three views built in setupViewPager; each view is also the key that instantiateItem
   * returns, which is why isViewFromObject compares identity.
   */
  public class ViewPagerAdapter extends PagerAdapter {

    @Override public int getCount() {
      return pageViews.size();
    }

    @Override public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
    }

    /**
     * Removes the view from the pager when it leaves the screen; it stays in pageViews and is
     * added back when needed again.
     */
    @Override public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override public Object instantiateItem(View container, int position) {
      ((ViewPager) container).addView(pageViews.get(position));
      return pageViews.get(position);
    }
  }
}
