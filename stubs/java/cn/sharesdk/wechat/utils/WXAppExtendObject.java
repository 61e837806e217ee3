// Stand-in written for this project: plain replacement of the WeChat app-extend media object.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
