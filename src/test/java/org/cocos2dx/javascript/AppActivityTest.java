/*
 * Robolectric tests for launching AppActivity, its back-key exit dialog and SettingSp defaults.
 * start and frame are shared with the other test classes to build a resumed activity and find the
 * frame that ad views are added to.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yj.hcrjhcs.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The engine frame is the first child of the content view; tests count its children to see
     * ads.
     */
    static FrameLayout frame(AppActivity activity) {
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherStartsAppActivityOnTheEngineFrame() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertSame(activity, AppActivity.getContext());
        // No ad is shown until the script asks for one.
        assertEquals(0, frame(activity).getChildCount());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        AppActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.dispatchKeyEvent(back);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog without finishing the activity.
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        // Each back press opens a fresh dialog, so the latest one is fetched again.
        dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm both closes the dialog and calls finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsFallBackToTheGivenDefaults() {
        AppActivity activity = start();
        assertEquals(15, SettingSp.getInstance().getInt("banner_ad_time", 15));
        assertEquals("def", SettingSp.getInstance().getStringValue("video_position_id", "def"));

        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("banner_ad_time", 30).putString("video_position_id", "pos").commit();
        assertEquals(30, SettingSp.getInstance().getInt("banner_ad_time", 15));
        assertEquals("pos", SettingSp.getInstance().getStringValue("video_position_id", "def"));
    }
}
