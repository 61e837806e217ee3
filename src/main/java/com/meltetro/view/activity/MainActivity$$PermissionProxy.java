/*
 * Routes permission-library callbacks to MainActivity by request code. A grant or denial for code
 * 0 calls the matching storage handler, other codes are ignored, and no rationale is ever
 * requested.
 */
package com.meltetro.view.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public void grant(MainActivity o, int requestCode) {
        switch (requestCode) {
            // Code 0 equals AppConstants.DEFAULT_CODE, the code MainActivity passes when it
            // requests storage permissions.
            case 0:
                o.onStoragePermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(MainActivity o, int requestCode) {
    }

    @Override
    public void denied(MainActivity o, int requestCode) {
        switch (requestCode) {
            case 0:
                o.onStoragePermissionDenied();
                break;
            default:
                break;
        }
    }

    @Override
	public boolean needShowRationale(int requestCode) {
        return false;
    }

}
