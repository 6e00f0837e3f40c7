/*
 * Scales a loaded image-code bitmap to fit UserRegister's code area and shows it as the
 * ImageView's background.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DensityUtil;

class UserRegisterBitmapListener implements AppUpdateHelper.BitmapCallback {

    final UserRegister register;
    
    UserRegisterBitmapListener(UserRegister userRegister) {
        register = userRegister;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Clearing the foreground bitmap leaves only the background drawable set below visible.
        register.findcode_imagecode.setImageBitmap(null);
        float widthRatio = (float)(register.findcode_code_layout_right.getWidth() 
                - DensityUtil.dipToPx(register, 8F))/(float)bitmap.getWidth();
        float heightRatio =(float)register.findcode_code_layout_right.getHeight() / (float)bitmap.getHeight();
        // The smaller ratio fits both sides without distortion. For example, a 240×80 px area with
        // 8dp as 24 px and a 120×60 bitmap give 1.8 and 1.33, so the view becomes 160×80.
        float ratio = widthRatio > heightRatio ? heightRatio:widthRatio;
        register.findcode_imagecode.getLayoutParams().width = (int)(bitmap.getWidth()*ratio);
        register.findcode_imagecode.getLayoutParams().height = (int)(bitmap.getHeight()*ratio);
        register.findcode_imagecode.setBackground(new BitmapDrawable(register.getResources(),bitmap));
    }

}
