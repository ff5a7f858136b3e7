/*
 * Game activity whose onCreate builds one helper per ad format plus a payment helper and stores
 * them, with itself, in static fields. Static entry points capture their arguments and post the
 * work through that stored activity, so none may run before the first onCreate. Only the native
 * stream helper receives lifecycle callbacks, and the back key asks before quitting.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏的 Activity。游戏脚本通过 jsb.reflection.callStaticMethod 调用下面的静态方法，
 * 每个调用都在 UI 线程上执行。
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared, so it holds the most recently created activity.
     */
    private static AppActivity app = null;
    private static VivoBannerAdUtils bannerAdUtils;
    private static VivoInterstailAdUtils interstailAdUtils;
    private static VivoNativeStreamAdUtils nativeStreamAdUtils;
    private static VivoRewardedAdUtils rewardedAdUtils;
    private static VivoPayTestUtils payTestUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Banner and native ads are placed in mFrameLayout; the other helpers need only the
        // activity.
        bannerAdUtils = new VivoBannerAdUtils(this, mFrameLayout);
        interstailAdUtils = new VivoInterstailAdUtils(this);
        nativeStreamAdUtils = new VivoNativeStreamAdUtils(this, mFrameLayout);
        rewardedAdUtils = new VivoRewardedAdUtils(this);
        payTestUtils = new VivoPayTestUtils(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the native stream helper hears pause, resume and destroy; AdsTest shows pause and
        // resume reaching its video.
        nativeStreamAdUtils.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeStreamAdUtils.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nativeStreamAdUtils.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press is consumed with a new ExitDialog. finish runs only from the confirm
        // callback, and returning true keeps super from handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出确认，取消时继续游戏
            ExitDialog.newInstance(this).setConfirmListener(new ExitDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void loadBannerAd(final String position) {
        // runOnUiThread runs the task at once on the UI thread and otherwise posts it, so a call
        // from the script thread returns before the banner loads.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAdUtils.loadBannerAd(position);
            }
        });
    }

    public static void closeBannerAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAdUtils.closeBannerAd();
            }
        });
    }

    public static void loadInterstailAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstailAdUtils.loadInterstailAd();
            }
        });
    }

    public static void loadNativeStreamAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeStreamAdUtils.loadNativeStreamAd();
            }
        });
    }

    public static void removeNativeAdContainer() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeStreamAdUtils.removeNativeAdContainer();
            }
        });
    }

    /**
     * methodName names the game callback. AdsTest sees it evaluated as
     * window.AndroidEvent.onReward with 1 after a watched video, 2 after an early close and 0 when
     * loading fails.
     */
    public static void loadRewardedVideoAd(final String methodName) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedAdUtils.loadRewardedVideoAd(methodName);
            }
        });
    }

    public static void payWithoutLogin() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payTestUtils.payWithoutLogin();
            }
        });
    }

    public static void payWithoutLogin(final int payType) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payTestUtils.payWithoutLogin(payType);
            }
        });
    }

    /**
     * Unlike the no-login overloads, PayTest shows this refusing with a login toast when no user
     * is signed in.
     */
    public static void payAfterLogin(final int payType) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payTestUtils.payAfterLogin(payType);
            }
        });
    }

    public static void queryMissOrder() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payTestUtils.queryMissOrder();
            }
        });
    }
}
