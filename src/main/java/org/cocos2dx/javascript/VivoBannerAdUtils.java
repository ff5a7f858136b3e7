/*
 * Shows vivo ads SDK banner ads inside a given FrameLayout. Ad parameters and layout params are
 * built once in the constructor. Each loadBannerAd call tears down the previous banner, sets top
 * or bottom gravity and starts a new ad load. The shared listener adds the ad view when it is
 * ready and removes it when the ad closes.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerAdUtils {

    private String TAG = "VivoBannerDdUtils";
    private AppActivity activity;
    private FrameLayout mFrameLayout = null;

    //banner刷新时间
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);
    //你申请的vivo ad的广告位id
    private AdParams adParams;

    private FrameLayout.LayoutParams params;
    private View bannerView;
    private UnifiedVivoBannerAd vivoBannerAd;

    public VivoBannerAdUtils(AppActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.mFrameLayout = frameLayout;
        initParams();
    }

    private void initParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        builder.setRefreshIntervalSeconds(refreshInterval);
        builder.setSplashOrientation(2);
        adParams = builder.build();
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Initial gravity only; every loadBannerAd call overwrites it.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
    }

    public void closeBannerAd() {
        // The destroyed ad object is still referenced until loadBannerAd replaces it.
        if (null != vivoBannerAd) {
            vivoBannerAd.destroy();
        }
        // The view is removed only while still attached. If onAdClose already detached it,
        // bannerView stays non-null here.
        if (null != bannerView && bannerView.getParent() != null) {
            mFrameLayout.removeView(bannerView);
            bannerView = null;
        }
    }

    public void loadBannerAd(String position) {

        //banner关闭之前的banner广告
        this.closeBannerAd();

        //banner位置
        if (TextUtils.equals(position, "bottom")) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else {
            params.gravity = Gravity.TOP | Gravity.CENTER;
        }

        //创建UnifiedVivoBannerAd对象
        vivoBannerAd = new UnifiedVivoBannerAd(this.activity, adParams, vivoBannerAdListener);
        //加载banner广告
        vivoBannerAd.loadAd();
    }


    /**
     * One listener serves every ad created by this instance and writes the shared bannerView
     * field.
     */
    private UnifiedVivoBannerAdListener vivoBannerAdListener = new UnifiedVivoBannerAdListener() {

        @Override
        public void onAdReady(View view) {
            Log.i(TAG, "banner广告准备好了");
            // A null view leaves bannerView null and adds nothing to the layout.
            bannerView = view;
            if (null != bannerView) {
                mFrameLayout.addView(bannerView, params);
            }
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "banner广告展示了");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "banner广告关闭了");
            // The view is removed but bannerView is kept. A later closeBannerAd then sees no
            // parent and leaves the field as it is.
            if (null != bannerView) {
                mFrameLayout.removeView(bannerView);
            }
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "banner广告被点击了");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "banner广告加载失败：" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        }
    };
}
