/*
 * Routes runtime-permission results for request code 0 to MoreFragment: a grant calls downloadApk,
 * a denial calls onStoragePermissionDenied, and any other code is ignored. No rationale is ever
 * shown.
 */
package com.meltetro.view.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MoreFragment$$PermissionProxy
  implements PermissionProxy<MoreFragment>
{
  public void grant(MoreFragment fragment, int requestCode)
  {
    switch (requestCode)
    {
    case 0: 
      fragment.downloadApk();
      break;
    default: 
      break;
    }
  }
  
  public void denied(MoreFragment fragment, int requestCode)
  {
    switch (requestCode)
    {
    case 0: 
      fragment.onStoragePermissionDenied();
      break;
    default: 
      break;
    }
  }
  
  public void rationale(MoreFragment fragment, int requestCode) {}
  
  public boolean needShowRationale(int requestCode)
  {
    return false;
  }
}
