/*
 * Routes MPermissions results for InviteCodeFragment by request code. Code 0 calls
 * onSavePermissionGranted or onSavePermissionDenied, and every other code is ignored.
 * needShowRationale always returns false, so rationale is never used. Code 0 matches the storage
 * request made when saving the QR picture.
 */
package com.meltetro.view.fragment.my.invite;

import com.zhy.m.permission.PermissionProxy;

public class InviteCodeFragment$$PermissionProxy implements PermissionProxy<InviteCodeFragment> {
    @Override
    public void grant(InviteCodeFragment source, int requestCode) {
        switch (requestCode) {
              case 0:
          source.onSavePermissionGranted();
          break;
              default:
            break;
        }
    }

    @Override
    public void denied(InviteCodeFragment source, int requestCode) {
        switch (requestCode) {
              case 0:
          source.onSavePermissionDenied();
          break;
              default:
            break;
        }
    }

    @Override
    public void rationale(InviteCodeFragment source, int requestCode) {
        switch (requestCode) {
            default:
            break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
              default:
            break;
        }
    return false;
    }
}
