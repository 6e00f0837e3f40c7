/*
 * Process-wide wrapper around xUtils BitmapUtils that loads images into views. The first
 * getInstance call builds the only BitmapUtils, fixing its cache settings and a pool of six loader
 * threads, and every later call returns that same object. display just forwards to BitmapUtils, so
 * the view, URI, config and callback reach it unchanged.
 */
package com.dratavik.parkingwelogic.image;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

public class ImageLoader {
    private BitmapUtils bitmapUtils;

    private static ImageLoader instance;

    private ImageLoader(Context context, boolean enableCache) {
        bitmapUtils = new BitmapUtils(context);
        // One flag drives both disk and memory caching, so the two are always on or off together.
        bitmapUtils.configDiskCacheEnabled(enableCache);
        bitmapUtils.configMemoryCacheEnabled(enableCache);
        bitmapUtils.configThreadPoolSize(6);
    }

    public static ImageLoader getInstance(Context context) {
        return getInstance(context, true);
    }

    /**
     * Only the first call's enableCache takes effect; a later call with a different flag still
     * gets the instance built earlier.
     */
    public static ImageLoader getInstance(Context context, boolean enableCache) {
        if (instance == null) {
            instance = new ImageLoader(context, enableCache);
        }
        return instance;
    }

    public BitmapUtils getBitmapUtils() {
        return bitmapUtils;
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
        bitmapUtils.display(container, uri, config, callBack);
    }
}
