package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * vivo 广告 SDK 的替身（广告服务不在这里重建）：加载立即应答，展示时报告 onAdShow 和 onVideoStart。
 * 看完、关闭由测试通过保存的监听来扮演。
 */
public class UnifiedVivoRewardVideoAd {
    /** 最近一个激励视频的监听，测试用它扮演用户（看完视频、关闭） */
    public static UnifiedVivoRewardVideoAdListener lastListener;
    public static MediaListener lastMediaListener;

    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready = false;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
        lastListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
        lastMediaListener = mediaListener;
    }

    public void loadAd() {
        if (VivoAdError.loadFailure != null) {
            listener.onAdFailed(VivoAdError.loadFailure);
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    /**
     * Nothing is drawn and the activity is unused: the stub only reports the callbacks, whereas
     * the SDK plays a full-screen video.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }
}
