package org.cocos2dx.lib;

import android.util.Log;

/**
 * Cocos 脚本桥的替身：这里没有 JS 引擎，脚本以固定的 TAG 记入日志。
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String value) {
        // Cocos would run this string as JavaScript in its engine; here it is only logged.
        Log.i(TAG, value);
    }
}
