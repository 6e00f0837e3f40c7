/*
 * FragmentActivity base that wraps each subclass layout in the shared activity_base frame of a top
 * bar, a content area and a loading overlay. onCreate installs that frame and finds its views, and
 * each setContentView overload then adds the subclass view into contentLayout, injects views and
 * checks connectivity. Top-bar clicks reach top_left_onClick and top_right_onClick through
 * BaseFragmentClickListener. Resume applies the screen-on preference, and both resume and pause
 * notify the push and analytics libraries.
 */
package com.taltetec.parkingfs.ui;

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

public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity {
	protected RelativeLayout headViewLayout, loadingView, topBarView;
	protected RelativeLayout leftViewLayout, rightViewLayout, contentLayout;
	protected LinearLayout loadingLayout;
	protected ImageView top_left_iv;
	protected TextView titleTextView, top_right_tv;
	private View.OnClickListener viewClickListener = new BaseFragmentClickListener(this);

	/**
	 * Valid only after activity_base is set. It binds the bar, content and loading views, and it
	 * wires the left and right areas to the click listener.
	 */
	private void initBaseView() {
		setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
		topBarView = (RelativeLayout) findViewById(R.id.base_topbar);
		titleTextView = (TextView) topBarView.findViewById(R.id.base_top_title_tv);
		top_left_iv = (ImageView) topBarView.findViewById(R.id.base_top_left_iv);
		top_right_tv = (TextView) topBarView.findViewById(R.id.base_top_right_tv);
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
	 * Clears the target area first, so each call replaces its content. Null params fall back to
	 * the child's own params or the layout defaults.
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
	 * Called on low memory and on state restore. It finishes this page and relaunches
	 * SplashActivity from the application context.
	 */
	private void toSplashActivity() {
		finish();
		startActivity(new Intent(this.getApplicationContext(), SplashActivity.class));
	}

	protected void hasNoNetwork() {
	}

	protected void hideTopView() {
		topBarView.setVisibility(View.GONE);
	}

	protected void initConnectivity() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Null info means there is no active network. That case and a network that is not
		// connected or connecting both call the empty hasNoNetwork hook.
		if (info == null || !info.isConnectedOrConnecting()) {
			hasNoNetwork();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes to the base method because the overrides add into contentLayout, which initBaseView
		// sets only afterwards.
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
		JPushInterface.onPause(this);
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
		// An absent preference reads as true and keeps the screen on.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isScreenAllwaysOnStatus", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			// Only masked bits change, and the value lacks KEEP_SCREEN_ON, so this clears
			// keep-screen-on.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override public void setContentView(int viewId) {
		// Inflates with a null parent, then delegates to the single-view overload below.
		setContentView(View.inflate(this, viewId, null));
	}

	@Override public void setContentView(View view) {
		// No params are given here, so RelativeLayout's default of wrap content in both directions
		// applies, unlike BaseActivity's MATCH by MATCH.
		contentLayout.addView(view);
		ViewUtils.inject(this);
		initConnectivity();
	}

	@Override public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentLayout.addView(view, params);
		ViewUtils.inject(this);
		initConnectivity();
	}

	protected void setHeadView(View headView) {
		setHeadView(headView, null);
	}

	protected void setHeadView(View headView, ViewGroup.LayoutParams layoutParams) {
		setTopView(headViewLayout, headView, layoutParams);
	}

	protected void setLeftView(View leftView) {
		setLeftView(leftView, null);
	}

	protected void setLeftView(View leftView, ViewGroup.LayoutParams layoutParams) {
		setTopView(leftViewLayout, leftView, layoutParams);
	}

	protected void setRightView(View rightView) {
		setRightView(rightView, null);
	}

	protected void setRightView(View rightView, ViewGroup.LayoutParams layoutParams) {
		setTopView(rightViewLayout, rightView, layoutParams);
	}

	protected void setTopTitle(String title) {
		titleTextView.setText(title);
	}

	protected void showLoadingView(boolean visible) {
		this.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			// The loading view's first child must be an ImageView with an AnimationDrawable
			// background, or these casts throw. Hiding the view leaves the animation running.
			AnimationDrawable ad = (AnimationDrawable) ((ImageView) this.loadingView.getChildAt(0)).getBackground();
			ad.start();
		}
	}

	protected void top_left_onClick() {
		// Closes the page by default; override this to change the top-left behaviour.
		finish();
	}

	protected void top_right_onClick() {
	}
}
