package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * vivo 广告 SDK 的替身（广告服务不在这里重建）：加载立即应答，
 * 给出一个写着“广告”的纯色占位视图。
 */
public class UnifiedVivoBannerAd {
    /** 最近一个横幅的监听，测试用它扮演用户（点击、关闭） */
    public static UnifiedVivoBannerAdListener lastListener;

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        lastListener = listener;
    }

    public void loadAd() {
        if (VivoAdError.loadFailure != null) {
            listener.onAdFailed(VivoAdError.loadFailure);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setPadding(120, 30, 120, 30);
        listener.onAdReady(view);
        listener.onAdShow();
    }

    public void destroy() {
        // 替身没有要释放的资源
    }
}
