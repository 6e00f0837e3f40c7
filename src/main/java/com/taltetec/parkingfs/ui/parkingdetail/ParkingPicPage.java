/*
 * Full-screen viewer for one parking photo whose URL arrives as the "imgUrl" intent extra.
 * onCreate hides the top bar and shows a loading dialog that an outside touch cannot close, then
 * loads the image through the shared BitmapUtils. An empty URL just closes the dialog; otherwise
 * ParkingPicImageCallback receives the result. Tapping the surrounding layout closes the page, and
 * onDestroy releases the PhotoViewAttacher if one was set.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;

/**
 * 停车场的图片
 */
public class ParkingPicPage extends BaseActivity {
	ImageView parking_pic_show_iv = null;
	@ViewInject(R.id.image_relative)
	private RelativeLayout image_relative;
	LoadingDialog dialog = null;
	BitmapUtils bitmapUtils = null;

	PhotoViewAttacher mAttacher = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_pic_show);
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils();
		topBarView.setVisibility(View.GONE);
		parking_pic_show_iv = (ImageView)findViewById(R.id.parking_pic_show_iv);
    	
		dialog = new LoadingDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		// The extra must be present, since setImageSourceMethod calls equals on it.
		String imgUrl = getIntent().getStringExtra("imgUrl");
		setImageSourceMethod(imgUrl);
	}
	
	/**
	 * 放大缩小图片时的监听器
	 */
	class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			finish();
		}
	}
	
	private void setImageSourceMethod(String logoImgString){
    	BitmapDisplayConfig config = new BitmapDisplayConfig();
		// Same display settings as the detail page: RGB_565, screen-sized cap, and a placeholder
		// while loading and on failure.
		config.setBitmapConfig(Bitmap.Config.RGB_565);
		config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(getApplicationContext()));
		Drawable defaultDrawable = getApplicationContext().getResources().getDrawable(R.drawable.parking_pic_default);
		config.setLoadingDrawable(defaultDrawable);
		config.setLoadFailedDrawable(defaultDrawable);
		// No load is started for an empty URL, so the dialog is closed here.
		if(logoImgString.equals("")){
			dialog.dismiss();
		}else{
			ParkingPicImageCallback imageCallback = new ParkingPicImageCallback(this);
			bitmapUtils.display(parking_pic_show_iv, logoImgString, config,imageCallback);
		}
	}
	
	@OnClick({ R.id.image_relative})
	private void onClickEvent(View view) {
		switch (view.getId()) {
		
		// Tapping outside the image closes the viewer.
		case R.id.image_relative:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAttacher != null) {
			// Releases the attacher and clears the reference so it is not reused.
			mAttacher.cleanup();
			mAttacher = null;
		}
	}

}
