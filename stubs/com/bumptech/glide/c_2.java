package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 图片加载库的小替身：c_2.a(context).a(url).a(imageView) 在后台线程通过 java.net.URL
 * 读取图片（file: 与 http:），再在主线程设置到 ImageView 上。读取失败只记日志，视图保持原样。
 */
public class c_2 {
    private static final String TAG = "c_2";
    private String url;

    public static c_2 a(Context context) {
        return new c_2();
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(final ImageView imageView) {
        final String source = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(source).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "图片读取失败: " + source, e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "不是图片: " + source);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
