/*
 * Static display helpers that read the given context's display metrics.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class Utils {
    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px，四舍五入：密度为 3 时 2 dp = 6 px
     */
    public static int dp2px(Context context, float dp) {
        // The 0.5 makes the truncating cast round: density 2.75 and 1 dp give 3.25, then 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
