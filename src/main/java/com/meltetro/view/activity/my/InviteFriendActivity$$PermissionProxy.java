/*
 * Routes runtime permission results for InviteFriendActivity by request code: a grant for code 0
 * calls onSharePermissionGranted and a denial for code 0 calls onSharePermissionDenied. No code
 * ever asks for a rationale, and every method ignores any other request code.
 */
package com.meltetro.view.activity.my;

import com.zhy.m.permission.PermissionProxy;

public class InviteFriendActivity$$PermissionProxy implements PermissionProxy<InviteFriendActivity> {
  @Override
  public void grant(InviteFriendActivity source, int requestCode) {
    switch (requestCode) {
      case 0:source.onSharePermissionGranted();
      break;
    }
  }

  @Override
  public void denied(InviteFriendActivity source, int requestCode) {
    switch (requestCode) {
      case 0:source.onSharePermissionDenied();
      break;
    }
  }

  @Override
  public void rationale(InviteFriendActivity source, int requestCode) {
    switch (requestCode) {
      default:break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:return false;
    }
  }

}
