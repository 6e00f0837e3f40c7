/*
 * Launch screen that shows the configured splash image and requests the advert page once it is
 * created. Each time it resumes, it either forwards a push-opened intent straight to
 * MessageDetailActivity and finishes, or schedules jumpRunnable three seconds later. onPause
 * removes that pending runnable, so leaving the screen cancels the jump. Key presses are swallowed
 * while the screen is shown.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.jpush.android.api.InstrumentedActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.network2.AppVersionFormatter;
import com.taltetec.parkingfs.AppConfig;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.lottery.MessageDetailActivity;
import com.taltetec.parkingfs.util.DisplayMetricsSaver;
import com.taltetec.parkingfs.util.SafeCodeUtil;

/**
 * 欢迎页
 */
public class SplashActivity extends InstrumentedActivity {

	@ViewInject(R.id.splash_iv)
	private ImageView splashView;
	/**
	 * Set once a push intent has been forwarded.
	 */
	private boolean handledJPush ;
	String defaultText = "";
	private final Handler handler = new Handler();
	/**
	 * Kept as one instance so onPause can remove exactly what routeStartPage posted.
	 */
	private final Runnable jumpRunnable = new SplashJumpRunnable(this);
	
	/**
	 * The safecode is encoded from the body's sysType and appVer followed by a fixed suffix;
	 * AdverPageLogicListener receives the response.
	 */
	private void requestAdvert(){
		BaseBean body = new BaseBean();
		body.setBase();
		String safecode = String.valueOf(body.getSysType())+body.getAppVer()+"YOUR_ADVER_PAGE_SALT";
		body.setSafecode(SafeCodeUtil.encode(safecode));
		LogicEnum logicEnum = LogicEnum.GetAdverPage;
		LogicListenerRegistry.register(logicEnum.setRequestData(body), new AdverPageLogicListener(this));
	}
	
	/**
	 * Injection must come first, since ViewUtils.inject is what fills splashView.
	 */
	private void initView(){
		ViewUtils.inject(this);
		splashView.setImageResource(AppConfig.splashImage);
	}

	private void setupDisplay() {
		int[] screenSize = AppVersionFormatter.getScreenSize(this);
		// When the first reported dimension is the larger one, the image is fit-centered instead
		// of keeping its layout scale type.
		if(screenSize[0] > screenSize[1]){
			splashView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		AppInitializer.getInstance().init(this);
		DisplayMetricsSaver.saveScreenSize(this);
	}

	private void routeStartPage() {
		// hasExtra plus a false default means only an explicit true goes to the message page.
		// finish and return skip the delayed jump.
		if(getIntent().hasExtra("isJPush") && getIntent().getBooleanExtra("isJPush", false)){
			Intent intent = new Intent(this, MessageDetailActivity.class);
			intent.putExtras(getIntent().getExtras());
			intent.putExtra("isJPush", true);
			startActivity(intent);
			handledJPush = true;
			finish();
			return;
		}
		
		// Posted from onResume and dropped in onPause, so only one 3-second jump is pending.
		handler.postDelayed(jumpRunnable, 3000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initView();
		setupDisplay();
		// request for advert image
		requestAdvert();
	}

	
	@Override
	protected void onDestroy() {
		LogUtils.d("-------onDestroy()");
		if(splashView != null){
			// Drops the bitmap reference before the activity is torn down.
			splashView.setImageBitmap(null);
		}
		super.onDestroy();
	}

	/**
	 * Returning true for every key code consumes all key-downs, not only back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽back键
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.i("-----00000----");
	}

	@Override
	protected void onResume() {
		super.onResume();
		routeStartPage();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(jumpRunnable);
	}
}
