/*
 * Loads a vivo rewarded video ad on request and reports the outcome to the game's JavaScript by
 * calling window.AndroidEvent.<methodName>(code). loadRewardedVideoAd resets the shared flags,
 * creates a new ad with both listeners and loads it, and onAdReady shows the ad at once. The media
 * listener records whether the video started or finished. The ad listener uses those flags on
 * failure or close to choose the code: 1 for watched to the end, 2 for closed after playback
 * started, and 0 for a load failure or a close before playback.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VivoRewardedAdUtils {
    private String TAG = "VivoRewardedAdUtils";
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    private AppActivity activity;
    private String methodName;
    private boolean isVideoCompletion = false;
    private boolean isLoadSuccess = false;

    public VivoRewardedAdUtils(AppActivity activity) {
        this.activity = activity;
        initParams();
    }

    private void initParams() {
        // The position id is read only once, when the object is constructed, so a later change to
        // that setting affects only new instances.
        String position_id = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        adParams = new AdParams.Builder(position_id).build();
    }

    public void loadRewardedVideoAd(String methodName) {
        // Every callback of this ad shares methodName, so loading again before the previous ad
        // closes sends that ad's remaining reports to the new name.
        this.methodName = methodName;
        isVideoCompletion = false;
        isLoadSuccess = false;
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, adListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "激励视频广告加载失败:" + vivoAdError.toString());

            // runOnGLThread moves the evalString call off the SDK callback thread and onto the
            // engine's GL thread.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.AndroidEvent." + methodName + "(0);");
                }
            });
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, "激励视频广告加载成功");
            // 加载完成后立即展示
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(activity);
            }
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "激励视频广告展示成功");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "激励视频广告被点击");
        }


        @Override
        public void onAdClose() {
            Log.i(TAG, "激励视频广告被关闭");
            if (!isVideoCompletion) {//没有看完；视频没开始播放（如播放出错）就关闭算失败
                // For example, if playback started (isLoadSuccess is true) and the user closed
                // early, 2 is sent; if playback never started, 0 is sent. A completed video has
                // already sent 1 and sends nothing here.
                final int result = isLoadSuccess ? 2 : 0;
            	activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
				        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidEvent." + methodName+ "("+result+ ");");
						
					}
                });
            }
        }

    };

    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "播放激励视频视频广告错误:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "开始播放激励视频视频广告");
            isLoadSuccess = true;
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "暂停激励视频视频广告");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "播放激励视频视频广告");
        }

        @Override
        public void onVideoCompletion() {
            isVideoCompletion = true;
            Log.i(TAG, "激励视频视频广告播放完成");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.AndroidEvent." + methodName + "(1);");
                }
            });
        }
    };

}
