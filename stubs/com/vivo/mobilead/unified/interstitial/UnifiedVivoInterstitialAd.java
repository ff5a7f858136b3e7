package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * vivo 广告 SDK 的替身（广告服务不在这里重建）：加载立即应答，广告准备好后展示时报告 onAdShow。
 */
public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready = false;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams adParams) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (VivoAdError.loadFailure != null) {
            listener.onAdFailed(VivoAdError.loadFailure);
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public void loadVideoAd() {
        loadAd();
    }

    /**
     * No interstitial is drawn: the stub only reports onAdShow once per load, whereas the SDK puts
     * the ad on screen.
     */
    public void showAd() {
        if (ready) {
            ready = false;
            listener.onAdShow();
        }
    }

    public void showVideoAd(Activity activity) {
        if (ready && mediaListener != null) {
            mediaListener.onVideoStart();
        }
        showAd();
    }
}
