package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * vivo 广告 SDK 的替身（广告服务不在这里重建）：加载立即应答，投放测试排好的广告，
 * 没有排好的广告时回调 onNoAD。
 */
public class VivoNativeAd {
    /** 仅供测试：下一次加载要投放的广告 */
    public static final List<NativeResponse> queued = new ArrayList<>();

    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (queued.isEmpty()) {
            listener.onNoAD(new AdError(1, "没有广告"));
            return;
        }
        List<NativeResponse> list = new ArrayList<>(queued);
        queued.clear();
        for (NativeResponse response : list) {
            response.listener = listener;
        }
        listener.onADLoaded(list);
    }
}
