/*
 * Base page that wraps each subclass layout in a shared frame of a top bar, a content area and a
 * loading overlay. onCreate installs activity_base and looks up those views. The overridden
 * setContentView methods then place the subclass view inside contentLayout, inject views and check
 * connectivity, so subclasses must call super.onCreate before setting content. Top-bar clicks come
 * back through top_left_onClick and top_right_onClick. Resume and pause apply the screen-on
 * preference and report to the push and analytics libraries.
 */
package com.taltetec.parkingfs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;

/**
 * 应用页面基类
 */
public class BaseActivity extends Activity {
	/**
	 * Shorthand layout sizes; setContentView(View) uses MATCH for both width and height.
	 */
	public static int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT, MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
	public RelativeLayout contentLayout;
	protected RelativeLayout leftViewLayout, headViewLayout, rightViewLayout, topBarView, loadingView;
	public LinearLayout loadingLayout;
	protected ImageView top_left_iv, top_right_iv;
	protected TextView titleTextView;
	public TextView top_right_tv;
	// 按键监听器
	private View.OnClickListener viewClickListener = new BaseActivityClickListener(this);

	/**
	 * Must run after activity_base is inflated, since every lookup reads that layout. The left and
	 * right bar areas send their clicks through BaseActivityClickListener.
	 */
	private void initBaseView() {
		setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
		topBarView = (RelativeLayout) findViewById(R.id.base_topbar);
		titleTextView = (TextView) topBarView.findViewById(R.id.base_top_title_tv);
		top_left_iv = (ImageView) topBarView.findViewById(R.id.base_top_left_iv);
		top_right_tv = (TextView) topBarView.findViewById(R.id.base_top_right_tv);
		top_right_iv = (ImageView) topBarView.findViewById(R.id.base_top_right_iv);
		leftViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_left_rl);
		leftViewLayout.setOnClickListener(viewClickListener);
		rightViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_right_rl);
		rightViewLayout.setOnClickListener(viewClickListener);
		headViewLayout = (RelativeLayout) topBarView.findViewById(R.id.base_top_title_rl);
		contentLayout = (RelativeLayout) findViewById(R.id.base_content_ll);
		loadingView = (RelativeLayout) findViewById(R.id.base_loading_view);
		loadingLayout = (LinearLayout) findViewById(R.id.base_loading_layout);
	}

	/**
	 * Replaces rather than appends, because existing children are removed first. With null params,
	 * the child's own params or the container's defaults apply.
	 */
	private void setTopView(RelativeLayout view, View childView, ViewGroup.LayoutParams childParams) {
		view.removeAllViews();
		if (childParams == null) {
			view.addView(childView);
		} else {
			view.addView(childView, childParams);
		}
	}

	/**
	 * Used on low memory and on state restore, so this page is closed and the app restarts from
	 * SplashActivity instead of rebuilding this page.
	 */
	private void toSplashActivity() {
		finish();
		startActivity(new Intent(this.getApplicationContext(), SplashActivity.class));
	}

	/**
	 * 连接失败时触发
	 */
	protected void hasNoNetwork() {

	}

	/**
	 * 隐藏顶边栏
	 */
	protected void hideTopView() {
		topBarView.setVisibility(View.GONE);
	}

	/**
	 * 检查网络连接状态
	 */
	protected void initConnectivity() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// No active network gives null info. Either that or a network that is neither connected
		// nor connecting calls the hasNoNetwork hook, which is empty here for subclasses to
		// override.
		if (info == null || !info.isConnectedOrConnecting()) {
			hasNoNetwork();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the base implementation directly, because the overrides below add into
		// contentLayout, which stays null until initBaseView runs.
		super.setContentView(R.layout.activity_base);
		initBaseView();
	}

	@Override public void onLowMemory() {
		super.onLowMemory();
		LogUtils.d("------>onLowMemory()-" + this.getClass().getSimpleName());
		toSplashActivity();
	}

	@Override protected void onPause() {
		super.onPause();
		LogUtils.d("------>onPause()-" + this.getClass().getSimpleName());
		JPushInterface.onPause(this);
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtils.d("------>onRestoreInstanceState()-" + this.getClass().getSimpleName());
		toSplashActivity();
	}

	@Override protected void onResume() {
		super.onResume();
		LogUtils.d("------>onResume()-" + this.getClass().getSimpleName());
		// A missing preference counts as true, so the screen is kept on by default.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isScreenAllwaysOnStatus", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			// setFlags changes only the bits in the mask, and this value has no KEEP_SCREEN_ON
			// bit, so the call clears keep-screen-on.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		JPushInterface.onResume(this);
		// The page name is the full class name, matching onPageEnd in onPause.
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}

	/**
	 * 设置编辑内容的区域内边距
	 */
	public void setContentPadding(int left, int top, int right, int bottom) {
		contentLayout.setPadding(left, top, right, bottom);
	}

	@Override public void setContentView(int viewId) {
		// Inflated without a parent, so the root's own layout params are dropped and the MATCH by
		// MATCH params below apply.
		setContentView(getLayoutInflater().inflate(viewId, null));
	}

	@Override public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(MATCH, MATCH));
	}

	@Override public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Subclass content goes inside contentLayout, below the top bar. Injection runs after the
		// view is attached so it can find the subclass views, and the network check fires on every
		// call.
		contentLayout.addView(view, params);
		ViewUtils.inject(this);
		initConnectivity();
	}

	/**
	 * 头部视图留空，居中显示视图
	 * 
	 * @param headView
	 *            头部视图
	 */
	protected void setHeadView(View headView) {
		setHeadView(headView, null);
	}

	/**
	 * 头部视图, 居中显示视图
	 * 
	 * @param headView
	 *            头部视图
	 * @param layoutParams
	 *            视图参数
	 */
	protected void setHeadView(View headView, ViewGroup.LayoutParams layoutParams) {
		setTopView(headViewLayout, headView, layoutParams);
	}

	/**
	 * 左侧视图
	 * 
	 * @param leftView
	 *            左侧视图
	 */
	protected void setLeftView(View leftView) {
		setLeftView(leftView, null);
	}

	/**
	 * 左侧视图
	 * 
	 * @param leftView
	 *            左侧视图
	 * @param layoutParams
	 *            视图参数
	 */
	protected void setLeftView(View leftView, ViewGroup.LayoutParams layoutParams) {
		setTopView(leftViewLayout, leftView, layoutParams);
	}

	/**
	 * 右侧视图
	 * 
	 * @param rightView
	 *            右侧视图
	 */
	protected void setRightView(View rightView) {
		setRightView(rightView, null);
	}

	/**
	 * 右侧视图
	 * 
	 * @param rightView
	 *            右侧视图
	 * @param layoutParams
	 *            视图参数
	 */
	protected void setRightView(View rightView, ViewGroup.LayoutParams layoutParams) {
		setTopView(rightViewLayout, rightView, layoutParams);
	}

	/**
	 * 顶边栏标题
	 * 
	 * @param title
	 *            顶边栏标题
	 */
	protected void setTopTitle(String title) {
		titleTextView.setText(title);
	}

	/**
	 * 更新加载视图显示状态
	 * 
	 * @param visible
	 *            是否显示
	 */
	public void showLoadingView(boolean visible) {
		// The first child of loadingView must be an ImageView whose background is an
		// AnimationDrawable, or the casts throw. Hiding the view does not stop the animation.
		loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) loadingView.getChildAt(0)).getBackground();
			animationDrawable.start();
		}
	}

	/**
	 * 左边按键点击
	 */
	protected void top_left_onClick() {
		// The default for the top-left area closes the page; subclasses override this to change
		// it.
		finish();
	}

	/**
	 * 右边按键点击
	 */
	protected void top_right_onClick() {
	}
}
