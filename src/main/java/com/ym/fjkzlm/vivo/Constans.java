/*
 * Holds the union SDK app ID, the ad app and placement IDs and an analytics key. The fields are
 * not final, so a new value reaches only reads made after it is set.
 */
package com.ym.fjkzlm.vivo;

public class Constans {
    //appid
    public static  String SDKUNION_APPID = "YOUR_VIVO_UNION_APP_ID";

    //广告参数
    public static   String SDK_ADAPPID = "YOUR_VIVO_AD_APP_ID"; //广告appid
    public static   String SDK_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID"; //插屏广告ID
    public static   String SDK_BANNER_ID = "YOUR_BANNER_POSITION_ID"; //banner位广告ID
    public static   String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";//视频广告位id
    public static   String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";//开屏广告位id

    //友盟key
    public static  String umengId = "YOUR_UMENG_APP_KEY";
}
