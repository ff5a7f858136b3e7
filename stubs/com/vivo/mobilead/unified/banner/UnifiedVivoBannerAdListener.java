package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * vivo 广告 SDK 的替身：横幅广告回调
 */
public interface UnifiedVivoBannerAdListener {
    void onAdReady(View view);

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(VivoAdError vivoAdError);
}
