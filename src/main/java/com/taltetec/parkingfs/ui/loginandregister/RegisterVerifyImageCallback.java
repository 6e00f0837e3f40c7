/*
 * Resizes the view showing a downloaded image code so it fits RegisterActivity's code area while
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

class RegisterVerifyImageCallback extends DefaultBitmapLoadCallBack<View> {

    final RegisterVerifyImageHandler handler;
    
    RegisterVerifyImageCallback(RegisterVerifyImageHandler getCodeHandler) {
        handler = getCodeHandler;
    }
    @Override
    public void onLoadCompleted(View view, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The library's default completion runs first and shows the bitmap. Only the layout size
        // is changed afterwards.
        super.onLoadCompleted(view, uri, bitmap, config, from);
        LogUtils.i("arg1:" + uri);
        
        float widthRatio = (float)(handler.activity7.findcode_code_layout_right.getWidth() 
                - DensityUtil.dipToPx(handler.activity7, 8F))/(float)bitmap.getWidth();
        float heightRatio =(float)handler.activity7.findcode_code_layout_right.getHeight() / (float)bitmap.getHeight();
        // The smaller of the two ratios wins. For example, a 300×100 bitmap in a 200×60 area with
        // 8dp as 16 px gives 0.613 and 0.6, so the view becomes 180×60.
        float ratio = widthRatio > heightRatio ? heightRatio:widthRatio;
        view.getLayoutParams().width = (int)(bitmap.getWidth()*ratio);
        view.getLayoutParams().height = (int)(bitmap.getHeight()*ratio);
    }
    
}
