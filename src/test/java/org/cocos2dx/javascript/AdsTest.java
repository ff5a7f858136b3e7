/*
 * Robolectric tests that call AppActivity's static ad entry points and check the views left in the
 * engine frame, the log lines and the script callbacks. SDK stubs expose static hooks that the
 * tests set or fire by hand: a forced load failure, queued native responses and the latest
 * listeners. The After method resets those hooks. Native tests cover each material mode's layout,
 * ad-mark choice, image height and install button.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.yj.hcrjhcs.vivo.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Both hooks are static, so without this a failure or a leftover queued response would leak
     * into the next test.
     */
    @After
    public void adsLoadAgain() {
        VivoAdError.loadFailure = null;
        VivoNativeAd.queued.clear();
    }

    /**
     * Collects message texts for one tag in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Assumes the view sits in a FrameLayout; the cast fails otherwise.
     */
    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsAtItsPositionAndGoesAway() {
        FrameLayout frame = AppActivityTest.frame(AppActivityTest.start());

        // Effects are checked straight away, since the test thread is the UI thread and
        // runOnUiThread runs inline.
        AppActivity.loadBannerAd("bottom");
        assertEquals(1, frame.getChildCount());
        View bottom = frame.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(bottom));

        AppActivity.loadBannerAd("top");
        assertEquals(1, frame.getChildCount());
        // A second load builds a new banner in place of the old one, so the frame still holds one
        // child.
        assertNotSame(bottom, frame.getChildAt(0));
        assertEquals(Gravity.TOP | Gravity.CENTER, gravity(frame.getChildAt(0)));

        AppActivity.closeBannerAd();
        assertEquals(0, frame.getChildCount());

        AppActivity.loadBannerAd("bottom");
        // Fires the SDK's close by hand through the listener the stub kept; the banner must leave
        // the frame.
        UnifiedVivoBannerAd.lastListener.onAdClose();
        assertEquals(0, frame.getChildCount());

        VivoAdError.loadFailure = new VivoAdError(402, "无广告");
        AppActivity.loadBannerAd("bottom");
        assertEquals(0, frame.getChildCount());
        // The message joins the code and the text with two spaces.
        assertTrue(logs("VivoBannerDdUtils").contains("banner广告加载失败：402  无广告"));
    }

    @Test
    public void interstitialIsShownOnceReady() {
        AppActivityTest.start();
        AppActivity.loadInterstailAd();
        // Load success and show are both logged, in that order, from a single load call.
        assertEquals(Arrays.asList("插屏广告加载成功", "插屏广告展示成功"), logs("VivoInterstailDdUtils"));
    }

    @Test
    public void rewardedVideoTellsTheGameHowItEnded() {
        AppActivityTest.start();
        AppActivity.loadRewardedVideoAd("onReward");
        // Completion followed by close yields 1, close alone yields 2 and a load failure yields 0.
        // Each is evaluated through the bridge and logged under its TAG in call order.
        UnifiedVivoRewardVideoAd.lastMediaListener.onVideoCompletion();
        UnifiedVivoRewardVideoAd.lastListener.onAdClose();

        AppActivity.loadRewardedVideoAd("onReward");
        UnifiedVivoRewardVideoAd.lastListener.onAdClose();

        VivoAdError.loadFailure = new VivoAdError(402, "无广告");
        AppActivity.loadRewardedVideoAd("onReward");

        assertEquals(Arrays.asList("window.AndroidEvent.onReward(1);", "window.AndroidEvent.onReward(2);",
                "window.AndroidEvent.onReward(0);"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    private static NativeResponse response(int materialMode, int adType) {
        NativeResponse response = new NativeResponse();
        response.materialMode = materialMode;
        response.adType = adType;
        // The title embeds materialMode so each assertion shows which layout bound it. The three
        // image files do not exist, and 1280 by 720 gives the aspect ratio.
        response.title = "标题" + materialMode;
        response.desc = "描述";
        response.imgUrl = Arrays.asList("file:///none/0.png", "file:///none/1.png", "file:///none/2.png");
        response.imgDimensions = new int[]{1280, 720};
        return response;
    }

    /** 投放一条原生广告，返回渲染出的容器 */
    private static View render(FrameLayout frame, NativeResponse response) {
        VivoNativeAd.queued.add(response);
        AppActivity.loadNativeStreamAd();
        // Native loading posts work to the main looper, so idle runs it before counting. Exactly
        // one child means a new render replaced the previous container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        return frame.getChildAt(0);
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeMaterialModesRenderTheirLayoutAndAdMark() {
        FrameLayout frame = AppActivityTest.frame(AppActivityTest.start());

        NativeResponse video = response(4, 1);
        // A logo bitmap wins over text: the image mark shows and the text mark hides.
        video.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        View ad = render(frame, video);
        assertNotNull(ad.findViewById(R.id.nvv_video));
        assertEquals("标题4", text(ad, R.id.tv_title));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.tv_ad_mark_text).getVisibility());

        NativeResponse noImage = response(-1, 1);
        // With no bitmap, an adMarkUrl also selects the image mark.
        noImage.adMarkUrl = "file:///none/mark.png";
        ad = render(frame, noImage);
        assertEquals("描述", text(ad, R.id.tv_desc));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.tv_ad_mark_text).getVisibility());

        NativeResponse multi = response(1, 8);
        // adMarkText is preferred over adTag when both are set.
        multi.adMarkText = "推广";
        multi.adTag = "标签";
        ad = render(frame, multi);
        assertNotNull(ad.findViewById(R.id.ll_multi_image));
        assertEquals("标题1", text(ad, R.id.tv_app_title));
        // With adType 8 the app title is filled but the install button stays hidden.
        assertEquals(View.GONE, ad.findViewById(R.id.btn_install).getVisibility());
        assertEquals("推广", text(ad, R.id.tv_ad_mark_text));
        assertEquals(View.GONE, ad.findViewById(R.id.iv_ad_mark_logo).getVisibility());

        NativeResponse large = response(2, 1);
        large.adTag = "标签";
        ad = render(frame, large);
        assertEquals("标题2", text(ad, R.id.tv_title));
        assertEquals(View.GONE, ad.findViewById(R.id.ll_app_info).getVisibility());
        // Image height follows the 1280:720 ratio of the measured width; for example, 1080 px wide
        // gives round(607.5) = 608.
        assertEquals(Math.round(ad.findViewById(R.id.iv_image).getMeasuredWidth() / 1280f * 720),
                ad.findViewById(R.id.iv_image).getLayoutParams().height);
        // With no logo and no mark text, adTag becomes the text mark.
        assertEquals("标签", text(ad, R.id.tv_ad_mark_text));

        ad = render(frame, response(3, 1));
        assertNull(ad.findViewById(R.id.ll_app_info));
        assertEquals("标题3", text(ad, R.id.tv_title));
        // With no mark source at all, the text mark falls back to 广告.
        assertEquals("广告", text(ad, R.id.tv_ad_mark_text));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_ad_mark_text).getVisibility());
    }

    @Test
    public void nativeInstallButtonFollowsAppStatus() {
        FrameLayout frame = AppActivityTest.frame(AppActivityTest.start());
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < backgrounds.length; status++) {
            NativeResponse large = response(2, 2);
            large.appStatus = status;
            View ad = render(frame, large);
            assertEquals("标题2", text(ad, R.id.tv_app_title));
            assertEquals(View.GONE, ad.findViewById(R.id.tv_title).getVisibility());
            assertEquals(backgrounds[status],
                    shadowOf(ad.findViewById(R.id.btn_install).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void noNativeAdLeavesTheFrameEmptyAndRemoveTakesItAway() {
        FrameLayout frame = AppActivityTest.frame(AppActivityTest.start());
        // Nothing is queued, so the frame stays empty.
        AppActivity.loadNativeStreamAd();
        assertEquals(0, frame.getChildCount());

        render(frame, response(3, 1));
        AppActivity.removeNativeAdContainer();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void activityPauseAndResumeReachTheNativeVideo() {
        // setup already resumed the activity before any video existed, so the log list holds only
        // the pause and resume that follow render.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        render(AppActivityTest.frame(controller.get()), response(4, 1));

        controller.pause();
        assertEquals(Arrays.asList("暂停原生视频广告"), logs("VivoNativeStreamAdUtils"));
        controller.resume();
        assertEquals(Arrays.asList("暂停原生视频广告", "开始播放原生视频广告"), logs("VivoNativeStreamAdUtils"));
    }
}
