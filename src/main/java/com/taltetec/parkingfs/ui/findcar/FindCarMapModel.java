/*
 * Loads a parking map image from the found-car data, then draws markers and a route onto a mutable
 * copy held in bitmapCopy. onStart copies the host's carFoundBean and picks find mode
 * (findCarLocal, when a user position exists) or parking mode (parkingCarLocal); both start an
 * xUtils load for the map URL and record the mode in bool. findCarMapPaint draws car icon, user
 * icon and path, then zooms on the pair. showParkingCarLocal draws only the car. Both need
 * bitmapCopy filled first and the icon cache built in onStart.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.util.LruCache;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundPoint;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.ui.fragment.BaseFragment;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.BitmapCache;

import java.util.List;

@SuppressLint("HandlerLeak")
public class FindCarMapModel extends BaseFragment {

	CarFoundBean carFoundBean;
	RelativeLayout app_loading_layout;
	private TextView findcar_pic_f;// 提示语
	private ImageView app_loading_iv;
	AnimationDrawable animationDrawable;

	ImageView findcar_pic_show_iv = null;
	private View rootView = null;// 缓存Fragment view
	PhotoViewAttacher mAttacher = null;
	private Activity mActivity = null;
	private Bitmap carLocal = null, myLocal = null;
	/**
	 * Top-left corner of the drawn car icon in bitmap pixels, set by both drawing methods.
	 */
	private int start_x ;
	private int start_y ;

	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * 4 * 1024 * 1024 = 4,194,304, passed as the size limit to BitmapMemoryCache in onStart.
	 */
	private final int hardCachedSize = 1024 * 1024 * 4;
	BitmapUtils bitmapUtils = null;// 从网络获取和显示图片

	Bitmap bitmapCopy = null;// 显示的图片的拷贝
 
	/**
	 * True after findCarLocal and false after parkingCarLocal, recording which drawing mode was
	 * requested.
	 */
	boolean bool = false;
	Handler myHandler = new MapModelHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.findcar_f1, null);
		initView();
		return rootView;
	}

	private void initView() {
		findcar_pic_show_iv = (ImageView) rootView
				.findViewById(R.id.findcar_pic_show_iv);
		app_loading_layout = (RelativeLayout) rootView
				.findViewById(R.id.app_loading_layout);
		app_loading_iv = (ImageView) rootView.findViewById(R.id.app_loading_iv);
		// The view's background must be an animation drawable, or this cast throws.
		animationDrawable = (AnimationDrawable) app_loading_iv.getBackground();
		findcar_pic_f = (TextView) rootView.findViewById(R.id.findcar_pic_f);
	}

	/**
	 * @param url
	 *            图片的url地址
	 */
	private void setImageSourceMethod(String url) {
		bitmapUtils = ImageLoader.getInstance(PWApp.getInstance())
				.getBitmapUtils();
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// 设置图片解码配置
		config.setBitmapConfig(Bitmap.Config.RGB_565);
		// 设置显示大小
		config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(getActivity()));
		// An empty URL skips loading entirely; a null URL throws at equals.
		if (!url.equals("")) {
			FindCarLoadCallback loadCallback = new FindCarLoadCallback(
					this);
			bitmapUtils.display(findcar_pic_show_iv, url, config, loadCallback);
		}
	}

	/**
	 * 寻车界面加载地图
	 * @param carFoundBean
	 */

	public void findCarLocal(CarFoundBean carFoundBean) {
		bool = true;
		this.carFoundBean=carFoundBean;
		setImageSourceMethod(this.carFoundBean.getMap_url());
	}

	public void findCarMapPaint(CarFoundBean carFoundBean) {
		Paint mPaint = new Paint();
		mPaint.setColor(getResources().getColor(R.color.find_car_map_line));
		mPaint.setStrokeWidth(5);
		// Canvas needs a mutable bitmap, and every draw below changes bitmapCopy in place.
		Canvas canvas = new Canvas(bitmapCopy);
		BitmapCache bitmapCache=BitmapCache.getInstance();

		// Icons come from the LRU cache first and are loaded from BitmapCache and stored only on a
		// miss.
		myLocal = getBitmapFromMemCache("myLocal");
		if (myLocal == null) {
			myLocal = bitmapCache.getBitmap(
					R.drawable.findcar_local_my, mActivity);
			addBitmapToMemoryCache("myLocal", myLocal);
		}

		carLocal = getBitmapFromMemCache("carLocal");
		if (carLocal == null) {
			carLocal = bitmapCache.getBitmap(
					R.drawable.findcar_carlocal, mActivity);
			addBitmapToMemoryCache("carLocal", carLocal);
		}
		// Map size is held as strings, and parseInt throws on anything non-numeric.
		int map_width = Integer.parseInt(carFoundBean.getMap_width());
		int map_height = Integer.parseInt(carFoundBean.getMap_height());
		
		int copylongth=bitmapCopy.getWidth();
		int copyhight=bitmapCopy.getHeight();
		int car_x = carFoundBean.getCar_pos().getPoint_x();
		int car_y = carFoundBean.getCar_pos().getPoint_y();

		// Ratio of bitmap pixels to map units: a 1000-pixel-wide bitmap over a map 2000 wide gives
		// 0.5, and every map coordinate is multiplied by it.
		double rateX = AppUpdateHelper.safeDivide(copylongth,map_width,4);
		double rateY = AppUpdateHelper.safeDivide(copyhight,map_height,4);

		int my_x = (int) (carFoundBean.getMy_pos().getPoint_x() * rateX);
		int my_y = (int) (carFoundBean.getMy_pos().getPoint_y() * rateY);
		//半径
		int r_carLocal_w=(carLocal.getWidth()/2);
		int r_carLocal_h=(carLocal.getHeight()/2);

		//车的坐标点。
		start_x = (int) (car_x*rateX-r_carLocal_w);
		start_y = (int) (car_y*rateY-r_carLocal_h);
		
		//实际Margin
		canvas.drawBitmap(carLocal,(start_x), (start_y), mPaint);
		//图纸图标，自己。
		int mylocal_x=my_x-(myLocal.getWidth()/2);
		// The user icon is centred horizontally but raised by its full height, so its bottom edge
		// sits on the point.
		int mylocal_y=my_y-(myLocal.getHeight());
		canvas.drawBitmap(myLocal, mylocal_x,
				(mylocal_y), mPaint);
		/*
		 * 计算目标路线中的两点距离，并计算出实际的距离，用来画轨线 rate==要换算成在当前屏幕中的距离
		 */ 
		List<CarFoundPoint> path = carFoundBean.getPath();
		// //////////////////画轨迹线///////////////////////
		for (int count = 0; count < path.size(); count++) {
			CarFoundPoint startPoint = path.get(count);
			if (count + 1 < path.size()) {
				CarFoundPoint endPoint = path.get(count + 1);

				float startX = (int) (startPoint.getPoint_x() * rateX);
				float startY = (int) (startPoint.getPoint_y() * rateY);
				float stopX = (int) (endPoint.getPoint_x() * rateX);
				float stopY = (int) (endPoint.getPoint_y() * rateY);
				canvas.drawLine(startX, startY, stopX, stopY, mPaint);
				canvas.drawCircle(stopX, stopY, 2.5f, mPaint);
			}
		}
		
		
		float vWidth = 0; 
		/**
		 * 0,如果车的坐标在位置标注图标之后
		 */
		float flex = 0;
		// flex is the horizontal centre of the region spanning both icons; with start_x 380,
		// mylocal_x 200 and a 40-pixel car icon it is (380+200+40)/2 = 310.
		if(start_x>(mylocal_x))
		{
			vWidth = ((start_x-(mylocal_x)) + carLocal.getWidth());
			flex = ((start_x + (mylocal_x)+carLocal.getWidth())/2);
		}else if((start_x+carLocal.getWidth())>(mylocal_x)){
			vWidth=Math.abs((start_x + carLocal.getWidth()/2) - ((mylocal_x)+myLocal.getWidth()/2));
			flex = (start_x +  carLocal.getWidth()/2);
		}else{
			vWidth = (((mylocal_x) - start_x) + myLocal.getWidth());
			flex = ((start_x + (mylocal_x)+myLocal.getWidth())/2);
		}
		vWidth = start_x > (mylocal_x) ? ((start_x - (mylocal_x)) + carLocal.getWidth())
				: (((mylocal_x) - start_x) + myLocal.getWidth());
		
		float hWidth = 0;
		if(start_y>(mylocal_y))
			hWidth= ((start_y-(mylocal_y)) + carLocal.getHeight());
		else{
			hWidth = ((mylocal_y)-start_y) + myLocal.getHeight();
		}
		// The midpoint is integer-divided, then mapped to view pixels by view height over bitmap
		// height.
		float flex_Y = (start_y+(mylocal_y))/2;
		flex_Y = flex_Y*rootView.getHeight()/bitmapCopy.getHeight();
		/**
		 * 获取长宽的缩放宽度的缩放比例，默认拿较小的比例来缩放图片
		 */
		float scaleX = bitmapCopy.getWidth()*3/5/vWidth;
		float scaleY = rootView.getHeight()*3/5/hWidth;
		// Multiplying by bitmap width over view width brings scaleY into the same units as scaleX.
		scaleY = scaleY * bitmapCopy.getWidth()/rootView.getWidth();
		// The smaller of the two ratios wins, so both icons fit horizontally and vertically.
		float scale = 0;
		if (scaleX > scaleY) 
			scale = scaleY;
		else 
			scale = scaleX;
			
		// The maximum stays above the scale set next, since scale/2+1 never exceeds scale+2 for
		// non-negative scale.
		mAttacher.setMaximumScale(scale+2);

		// 调整图片宽度以使点a、点b在固定位置
		mAttacher.setScale(scale / 2 + 1,
				flex * rootView.getWidth()/ bitmapCopy.getWidth()
				, flex_Y, true);
		
		
		findcar_pic_show_iv.setScaleType(ImageView.ScaleType.MATRIX);
		findcar_pic_show_iv.setImageBitmap(bitmapCopy);
		findcar_pic_show_iv.setVisibility(View.VISIBLE);
		
		String car_area=carFoundBean.getMy_area();
		//提示语
		if (!"".equals(car_area)) {
			findcar_pic_f.setText(car_area);
			findcar_pic_f.setVisibility(View.VISIBLE);
		}else{
			findcar_pic_f.setVisibility(View.GONE);
		}
		
		
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Stores only on a miss, so the first bitmap cached for a key is kept.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh cache is built on each start, so icons are reloaded after the fragment restarts.
		mMemoryCache = new BitmapMemoryCache(this, hardCachedSize);
		FindCarInf f = (FindCarInf) mActivity;
		CarFoundBean cfb = f.carFoundBean;
		if (cfb != null) {
			CarFoundBean carFoundBean = new CarFoundBean();
			carFoundBean.setCar_pos(cfb.getCar_pos());
			carFoundBean.setMy_pos(cfb.getMy_pos());
			carFoundBean.setMap_url(cfb.getMap_url());
			// The +"" makes both sizes strings, the form parseInt reads while drawing.
			carFoundBean.setMap_width(cfb.getMap_width() + "");
			carFoundBean.setMap_height(cfb.getMap_height() + "");
			carFoundBean.setPath(cfb.getPath());
			carFoundBean.setCar_area(cfb.getCar_area());
			carFoundBean.setMy_area(cfb.getMy_area());
			// A known user position selects find mode; without one only the car is shown.
			if (cfb.getMy_pos() != null)
				findCarLocal(carFoundBean);// 查车需要自己的位置
			else
				parkingCarLocal(carFoundBean);
		}
	}

	public void parkingCarLocal(CarFoundBean carFoundBean) {
		bool = false;
		if (carFoundBean != null) {
			this.carFoundBean = carFoundBean;
			setImageSourceMethod(this.carFoundBean.getMap_url());
		}
	}

	/**
	 * 地图显示加载图片。
	 */
	public void showLoading() {
		// Hides the map and shows the loading animation in its place.
		findcar_pic_show_iv.setVisibility(View.GONE);
		app_loading_layout.setVisibility(View.VISIBLE);
		animationDrawable.start();
	}

	
	
	public void  showParkingCarLocal(CarFoundBean carFoundBean){
		int car_x= carFoundBean.getCar_pos().getPoint_x();
		int car_y=carFoundBean.getCar_pos().getPoint_y();
		 
		// //////////////////画车位置///////////////////////
		Paint mPaint = new Paint();
		Resources res = getActivity().getResources();
		mPaint.setColor(res.getColor(R.color.find_car_map_line));
		mPaint.setStrokeWidth(5);
		Canvas canvas = new Canvas(bitmapCopy);

		BitmapCache bitmapCache = BitmapCache.getInstance();
		carLocal = getBitmapFromMemCache("carLocal");	
		if (carLocal == null) {
			carLocal = bitmapCache.getBitmap(R.drawable.findcar_carlocal, mActivity);
			addBitmapToMemoryCache("carLocal", carLocal);
		}
		
		int map_width = Integer.parseInt(carFoundBean.getMap_width());
		int map_height = Integer.parseInt(carFoundBean.getMap_height());
		
		int copylongth=bitmapCopy.getWidth();
		int copyhight=bitmapCopy.getHeight();

		double rateX = AppUpdateHelper.safeDivide(copylongth,map_width,4);
		double rateY = AppUpdateHelper.safeDivide(copyhight,map_height,4);
	
		int r_carLocal_w=(carLocal.getWidth()/2);
		int r_carLocal_h=(carLocal.getHeight()/2);

		//车的坐标点。
		
		 start_x = (int) (car_x*rateX-r_carLocal_w);
		 start_y = (int) (car_y*rateY-r_carLocal_h);
		
		//实际Margin
		canvas.drawBitmap(carLocal,(start_x), (start_y), mPaint);
		
		// Unlike findCarMapPaint, no zoom is applied here; the map is shown at its current scale.
		findcar_pic_show_iv.setImageBitmap(bitmapCopy);
		findcar_pic_show_iv.setVisibility(View.VISIBLE);
		// Parking mode shows the car's area as the hint, where find mode shows the user's area.
		String car_area=carFoundBean.getCar_area();
		//提示语
		if (!"".equals(car_area)) {
			findcar_pic_f.setText(car_area);
			findcar_pic_f.setVisibility(View.VISIBLE);
		}else{
			findcar_pic_f.setVisibility(View.GONE);
		}
	} 

	/**
	 * 图片无操作事件（覆写）
	 * 
	 */
	static class NoOpTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycling frees the copy's pixel memory, and nulling it makes a second check skip.
		if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
			bitmapCopy.recycle();
			bitmapCopy = null;
		}
		System.gc();

	}

}
