/*
 * Drives IdentifierManager against an IdProvider registered in Robolectric under the authority its
 * queries use. Values are written through the resolver and the test checks what the manager
 * returns. It covers the unsupported default, reads after support is switched on, a change
 * reaching the cached OAID, and a slow VAID reload racing a newer OAID.
 */
package com.vivo.mobilead.util.identifier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.vivo.vms.IdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IdentifierManagerTest {
    private static final String IDS = "content://com.vivo.vms.IdProvider/IdentifierId/";

    /** 慢的设备服务：每次查询半秒，VAID 还要先等 3 秒；Robolectric 的时钟不自己走，这里替它拨过去 */
    public static class SlowIdProvider extends IdProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            try {
                // For a VAID path the Thread.sleep calls spend 3.5 s of real time.
                // SystemClock.sleep advances Robolectric's paused clock by 3000 ms without
                // waiting.
                if (uri.getLastPathSegment().startsWith("VAID")) {
                    Thread.sleep(1000);
                    SystemClock.sleep(3000);
                    Thread.sleep(2000);
                }
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    private static void store(Context context, String name, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        // Writes go through the provider's update; the asserts after each store expect the manager
        // to see the new value.
        context.getContentResolver().update(Uri.parse(IDS + name), values, null, null);
    }

    /** IdentifierManager 的静态字段在测试之间不会重置，所以各步骤放在一个测试里按顺序进行 */
    @Test
    public void idsComeFromTheDeviceProviderAndFollowItsChanges() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        store(context, "OAID", "oaid-1");
        store(context, "VAID_vivo", "vaid-1");

        IdentifierManager manager = IdentifierManager.getInstance(context);
        assertFalse(manager.isSupported());
        assertNull(manager.getOaid());

        // The property must be overridden before checkSupported is called again, because the
        // manager has already reported unsupported.
        ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
        IdentifierManager.checkSupported();
        assertEquals("oaid-1", manager.getOaid());
        assertEquals("vaid-1", manager.getVaid());

        store(context, "OAID", "oaid-2");
        assertEquals("oaid-2", manager.getOaid());

        // VAID 的查询超时后才答，它迟到的值不能当成接着查询的 OAID
        Robolectric.setupContentProvider(SlowIdProvider.class, "com.vivo.vms.IdProvider");
        // VAID is stored first so its slow reload is still pending when the OAID update arrives.
        store(context, "VAID_vivo", "vaid-2");
        store(context, "OAID", "oaid-3");
        assertEquals("oaid-3", manager.getOaid());
    }
}
