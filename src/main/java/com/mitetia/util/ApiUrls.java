/*
 * Central table of server endpoint strings, each built once when the class loads by joining one of
 * two hosts with a path. Callers read these public static fields directly; the ones ending in "?"
 * expect query parameters to be appended, while the rest are used as complete addresses.
 */
package com.mitetia.util;

public class ApiUrls {
    /**
     * Both hosts can be overridden with the JVM system properties mitetia.baseUrl and
     * mitetia.sourceUrl; the defaults end in a slash, so the paths below start without one.
     */
    public static String baseUrl = System.getProperty("mitetia.baseUrl", "https://cdn.app-service.example:8080/");
    public static String sourceUrl = System.getProperty("mitetia.sourceUrl", "https://source.app-service.example:8080/");
    /**
     * Fixed address of the share image; it depends on neither host property.
     */
    public static String sharePicUrl = "http://192.168.1.77:1305/yujian/share/yujian.png";

    /**
     * Derived fields are computed in the static initializer, so reassigning baseUrl or sourceUrl
     * later does not change them.
     */
    public static String weixinLoginUrl = baseUrl + "user/weixin_login";
    public static String codeUrl = baseUrl + "user/code";
    public static String phoneLoginUrl = baseUrl + "user/phone_login";
    public static String userInfoUrl = baseUrl + "user/info";
    public static String modifyUserUrl = baseUrl + "user/modify";

    public static String albumAddUrl = baseUrl + "album/add";
    public static String albumDelUrl = baseUrl + "album/del";
    public static String albumInfoUrl = baseUrl + "album/info";
    public static String constellationInfoUrl = baseUrl + "constellation/info";
    public static String depthResolveInfoUrl = baseUrl + "depthresolve/info";
    /**
     * Endpoints on sourceUrl point at .aspx pages rather than the baseUrl API paths.
     */
    public static String depthResolveDetailsUrl = sourceUrl + "DepthResolve/DepthResolveDetails.aspx";
    public static String constellationStoryUrl = sourceUrl + "ConstellationStory/ConStoryList.aspx?";
    public static String gossipListUrl = sourceUrl + "Gossip/GossipList.aspx?";

    public static String nearbyListUrl = baseUrl + "nearby/list?";
    public static String gossipInfoUrl = baseUrl + "gossip/info?";
    public static String gossipDetailsUrl = sourceUrl + "Gossip/GossipDetails.aspx?";


    public static String wishBottleAddUrl = baseUrl + "wishbottle/add";
    public static String wishBottleInfoUrl = baseUrl + "wishbottle/info?";
    public static String wishBottleDiscardUrl = baseUrl + "/wishbottle/discard?";
    public static String dynamicReplyUrl = baseUrl + "dynamicmessage/reply";
    public static String dynamicMessageListUrl = baseUrl + "dynamicmessage/messagelist?";
    public static String dynamicWishBottleListUrl = baseUrl + "dynamicmessage/wishbottlelist?";
    public static String dynamicReplyListUrl = baseUrl + "dynamicmessage/replylist?";

    public static String backPushListUrl = baseUrl + "dynamicmessage/backpushlist?";
    public static String backPushDetailsUrl = baseUrl + "dynamicmessage/backpushdetails?";

    public static String dynamicGossipListUrl = baseUrl + "dynamicmessage/gossiplist?";
    public static String feedBackPublishUrl = sourceUrl + "FeedBack/Publish.aspx?";
    public static String reportAddUrl = baseUrl + "report/add";

    public static String wishSeeUrl = baseUrl + "wishbottle/wishsee?";
    public static String versionUpdateUrl = baseUrl + "versionupdate/info";
}
