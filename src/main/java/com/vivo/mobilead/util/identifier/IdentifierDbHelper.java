/*
 * Turns a type code into one provider path, runs a fresh query through the context's
 * ContentResolver on every call and returns the first row's value column. Nothing is cached, and a
 * missing provider, an empty result and a thrown exception all end as null.
 */
package com.vivo.mobilead.util.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * 从系统的标识符 ContentProvider 读取 OAID、VAID、AAID、UDID
 */
public class IdentifierDbHelper {
    /**
     * VAID and AAID paths append the appid, so appid vivo queries the segment VAID_vivo.
     */
    private static final String URI_PREFIX = "content://com.vivo.vms.IdProvider/IdentifierId/";
    private Context mContext;

    public IdentifierDbHelper(Context context) {
        mContext = context;
    }

    /**
     * @param type  0 OAID，1 VAID，2 AAID，3 UDID
     * @param appid 获取VAID和AAID会用到
     * @return 第一行的 value 列；没有行、没有 provider 或出错时为 null
     */
    public String loadId(int type, String appid) {
        String path;
        switch (type) {
            case 0:
                path = "OAID";
                break;
            case 1:
                path = "VAID_" + appid;
                break;
            case 2:
                path = "AAID_" + appid;
                break;
            case 3:
                path = "UDID";
                break;
            default:
                return null;
        }
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(Uri.parse(URI_PREFIX + path), null, null, null, null);
            // Only the first row is read; any later rows are ignored.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            Log.e("VMS_IDLG_SDK_Client", "query id failed", e);
        } finally {
            // Runs on every exit, including the return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
