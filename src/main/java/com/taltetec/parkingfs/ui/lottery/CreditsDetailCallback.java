/*
 * Drives the coupon detail screen through one request. The loading view is shown and the content
 * is hidden when the activity check runs, and both are restored when a failure message or a
 * response arrives. A successful response stores the HTML comments and the large picture on the
 * CreditsDetailActivity and posts message 1 to its handler. Any other status posts message 2.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CouponDetailsRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;

class CreditsDetailCallback extends ActivityHandler
{
	/**
	 * The screen whose fields and views are updated; it is held apart from the Activity passed to
	 * the base class.
	 */
	final CreditsDetailActivity detailActivity;
	
	CreditsDetailCallback (CreditsDetailActivity activity, Activity fromActivity)
	{
		super(fromActivity);
		detailActivity = activity;
	}
	
	@Override
	public void checkActivityAlive ()
	{
		super.checkActivityAlive();
		((CreditsDetailActivity)detailActivity).contentLayout.setVisibility(View.GONE);
		detailActivity.showLoadingView(true);
	}

	@Override
	public void onMessage (String msg)
	{
		super.onMessage(msg);
		((CreditsDetailActivity)detailActivity).contentLayout.setVisibility(View.VISIBLE);
		detailActivity.showLoadingView(false);
	}

	@Override
	public void handleMessage (Message message)
	{
		super.handleMessage(message);
		((CreditsDetailActivity)detailActivity).contentLayout.setVisibility(View.VISIBLE);
		detailActivity.showLoadingView(false);
		CouponDetailsRespBean response = (CouponDetailsRespBean) message.obj;
		LogUtils.v("--response.getPromotionid()--" + response.getPromotionid());
		LogUtils.v("--status--" + response.getStatus());
		LogUtils.v("--getPiclarge--" + response.getPicLarge());
		
		LogUtils.v("status："+response.getStatus());
		
		// The status is turned into text so that only a value printing as 0 counts as success.
		if("0".equals("" + response.getStatus())){
			detailActivity.commentsHtml = response.getCommentsHtml();
			detailActivity.picLarge = response.getPicLarge();
			// When the large picture is empty or null, it falls back to httpPicString held by the
			// activity.
			if("".equals(detailActivity.picLarge)||detailActivity.picLarge==null){
				detailActivity.picLarge = detailActivity.httpPicString;
				LogUtils.v("httpPicString："+detailActivity.httpPicString);
				LogUtils.v("picLarge："+detailActivity.picLarge);
			}
			detailActivity.myHandler.sendEmptyMessage(1);
		}else{
			LogUtils.v("优惠券详情isShowID is false!");
			detailActivity.myHandler.sendEmptyMessage(2);
		}
	}
}
