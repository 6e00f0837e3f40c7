/*
 * Scales a loaded image-code bitmap to fit RegisterActivity's code area and shows it as the
 * ImageView's background.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DensityUtil;

class RegisterBitmapListener implements AppUpdateHelper.BitmapCallback {

    final RegisterActivity activity;
    
    RegisterBitmapListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Clearing the foreground bitmap leaves only the background drawable set below visible.
        activity.findcode_imagecode.setImageBitmap(null);
        float widthRatio = (float)(activity.findcode_code_layout_right.getWidth() 
                - DensityUtil.dipToPx(activity, 8F))/(float)bitmap.getWidth();
        float heightRatio =(float)activity.findcode_code_layout_right.getHeight() / (float)bitmap.getHeight();
        // Taking the smaller ratio keeps the aspect ratio while fitting both sides. For example, a
        // 200×60 px area with 8dp as 16 px and a 100×40 bitmap give 1.84 and 1.5, so the view
        // becomes 150×60.
        float ratio = widthRatio > heightRatio ? heightRatio:widthRatio;
        activity.findcode_imagecode.getLayoutParams().width = (int)(bitmap.getWidth()*ratio);
        activity.findcode_imagecode.getLayoutParams().height = (int)(bitmap.getHeight()*ratio);
        activity.findcode_imagecode.setBackground(new BitmapDrawable(activity.getResources(),bitmap));
    }

}
