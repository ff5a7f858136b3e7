/*
 * Loads a vivo interstitial ad and shows it as soon as the SDK reports it is ready. Two AdParams,
 * one for video and one for image, are built once from position ids read through SettingSp.
 * loadInterstailAd creates a new UnifiedVivoInterstitialAd with the image params and starts
 * loading. The SDK then calls adListener.onAdReady, which shows the same instance kept in
 * vivoInterstitialAd. That field is shared by the load and show steps, so each load replaces the
 * previous instance.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VivoInterstailAdUtils {
    private String TAG = "VivoInterstailDdUtils";
    private AppActivity activity;
    private AdParams videoAdParams;
    private AdParams imageAdParams;

    /**
     * Field initialisers run before the constructor body, so both position ids are already set
     * when initParams builds the AdParams from them.
     */
    private String videoPosId =  SettingSp.getInstance().getStringValue("interstitial_video_position_id", "YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
    private String imagePosId =  SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
    /**
     * Holds the most recently created ad; both show methods act on it and do nothing while it is
     * still null.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;


    public VivoInterstailAdUtils(AppActivity activity) {
        this.activity = activity;
        initParams();
    }

    private void initParams(){
        // 初始化插屏广告参数（视频插屏）
        videoAdParams = new AdParams.Builder(videoPosId).build();
        // 初始化插屏广告参数（图片插屏）
        imageAdParams = new AdParams.Builder(imagePosId).build();
    }

    /**
     * The media listener is attached before loadVideoAd so that playback events of this instance
     * are logged.
     */
    private void loadVideoAd(){
        //创建插屏实例对象
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adListener, videoAdParams);

        vivoInterstitialAd.setMediaListener(mediaListener);

        vivoInterstitialAd.loadVideoAd();
    }

    private void showImageAd(){
        if (vivoInterstitialAd != null){
            vivoInterstitialAd.showAd();
        }
    }

    private void showVideoAd(){
        if (vivoInterstitialAd != null){
            vivoInterstitialAd.showVideoAd(activity);
        }
    }

    // 加载图片插屏，加载成功后自动展示
    public void loadInterstailAd(){
        //创建插屏实例对象
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adListener, imageAdParams);
        //加载广告
        vivoInterstitialAd.loadAd();
    }

    /**
     * adListener is initialised before the constructor body runs, so it is non-null whenever a
     * load passes it to a new ad instance.
     */
    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG,"插屏广告加载成功");
            // Display is driven from here: a successful load calls showImageAd (showAd) on
            // whatever instance vivoInterstitialAd currently holds.
            showImageAd();
        }

        @Override
        public void onAdClick() {
            Log.i(TAG,"插屏广告被点击");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG,"插屏广告被关闭");
        }


        @Override
        public void onAdShow() {
            Log.i(TAG,"插屏广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // Failure is only logged; there is no retry, and vivoInterstitialAd keeps the failed
            // instance.
            Log.i(TAG,"插屏广告加载失败:" + vivoAdError.toString());

        }

    };

    /**
     * Only loadVideoAd attaches this listener; each callback just logs.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {//开始播放视频广告
            Log.i(TAG,"开始播放插屏视频广告");
        }

        @Override
        public void onVideoPlay() {//播放视频广告
            Log.i(TAG,"播放插屏视频广告");
        }

        @Override
        public void onVideoPause() {//视频广告暂停
            Log.i(TAG,"暂停插屏视频广告");
        }

        @Override
        public void onVideoCompletion() {//视频广告播放完成
            Log.i(TAG,"插屏视频广告播放完成");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {//视频广告播放错误
            Log.i(TAG,"播放插屏视频广告错误:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }
    };
}
