/*
 * Reads anonymous device identifiers from a platform identifier store and caches them in static
 * fields shared by the single instance. The first getInstance call starts a worker HandlerThread,
 * opens the store and reads the support flag from a system property. getOaid and getVaid return
 * the cached value or call loadId. loadId posts a numbered query to the worker and waits on lock
 * for up to 2 seconds until the worker publishes a result with the same number. After a load, an
 * IdentifierObserver is registered on the matching provider URI.
 */
package com.vivo.mobilead.util.identifier;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 用于获取匿名设备标识符（OAID、VAID、AAID）
 */
public class IdentifierManager {
    /**
     * Taken from the first getInstance call only and used for the store and for observer
     * registration.
     */
    private static Context context;

    /**
     * Set only by checkSupported; while false, getOaid and getVaid return null without querying.
     */
    private static boolean supported = false;
    /**
     * Monitor shared by loadId callers and the worker thread: loadId sends and waits while holding
     * it, and the worker publishes resultSeq and notifies under it.
     */
    private static Object lock = new Object();
    private static IdentifierManager instance;
    private static HandlerThread workThread = null;
    private static IdentifierDbHelper store;
    private static Handler handler = null;
    private static IdentifierObserver oaidObserver;
    private static IdentifierObserver vaidObserver;
    private static IdentifierObserver aaidObserver;
    /**
     * Written by the worker with the value for the query numbered resultSeq; loadId copies it into
     * a field and then resets it to null.
     */
    private static String queryResult = null;
    //最近发出的查询序号，和 queryResult 所属查询的序号
    private static int querySeq = 0;
    /**
     * Starts at 0 and querySeq is pre-incremented, so the first query (seq 1) always waits for the
     * worker.
     */
    private static int resultSeq = 0;
    //设备标识符（OAID）
    private static String oaid = null;
    //开发者匿名设备标识符（VAID）
    private static String vaid = null;
    //应用匿名设备标识符（AAID）
    private static String aaid = null;
    /**
     * Filled only by a loadId call with type 3; no getter in this class reads it.
     */
    private static String udid = null;

    private IdentifierManager() {

    }

    /**
     * 获取管理者实例
     * @param ctx 上下文
     * @return 管理者
     */
    public static IdentifierManager getInstance(Context ctx) {
        // Only the first call initializes; ctx passed on later calls is ignored. The store is
        // created before any query can be sent, because messages are only posted later by loadId.
        if (instance == null) {
            instance = new IdentifierManager();
            context = ctx;
            initWorker();
            store = new IdentifierDbHelper(context);
            checkSupported();
        }

        return instance;
    }

    /** 获取系统属性值
     */
    public static  String getSystemProperty(String propName,String defaultValue){
        String result;
        // Calls the hidden SystemProperties.get(String, String) by reflection; any failure, such
        // as a missing class or method, is logged and defaultValue is returned.
        try{
            Class<?> spCls = Class.forName("android.os.SystemProperties");
            Method getMethod = spCls.getMethod("get", String.class, String.class);
            result = (String) getMethod.invoke(spCls, propName, defaultValue);
        }catch(Exception e){
            e.printStackTrace();
            result = defaultValue;
        }

        return result;
    }

    /** 给指定get到调用app注册内容观察者
     * @param context 上下文
     * @param type  OAID VAID AAID
     * @param appid 标识，获取AAID和VAID会用到
     */
    private static void registerObserver(Context context, int type, String appid) {
        // Type 0 watches the OAID URI including child URIs; type 1 appends appid to the VAID path;
        // type 2 uses this app's package name rather than appid. Any other type registers nothing.
        Uri uri = null;
        switch (type) {
            case 0:
                //观察 IdentifierId/OAID
                oaidObserver = new IdentifierObserver(instance, 0, null);
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                context.getContentResolver().registerContentObserver(uri, true, oaidObserver);
                break;
            case 1:
                //IdentifierId/需要拼接开发者对应的appid字段
                vaidObserver = new IdentifierObserver(instance, 1, appid);
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appid);
                context.getContentResolver().registerContentObserver(uri, false, vaidObserver);
                break;
            case 2:
                //IdentifierId/需要拼接开发者对应的包名字段
                aaidObserver = new IdentifierObserver(instance, 2, appid);
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + context.getPackageName());
                context.getContentResolver().registerContentObserver(uri, false, aaidObserver);
                break;
            default:
                break;
        }
    }

    /** 给指定的子线程发送消息，调用子线程的handler获取数据库的值
     * @param type OAID VAID AAID
     * @param appid 标识，获取AAID和VAID会用到
     */
    private void sendQuery(int type, String appid) {
        // Called only from loadId while lock is held, so the sequence number and the wait that
        // follows belong to the same caller.
        Message message = handler.obtainMessage();
        message.what = 11;

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Example: querySeq 4 becomes 5 and the message carries 5, so loadId waits until the
        // worker sets resultSeq to 5.
        bundle.putInt("seq", ++querySeq);
        if ((type == 1) || (type == 2)) {
            bundle.putString("appid", appid);
        }

        message.setData(bundle);

        handler.sendMessage(message);
    }

    /**
     * 检查是否支持获取
     */
    public static void checkSupported() {
        // Only the exact value "1" enables support; a missing property or a reflection failure
        // yields "0", which gives false.
        supported = "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"));
    }

    /**
     * 创建线程和handler 用来在语句执行以后的Handle.handleMessage中执行统一数据库的逻辑
     */
    private static void initWorker() {
        workThread = new HandlerThread("SqlWorkThread");
        workThread.start();

        handler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 11 is the only code sendQuery posts; any other message is just logged.
                if (msg.what == 11) {
                    int type = msg.getData().getInt("type");

                    // Null for type 0 and for any type other than 1 or 2, because sendQuery stores
                    // appid only for those types.
                    String parm = msg.getData().getString("appid");

                    //查询数据库的值
                    queryResult = store.loadId(type, parm);
                    synchronized (IdentifierManager.lock) {
                        // The sequence number is published under lock, so the waiting loop sees it
                        // only together with the notify.
                        resultSeq = msg.getData().getInt("seq");
                        IdentifierManager.lock.notify();
                    }
                } else {
                    Log.e("VMS_IDLG_SDK_Client", "message type valid");
                }
            }
        };
    }

    /**
     * 根据类型id去获取对应的值并保存
     * @param type         获取的类型 OAID VAID AAID UDID
     * @param appid         获取AAID和VAID会用到
     */
    public void loadId(int type, String appid) {
        synchronized (lock) {
            //发送消息给子线程的handler结果存到queryResult变量中
            sendQuery(type, appid);

            //阻塞当前线程，最多阻塞2秒时间 查询超时会没有值
            long time = SystemClock.uptimeMillis();
            // Remaining wait in milliseconds, recomputed after every wake-up. Example: a late
            // result from an older query wakes the loop after 500 ms, leaving 1500. The left > 0
            // check stops wait(0), which would block with no time limit.
            long left = 2000L;
            try {
                // 先前超时的查询迟到的结果也会唤醒这里，只有本次查询的结果才停止等待
                while (resultSeq != querySeq && left > 0) {
                    lock.wait(left);
                    left = 2000L - (SystemClock.uptimeMillis() - time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //查询成功 queryResult 字段会被更新成查询值
            if (SystemClock.uptimeMillis() - time < 2000L) {
                switch (type) {
                    case 0:
                        // OAID is stored even when null. Types 1 to 3 keep their previous value
                        // and return early on null, which skips the reset of queryResult below.
                        oaid = queryResult;
                        break;
                    case 1:
                        if (queryResult != null) {
                            vaid = queryResult;
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                            return;
                        }
                        break;
                    case 2:
                        if (queryResult != null) {
                            aaid = queryResult;
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                            return;
                        }
                        break;
                    case 3:
                        if (queryResult != null) {
                            udid = queryResult;
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get udid failed");
                            return;
                        }
                        break;
                    default:
                        return;
                }
                queryResult = null;
            } else {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
            }
        }
    }

    public boolean isSupported() {
        return supported;
    }

    public String getOaid() {
        if (!isSupported()) {
            return null;
        }

        if (oaid != null) {
            return oaid;
        } else {
            loadId(0, null);
            // The observer is registered once, after the first load, whether or not that load
            // found a value.
            if (oaidObserver == null) {
                registerObserver(context, 0, null);
            }
            return oaid;
        }
    }

    public String getVaid() {
        if (!isSupported()) {
            return null;
        }

        if (vaid != null) {
            return vaid;
        } else {
            String appid = "vivo";
            loadId(1, appid);
            // Unlike OAID, the VAID observer is registered only after a load has produced a value,
            // so failed loads are retried on the next call.
            if ((vaidObserver == null) && (vaid != null)) {
                registerObserver(context, 1, appid);
            }
            return vaid;
        }
    }
}
