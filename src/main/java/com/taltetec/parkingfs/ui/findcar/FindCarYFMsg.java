/*
 * Fragment listing the coupons of a car park, backed by the static listsCoupon that
 * CouponDetailActivity also reads. The list comes either from the host FindCarInf's carFoundBean
 * (onResume, showExchange) or from a paged server query keyed by no2d (getCouponData). Each path
 * then posts 1 or 2 to CouponHandler, depending on whether the list has items. A claim from the
 * list goes through showExchangeDialog, its confirm listener and exchangeMethod, then
 * updateCurrentNum, which edits the matching row and refreshes the adapter. The static members
 * rely on mActivity, set in onAttach, being the FindCarInf host.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarCouponBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarRelatedBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarCouponRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarRelatedRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.CarFoundCouponAdapter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.fragment.BaseFragment;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FindCarYFMsg extends BaseFragment {
	/**
	 * Last attached activity; it is static so the static claim methods can reach it, and it is
	 * cast to FindCarInf wherever host data is read.
	 */
	static Activity mActivity = null;
	private View view;
	/**
	 * 优惠券信息列表
	 */
	public static List<CarFoundCouponBean> listsCoupon = new ArrayList<CarFoundCouponBean>();
	/**
	 * Created in initView; updateCurrentNum needs it non-null whenever an id matches.
	 */
	static CarFoundCouponAdapter findCarCouponAdapter = null;
	private boolean isPullFromStart = false;
	PullToRefreshListView findcar_coupon_lv;
	/**
	 * Page last requested by getCouponData, starting at 1.
	 */
	private int coupon_page = 1;
	Mode CurrentMode;
	public ArrayList<String> coupon_ids = new ArrayList<String>();
	private ImageView app_loading_iv;
	RelativeLayout findcar_no_data_layout, app_loading_layout;
	/**
	 * Key sent to the server when this list's coupons are fetched; set from the host's bean or
	 * from its no2d field.
	 */
	String no2d = "";

	private Handler myHandler = new CouponHandler(this);
	private void initView() {
		findcar_no_data_layout = (RelativeLayout) view.findViewById(R.id.findcar_no_data_layout);
		findcar_coupon_lv = (PullToRefreshListView) view.findViewById(R.id.findcar_coupon_lv);
		// BOTH allows pull-down and pull-up refresh, and both go to CouponRefreshListener.
		findcar_coupon_lv.setMode(Mode.BOTH);
		findcar_coupon_lv.setOnRefreshListener(new CouponRefreshListener(this));
		ListView listView = findcar_coupon_lv.getRefreshableView();
		findcar_coupon_lv.setOnItemClickListener(new CouponItemClickListener(this));
		// A non-empty list from an earlier load is kept, so its rows show as soon as the view is
		// built.
		if (listsCoupon == null || listsCoupon.size() <= 0) {
			listsCoupon = new ArrayList<CarFoundCouponBean>();
		}
		findCarCouponAdapter = new CarFoundCouponAdapter(listsCoupon, mActivity.getApplicationContext());
		listView.setAdapter(findCarCouponAdapter);

		app_loading_layout = (RelativeLayout) view.findViewById(R.id.app_loading_layout);
		app_loading_iv = (ImageView) view.findViewById(R.id.app_loading_iv);
		// The image's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) app_loading_iv.getBackground();
		animationDrawable.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.findcar_f3, null);
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		CarFoundBean carFoundBean =((FindCarInf)mActivity).carFoundBean;
		if (carFoundBean != null) {
			/**
			 * 绘制优惠券信息列表
			 */
			if (carFoundBean.getCouponList() != null && carFoundBean.getCouponList().size() > 0) {
				// A missing or empty list on the bean leaves the current static list in place.
				listsCoupon = carFoundBean.getCouponList();
			}
			// my_no2d wins when it is neither null nor empty; otherwise a no2d already held is
			// kept, and car_no2d is used only while no2d is still empty.
			if (!("").equals(carFoundBean.getMy_no2d()) && carFoundBean.getMy_no2d() != null) {
				no2d = carFoundBean.getMy_no2d();
			} else {
				if (("").equals(no2d)) {
					no2d = carFoundBean.getCar_no2d();// 这个是取我车的优惠券信息
				}
			}
			if (listsCoupon != null && listsCoupon.size() > 0) {
				// 更新优惠券列表数据
				myHandler.sendEmptyMessage(1);
			} else {
				myHandler.sendEmptyMessage(2);
			}
		} else {
			// Without a located car, the list is fetched from the server by the host's no2d.
			no2d = ((FindCarInf) mActivity).no2d;// 这个是取别人车的优惠券信息
			getCouponData(mActivity, no2d);
		}
	}

	public void showExchange(CarFoundBean carFoundBean) {
		/**
		 * 绘制优惠券信息列表
		 */
		no2d = carFoundBean.getNo2d();
		if (carFoundBean.getCouponList() != null && carFoundBean.getCouponList().size() > 0) {
			listsCoupon = carFoundBean.getCouponList();
			if (listsCoupon != null && listsCoupon.size() > 0) {
				// 更新优惠券列表数据
				myHandler.sendEmptyMessage(1);
			} else {
				myHandler.sendEmptyMessage(2);
			}
		} else {
			myHandler.sendEmptyMessage(2);
		}
	}

	public void showLoading() {
		// The loading layout is null until onCreateView has run initView, so an earlier call does
		// nothing.
		if (app_loading_layout != null) {
			app_loading_layout.setVisibility(View.VISIBLE);
			findcar_no_data_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Loads the coupons of the car park the QR code belongs to: a pull from the end asks for the
	 * next page and adds it, any other load starts again from page 1.
	 */
	public void getCouponData(final Context c, final String no2d) {
		// Example: after page 2, a pull from the end asks for page 3, and any other mode resets to
		// 1; the page moves before the request, whatever its outcome.
		final boolean nextPage = CurrentMode == Mode.PULL_FROM_END;
		coupon_page = nextPage ? coupon_page + 1 : 1;
		LocatecarRelatedBean bean = new LocatecarRelatedBean();
		bean.setNo2d(no2d);
		bean.setUser_id(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		bean.setPage(coupon_page);
		bean.setPage_size(10);
		LogicListenerRegistry.register(LogicEnum.LocatecarRelated.setRequestData(bean),
				new LogicCallback<LocatecarRelatedRespBean>() {
					@Override
					public void onSuccess(LocatecarRelatedRespBean response) {
						if (response.getStatus() != 0) {
							ToastUtils.showToast(response.getMessage(), c);
							myHandler.sendEmptyMessage(2);
							return;
						}
						// A first-page load swaps in a new list, so readers of the static field
						// see only the fresh results.
						if (!nextPage) {
							listsCoupon = new ArrayList<CarFoundCouponBean>();
						}
						if (response.getCoupons() != null) {
							for (CouponBean coupon : response.getCoupons()) {
								listsCoupon.add(toCarFoundCoupon(coupon));
							}
						}
						// On a next page the earlier rows keep the list non-empty, so an empty
						// page still posts 1.
						myHandler.sendEmptyMessage(listsCoupon.size() > 0 ? 1 : 2);
					}

					@Override
					public void onError(int code, String message) {
						super.onError(code, message);
						myHandler.sendEmptyMessage(2);
					}
				});
	}

	/**
	 * Same field mapping as the locate callbacks; got becomes text, so 1 becomes "1".
	 */
	static CarFoundCouponBean toCarFoundCoupon(CouponBean c) {
		CarFoundCouponBean cfc = new CarFoundCouponBean();
		cfc.setId(c.getId());
		cfc.setTitle(c.getTitle());
		cfc.setComments(c.getComments());
		cfc.setStartDate(c.getStartDate());
		cfc.setEndDate(c.getEndDate());
		cfc.setCurrentNum(c.getCurrentNum());
		cfc.setPic(c.getPic());
		cfc.setGot(c.getGot() + "");
		return cfc;
	}

	public static void updateCurrentNum(String promotionId, String newNumStr, String got) {
		int changeLoc = 0;
		// 根据promotionId查到对应的item更新
		for (int i = 0; i < listsCoupon.size(); i++) {
			if (listsCoupon.get(i).getId().equals(promotionId)) {
				changeLoc = i;
				listsCoupon.get(changeLoc).setCurrentNum(newNumStr);
				listsCoupon.get(changeLoc).setGot(got);
				findCarCouponAdapter.setCoupons(listsCoupon);
				findCarCouponAdapter.notifyDataSetChanged(); // 更新listview
			}
		}

	}

	/**
	 * Takes one coupon of the car park for the user; the row then shows the new count, and "已领取"
	 * (got 2) or "领完" (got 3) when none was left.
	 */
	static void exchangeMethod(final String promotionId, int position) {
		LocatecarCouponBean bean = new LocatecarCouponBean();
		// A non-numeric id throws NumberFormatException here; the host's no2d ties the claim to
		// the car park.
		bean.setCoupon_id(Integer.parseInt(promotionId));
		bean.setNo2d(((FindCarInf) mActivity).no2d);
		bean.setUser_id(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		LogicListenerRegistry.register(LogicEnum.LocatecarCoupon.setRequestData(bean),
				new LogicCallback<LocatecarCouponRespBean>() {
					@Override
					public void onSuccess(LocatecarCouponRespBean response) {
						if (response.getStatus() == 0) {
							// Status 0 writes the new count; got 1 marks the row "2", and any
							// other got marks it "3".
							updateCurrentNum(promotionId, response.getCurrentNum() + "", response.getGot() == 1 ? "2" : "3");
						}
						// The toast depends on got alone: "领取成功" when it is 1, otherwise the
						// server message, even when status is not 0.
						ToastUtils.showToast(response.getGot() == 1 ? "领取成功" : response.getMessage(), mActivity);
					}

					@Override
					public void onError(int code, String message) {
						super.onError(code, message);
						ToastUtils.showToast("操作失败!", mActivity);
					}
				});
	}

	/**
	 * 点击领取时先弹出一个确认框
	 */
	public static void showExchangeDialog(final String promotionId, final int i) {
		// Needs mActivity attached, since the dialog is built on it.
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("领取优惠券");
		// Confirming hands the id and position to CouponListExchangeConfirmListener; cancelling
		// goes to DialogDismissListener.
		dialog.setMessage("确定要领取优惠券吗?").setPositiveButton("确定", new CouponListExchangeConfirmListener(promotionId, i))
				.setNegativeButton("取消", new DialogDismissListener());
		AlertDialog alert = dialog.create();
		alert.show();
	}
}
