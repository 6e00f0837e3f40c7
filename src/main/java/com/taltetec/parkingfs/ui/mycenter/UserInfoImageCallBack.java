/*
 * Bitmap callback for UserInfoCenter's userinfo_image. Each override casts the container to
 * ImageView and forwards to a public method that runs the default behaviour, so the callback suits
 * only ImageView containers. Only the failure path adds work: userinfo_image is marked not loaded,
 * undoing the true that UserHeadCallBack sets before display, and the default user drawable is
 * shown.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.taltetec.parkingfs.R;

/**
 * 个人中心界面头像加载回调，加载失败时显示默认头像
 * @see DefaultBitmapLoadCallBack
 */
class UserInfoImageCallBack extends DefaultBitmapLoadCallBack {

    final UserInfoCenter center;

    UserInfoImageCallBack(UserInfoCenter center) {
        this.center = center;
    }

    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        loadCompleted((ImageView) container, uri, bitmap, config, from);
    }

    public void loadCompleted(ImageView container, String uri, Bitmap bitmap,
                               BitmapDisplayConfig config, BitmapLoadFrom from) {
        super.onLoadCompleted(container, uri, bitmap, config, from);
    }

    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        loadFailed((ImageView) container, uri, drawable);
    }

    public void loadFailed(ImageView container, String uri, Drawable drawable) {
        // Default failure handling runs first, so the fallback drawable set afterwards is the one
        // left on userinfo_image.
        super.onLoadFailed(container, uri, drawable);
        center.userinfo_image.setImageLoaded(false);
        center.userinfo_image
                .setImageResource(R.drawable.main_ui_left_user_dis);
    }

    @Override
    public void onLoadStarted(View container, String uri,
                              BitmapDisplayConfig config) {
        loadStarted((ImageView) container, uri, config);
    }

    public void loadStarted(ImageView container, String uri,
                             BitmapDisplayConfig config) {
        super.onLoadStarted(container, uri, config);
    }

}
