/*
 * Entry screen that builds its fragment container in code and saves the order extras from its
 * Intent as JSON in preferences. With no stored login token it shows LoginFragment; otherwise it
 * forwards the extras to PayActivity and finishes. Back presses and activity results go first to
 * the fragment set through registerBackHandler. The default handling runs only when that fragment
 * returns false. The container id is made at runtime, published through ResIds.fragmentContainer
 * and saved across recreation, so restored fragments find the same container.
 */
package com.galnefen.sevenpay.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.galnefen.sevenpay.ResIds;
import com.galnefen.sevenpay.base.SevenPayApplication;
import com.galnefen.sevenpay.bean.PayOrder;
import com.galnefen.sevenpay.ui.back.BackHandledFragment;
import com.galnefen.sevenpay.ui.back.BackHandledInterface;
import com.galnefen.sevenpay.util.DeviceInfo;

/**
 * 收银台类(Activity)
 */
public class CashierActivity extends FragmentActivity implements BackHandledInterface {
	/** 业务处理Fragment容器 */
	private FrameLayout container;
	/** 注册的后退处理Fragment */
	private BackHandledFragment handler;
	/** 收银台页面请求值 */
	private final int payRequestCode = 63525;

	/**
	 * 判断是否已经登陆（注册）
	 */
	private boolean isLoggedIn() {
		boolean rtnValue = false;
		String token = DeviceInfo.getPreference(this,
				"DXCFG_SEVENPAY_LOGIN_TOKEN");
		// Any token that is neither null nor empty counts as logged in; its value is not checked
		// further.
		if (token != null && !token.equals("")) {
			rtnValue = true;
		}
		return rtnValue;
	}

	/**
	 * 生成容器View
	 */
	private View createContainerView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 创建fragment的容器
		container = new FrameLayout(this);
		// No layout resource defines this view, so it gets a runtime id. ResIds.fragmentContainer
		// lets other code add fragments to this same view.
		container.setId(View.generateViewId());
		ResIds.fragmentContainer = container.getId();
		layout.addView(container);
		return layout;
	}

	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can reapply the same id after recreation; restored fragments refer to
		// the container by this id.
		outState.putInt("containerId", container.getId());
	}

	/** {@inheritDoc} */
	@Override
	public void registerBackHandler(BackHandledFragment handler) {
		this.handler = handler;
	}

	/** {@inheritDoc} */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the registered handler returns true, the result is consumed and the superclass never
		// sees it. With no handler, the default path always runs.
		if (handler == null || !handler.handleActivityResult(requestCode, resultCode, data)) {// 如果有注册Fragment，则先调用其处理方法
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onBackPressed() {
		if (handler == null || !handler.handleBackPressed()) {// 如果有注册Fragment，则先调用其后退方法
			// LoginFragment is added to the back stack, so the first back press pops it; only when
			// the stack is empty does the activity itself go back.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {// 没有启动其他子Fragment，或子Fragment已全被退出，则退出
				super.onBackPressed();
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口没有多余格式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 创建收银主界面
		View container = createContainerView();
		// On recreation the saved id replaces the newly generated one, or the new id is kept if
		// the key is missing. ResIds is then updated again to match.
		if (savedInstanceState != null) {
			this.container.setId(savedInstanceState.getInt("containerId", this.container.getId()));
			ResIds.fragmentContainer = this.container.getId();
		}
		setContentView(container);
		// 取得输入参数
		String orderId = getIntent().getStringExtra("orderId");
		String orderInfo = getIntent().getStringExtra(
				"orderInfo");
		String merchant = getIntent().getStringExtra(
				"merchant");
		String prodName = getIntent().getStringExtra(
				"prodName");
		String orderAmount = getIntent().getStringExtra(
				"orderAmount");
		String mobile = getIntent().getStringExtra("mobile");
		// 保存订单信息，以便其他界面使用
		PayOrder pOrder = new PayOrder();
		pOrder.setOrderId(orderId);
		pOrder.setMerchant(merchant);
		pOrder.setOrderAmount(orderAmount);
		pOrder.setOrderInfo(orderInfo);
		pOrder.setProdName(prodName);
		// Only five fields go into the JSON; mobile is passed on to LoginFragment but is not
		// stored in PayOrder.
		String payOrderInfo = JSONObject.toJSONString(pOrder);
		SevenPayApplication.appContext = CashierActivity.this;
		DeviceInfo.setPreference(CashierActivity.this,
				"DXCFG_SEVENPAY_ORDER_JSON", payOrderInfo);
		// 如果没有登录（注册）先登录
		if (!isLoggedIn()) {
			// 设置输入参数
			Bundle bundle = new Bundle();
			bundle.putString("orderInfo", orderInfo);
			bundle.putString("orderId", orderId);
			bundle.putString("merchant", merchant);
			bundle.putString("prodName", prodName);
			bundle.putString("orderAmount", orderAmount);
			bundle.putString("mobile", mobile);
			LoginFragment logFragment = new LoginFragment();
			logFragment.setArguments(bundle);
			// 加载登录页面
			if (savedInstanceState == null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(this.container.getId(), logFragment);
				ft.addToBackStack((String) null);
				ft.commit();
			}
		}
		// 已登录，直接进入支付界面
		else {
			// 设置输入参数
			Intent intent = new Intent();
			intent.putExtra("orderInfo", orderInfo);
			intent.putExtra("orderId", orderId);
			intent.putExtra("merchant", merchant);
			intent.putExtra("prodName", prodName);
			intent.putExtra("orderAmount", orderAmount);
			intent.setClass(CashierActivity.this, PayActivity.class);
			// 启动PayActivity
			startActivityForResult(intent, payRequestCode);
			// (直接调用PayActivity时)执行完功能类后，finish（）
			finish();
		}
	}
}
