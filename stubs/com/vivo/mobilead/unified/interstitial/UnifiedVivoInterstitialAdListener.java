package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * vivo 广告 SDK 的替身：插屏广告回调
 */
public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);
}
