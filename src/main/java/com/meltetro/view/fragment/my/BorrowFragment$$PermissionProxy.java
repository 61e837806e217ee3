/*
 * Routes the outcome of a BorrowFragment permission request back to the fragment. Request code 0
 * calls the fragment's granted or denied handler, and any other code is ignored.
 */
package com.meltetro.view.fragment.my;

import com.zhy.m.permission.PermissionProxy;

// ***************************************
// Do not try to edit this java file!!!
// ***************************************
public class BorrowFragment$$PermissionProxy implements PermissionProxy<BorrowFragment> {
  @Override
  public void grant(BorrowFragment target, int requestCode) {
    switch(requestCode) {
      // Code 0 must match REQUEST_STORAGE in BorrowFragment, or the result reaches neither
      // handler.
      case 0:
      target.onStoragePermissionGranted();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(BorrowFragment target, int requestCode) {
    switch(requestCode) {
      case 0:
      target.onStoragePermissionDenied();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(BorrowFragment target, int requestCode) {}

  @Override
  public boolean needShowRationale(int requestCode) {
    // No request code asks for a rationale, so the empty rationale method above has nothing to
    // handle.
    return false;
  }
}
