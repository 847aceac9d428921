/*
 * Logs in through GameHarness, then calls the JSBridge ad methods on a separate thread, as the
 * game's JS would, and checks the ad containers of the game layout or the content view. Ads are
 * found by their "AD <slot id>" text and closed by tapping their "关闭" text. The harness resets the
 * Constants close state before each test, which the banner test relies on.
 */
package xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.chot.game.mi.R;

import demo.JSBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameHarness {

    private ViewGroup container(int id) {
        return activity.findViewById(id);
    }

    /**
     * Full-screen ads are attached here rather than to one of the layout's containers.
     */
    private View screen() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerShowsHidesAndWaitsThirtySecondsAfterTheUserClosedIt() throws Exception {
        loggedIn();
        ViewGroup banner = container(R.id.banner_ad_container);
        js(() -> JSBridge.fetchBannerAd("{\"isShow\":true}"));
        assertNotNull(find(banner, "AD " + Constants.BANNER_ID));
        js(() -> JSBridge.fetchBannerAd("{\"isShow\":false}"));
        assertEquals(0, banner.getChildCount());
        // JSON without isShow is treated like false, so the banner stays empty.
        js(() -> JSBridge.fetchBannerAd("{}"));
        assertEquals(0, banner.getChildCount());

        js(() -> JSBridge.fetchBannerAd("{\"isShow\":true}"));
        click(banner, "关闭");
        assertTrue(Constants.isUserClose);
        assertTrue(Constants.closeBannerTime > 0);
        // Asked for within 30 s of the user's close, the banner is not shown.
        js(() -> JSBridge.fetchBannerAd("{\"isShow\":true}"));
        assertEquals(0, banner.getChildCount());
        // Moving the close time back 30 000 ms ends the wait. The next show then adds the banner
        // and resets closeBannerTime to 0.
        Constants.closeBannerTime -= 30 * 1000;
        js(() -> JSBridge.fetchBannerAd("{\"isShow\":true}"));
        assertEquals(1, banner.getChildCount());
        assertEquals(0, Constants.closeBannerTime);
    }

    @Test
    public void feedBannerShowsAndHides() throws Exception {
        loggedIn();
        js(() -> JSBridge.fetchFeedBannerAd("{\"isShow\":true}"));
        assertEquals(1, container(R.id.feed_ad_banner_container).getChildCount());
        js(() -> JSBridge.fetchFeedBannerAd("{\"isShow\":false}"));
        assertEquals(0, container(R.id.feed_ad_banner_container).getChildCount());
    }

    @Test
    public void feedPopUpShowsUntilTheUserClosesIt() throws Exception {
        loggedIn();
        js(JSBridge::fetchFeedInterstitialAd);
        ViewGroup large = container(R.id.feed_ad_large_container);
        assertNotNull(find(large, "AD YOUR_FEED_AD_ID"));
        click(large, "关闭");
        assertEquals(0, large.getChildCount());
    }

    /**
     * The ad view is the label's parent. It must sit directly in the content view with a height of
     * MATCH_PARENT, and once it is closed its label must be gone.
     */
    private void assertFullScreenAdClosable(Runnable fetch, String slotId) throws Exception {
        loggedIn();
        js(fetch);
        View ad = (View) find(screen(), "AD " + slotId).getParent();
        assertEquals(screen(), ad.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        click(ad, "关闭");
        assertNull(find(screen(), "AD " + slotId));
    }

    @Test
    public void interstitialShowsFullScreenUntilClosed() throws Exception {
        assertFullScreenAdClosable(JSBridge::fetchInterstitialAd, Constants.INTERSTITIAL_ID);
    }

    @Test
    public void fullScreenVideoShowsUntilClosed() throws Exception {
        assertFullScreenAdClosable(JSBridge::fetchFullInterstitialAd, Constants.FULL_VIDEO_ID);
    }

    @Test
    public void rewardVideoTellsJsWhetherItWasPlayedToTheEnd() throws Exception {
        loggedIn();
        js(JSBridge::fetchRewardVideoAd);
        // This first showing is closed without being watched, so false is reported. The second
        // showing taps "看完视频" first, so true is reported, and the log keeps that order.
        click(screen(), "关闭");
        js(JSBridge::fetchRewardVideoAd);
        click(screen(), "看完视频");
        click(screen(), "关闭");
        assertNull(find(screen(), "AD " + Constants.REWARD_VIDEO_ID));
        assertEquals("demo.JSBridge.fetchRewardVideoAd: false", ShadowLog.getLogsForTag("ExportJavaFunction").get(0).msg);
        assertEquals("demo.JSBridge.fetchRewardVideoAd: true", ShadowLog.getLogsForTag("ExportJavaFunction").get(1).msg);
    }
}
