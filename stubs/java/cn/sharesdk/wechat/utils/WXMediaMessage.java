// Stand-in written for this project: plain replacement of the WeChat media message type.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
