/*
 * Routes permission results for InThePaymentFragment by request code: code 0 calls its storage
 * granted or denied handler, other codes do nothing, and no rationale is shown since
 * needShowRationale returns false and rationale is empty.
 */
package com.meltetro.view.fragment.investment;

import com.zhy.m.permission.PermissionProxy;

public class InThePaymentFragment$$PermissionProxy implements PermissionProxy<InThePaymentFragment> {
  
  @Override
  public void grant(InThePaymentFragment target, int requestCode) {
    switch (requestCode) {
      case 0:
        target.onStoragePermissionGranted();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(InThePaymentFragment target, int requestCode) {
    switch (requestCode) {
      case 0:
        target.onStoragePermissionDenied();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(InThePaymentFragment target, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
