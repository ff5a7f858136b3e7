/*
 * Calls IdentifierManager.loadId with the type and appid fixed at construction whenever it is
 * notified; with no handler, onChange runs on the thread that delivers the notification.
 */
package com.vivo.mobilead.util.identifier;

import android.database.ContentObserver;

/**
 * 标识符变化时重新读取，刷新 IdentifierManager 中缓存的值
 */
public class IdentifierObserver extends ContentObserver {
    private IdentifierManager mManager;
    private int mType;
    private String mAppId;

    public IdentifierObserver(IdentifierManager manager, int type, String appid) {
        super(null);
        mManager = manager;
        mType = type;
        mAppId = appid;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (mManager != null) {
            mManager.loadId(mType, mAppId);
        }
    }
}
