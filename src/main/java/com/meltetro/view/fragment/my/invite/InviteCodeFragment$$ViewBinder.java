/*
 * Binds the invite banner, the invite code text and the QR image into an InviteCodeFragment. It
 * also attaches a click handler on the copy view that calls the fragment's onClick. Every lookup
 * is required, so a missing id or a wrong view type fails the whole bind.
 */
package com.meltetro.view.fragment.my.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;

public class InviteCodeFragment$$ViewBinder<T extends InviteCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_code_iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.invite_code_iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.invite_code_tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.invite_code_tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.img_invite_qr_code, "field 'mImgInviteQrCode'");
    target.mImgInviteQrCode = finder.castView(view, R.id.img_invite_qr_code, "field 'mImgInviteQrCode'");
    view = finder.findRequiredView(source, R.id.invite_code_tv_copy, "method 'onClick'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled; the click listener set on the copy view during bind is
    // left in place.
    target.ivBanner = null;
    target.tvCode = null;
    target.mImgInviteQrCode = null;
  }
}
