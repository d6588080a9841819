// Stand-in for ShareSDK's WeChat message: the media object the app reads.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
