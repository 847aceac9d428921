/*
 * Holds app-wide settings: ad slot and app identifiers, the statistics id and channel, a
 * preferences key and the text of the privacy dialog. Most fields are final constants. The three
 * anti-misclick fields are mutable statics that any class can read and overwrite, with no
 * synchronization.
 */
package xiaomi;

public class Constants {
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String SPLASH_ID = "YOUR_SPLASH_ID"; // 开屏广告id（竖版），一般用来启动

    public static final String REWARD_VIDEO_ID = "YOUR_REWARD_VIDEO_ID"; // 激励视频广告id

    public static final String BANNER_ID = "YOUR_BANNER_ID";    // banner广告位id

    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";    // 插屏（横屏）广告位id

    public static final String FULL_VIDEO_ID = "YOUR_FULL_VIDEO_ID"; // 全屏视频横屏广告位id

    // 信息流广告id
    public static final String FEED_BIG_IMG_ID = "YOUR_FEED_BIG_IMG_ID";
    public static final String FEED_SMALL_IMG_ID = "";

    // 防误点击参数
    public static long closeBannerTime = 0;//banner广告条关闭时间
    /**
     * Together with closeBannerTime and clickCount, this starts at its default when the class
     * loads (0, false, 0) and changes only by direct assignment.
     */
    public static boolean isUserClose = false;  //是否手动点击关闭广告 true是，false否
    public static int clickCount = 0;//点击次数

    // 统计
    public static final String UM_APP_ID = "YOUR_UM_APP_ID";
    public static final String UM_CHANNEL = "xiaomi"; // 渠道

    // 隐私同意书
    public static final String SP_PRIVACY = "privacy_key"; //sp本地保存
    /**
     * Ends with an opening 【 that has no closing bracket, so the text placed after it has to close
     * it.
     */
    public static final String privacy_big_description1 = "感谢您选择【";
    /**
     * This is one compile-time constant built from concatenated parts, and the \n separators put
     * each listed permission on its own line.
     */
    public static final String privacy_big_description2 = "我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》内的所有条款，以帮助您充分了解我们收集、使用、存储和共享个人信息的情况:\n" +
            "1.获取设备识别码：用于用户安卓统计、区分用户来源。\n" +
            "2.读写存储权限：用于图片下载到本地、分享功能。\n" +
            "3.访问定位权限：用户提供更好的定制化体验。\n" +
            "游戏将以弹窗的形式向您请求权限，您可以选择授予或拒绝权限。授予或拒绝权限后，您可以随时在手机的设置界面进行修改。";
    public static final String privacy_small_description = "点击“同意并继续”，即表示您同意上述内容并确认您已经阅读《用户协议》和《隐私政策》。";
}
