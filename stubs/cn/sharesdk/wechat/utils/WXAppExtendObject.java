// Stand-in for ShareSDK's WeChat app-extend object: the extra info the app shows.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
