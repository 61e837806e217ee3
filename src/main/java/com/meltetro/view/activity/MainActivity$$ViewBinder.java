/*
 * Connects MainActivity's annotated view fields to the inflated layout and disconnects them again.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. The four tab containers also get a debouncing click listener that forwards to the
 * activity's OnClick. unbind nulls every field. bind must run after the content view is set,
 * because findRequiredView fails when an id is absent.
 */
package com.meltetro.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class MainActivity$$ViewBinder<T extends MainActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Text labels of the four tabs; a missing id makes findRequiredView throw rather than leave
    // the field null.
    target.tvHome = finder.castView(
        finder.findRequiredView(source, R.id.main_tv_home, "field 'tvHome'"),
        R.id.main_tv_home, "field 'tvHome'");
    target.tvFinancing = finder.castView(
        finder.findRequiredView(source, R.id.main_tv_financing, "field 'tvFinancing'"),
        R.id.main_tv_financing, "field 'tvFinancing'");
    target.tvMy = finder.castView(
        finder.findRequiredView(source, R.id.main_tv_my, "field 'tvMy'"),
        R.id.main_tv_my, "field 'tvMy'");
    target.tvMore = finder.castView(
        finder.findRequiredView(source, R.id.main_tv_more, "field 'tvMore'"),
        R.id.main_tv_more, "field 'tvMore'");

    // temp is reused for each tab container because the same view both fills the field and
    // receives the click listener.
    View temp;
    temp = finder.findRequiredView(source, R.id.main_ll_home, "field 'llHome' and method 'OnClick'");
    target.llHome = finder.castView(temp, R.id.main_ll_home, "field 'llHome'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // rapid taps do not switch tabs repeatedly.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    temp = finder.findRequiredView(source, R.id.main_ll_financing, "field 'llFinancing' and method 'OnClick'");
    target.llFinancing = finder.castView(temp, R.id.main_ll_financing, "field 'llFinancing'");
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    temp = finder.findRequiredView(source, R.id.main_ll_my, "field 'llMy' and method 'OnClick'");
    target.llMy = finder.castView(temp, R.id.main_ll_my, "field 'llMy'");
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    temp = finder.findRequiredView(source, R.id.main_ll_more, "field 'llMore' and method 'OnClick'");
    target.llMore = finder.castView(temp, R.id.main_ll_more, "field 'llMore'");
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });

    // Icons of the four tabs, whose images MainActivity swaps when the selection changes.
    target.ivHome = finder.castView(
        finder.findRequiredView(source, R.id.main_iv_home, "field 'ivHome'"),
        R.id.main_iv_home, "field 'ivHome'");
    target.ivFinancing = finder.castView(
        finder.findRequiredView(source, R.id.main_iv_financing, "field 'ivFinancing'"),
        R.id.main_iv_financing, "field 'ivFinancing'");
    target.ivMy = finder.castView(
        finder.findRequiredView(source, R.id.main_iv_my, "field 'ivMy'"),
        R.id.main_iv_my, "field 'ivMy'");
    target.ivMore = finder.castView(
        finder.findRequiredView(source, R.id.main_iv_more, "field 'ivMore'"),
        R.id.main_iv_more, "field 'ivMore'");
  }

  /**
   * Once unbound, the activity holds no references to these views.
   */
  @Override
  public void unbind(T target) {
    target.tvHome = null;
    target.tvFinancing = null;
    target.tvMy = null;
    target.tvMore = null;

    target.llHome = null;
    target.llFinancing=null;
    target.llMy=null;
    target.llMore=null;

    target.ivHome = null;
    target.ivFinancing = null;
    target.ivMy = null;
    target.ivMore = null;
  }

}
