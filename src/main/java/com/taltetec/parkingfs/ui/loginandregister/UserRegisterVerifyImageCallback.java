/*
 * Resizes the view showing a downloaded image code so it fits UserRegister's code area while
 * keeping the bitmap's aspect ratio.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.DensityUtil;

class UserRegisterVerifyImageCallback extends DefaultBitmapLoadCallBack<View> {

    final UserRegisterGetCodeHandler handler;
    
    UserRegisterVerifyImageCallback(UserRegisterGetCodeHandler getCodeHandler) {
        handler = getCodeHandler;
    }
    @Override
    public void onLoadCompleted(View view, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The library's default completion runs first and shows the bitmap. Only the layout size
        // is changed afterwards.
        super.onLoadCompleted(view, uri, bitmap, config, from);
        LogUtils.i("arg1:" + uri);
        
        float widthRatio = (float)(handler.register.findcode_code_layout_right.getWidth() 
                - DensityUtil.dipToPx(handler.register, 8F))/(float)bitmap.getWidth();
        float heightRatio =(float)handler.register.findcode_code_layout_right.getHeight() / (float)bitmap.getHeight();
        // The smaller of the two ratios wins. For example, a 100×50 bitmap in a 220×40 area with
        // 8dp as 20 px gives 2.0 and 0.8, so the view becomes 80×40.
        float ratio = widthRatio > heightRatio ? heightRatio:widthRatio;
        view.getLayoutParams().width = (int)(bitmap.getWidth()*ratio);
        view.getLayoutParams().height = (int)(bitmap.getHeight()*ratio);
    }
    
}
