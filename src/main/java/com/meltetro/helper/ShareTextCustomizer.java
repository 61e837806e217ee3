/*
 * Share-content callback that appends suffix to text and sets the result as the share text, but
 * only for the platform named "SinaWeibo"; for any other platform paramsToShare is left unchanged.
 */
package com.meltetro.helper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareTextCustomizer implements ShareContentCustomizeCallback {
  private String text;
  private String suffix;

  public ShareTextCustomizer(String text,String suffix){
    this.text = text;
    this.suffix = suffix;
  }

  @Override
  public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    // The platform is matched by its exact name string.
    if("SinaWeibo".equals(platform.getName())){
      text+=suffix;
      paramsToShare.setText(text);
    }
  }
}
