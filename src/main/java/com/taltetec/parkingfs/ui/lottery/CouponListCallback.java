/*
 * Handles the response to a coupon-list request for the credits exchange screen. Each returned
 * coupon is copied into the shared static list on CreditsExchange, and then message 1 or 2 goes to
 * CreditsExchange.myHandler so that either the list or the no-data view is shown. A pull from the
 * start clears the list first, so a refresh replaces the rows while other pulls append to them. A
 * failure reported through onMessage and a non-zero status both end in message 2.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.response.CouponListRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.ToastUtils;

class CouponListCallback extends ActivityHandler
{
	CouponListCallback (Activity activity)
	{
		super(activity);
	}
	
	@Override
	public void checkActivityAlive ()
	{
		super.checkActivityAlive();
	}

	@Override
	public void onMessage (String msg)
	{
		super.onMessage(msg);
		// A failure before any response takes the same path as a bad status: message 2 hides the
		// list and shows the no-data view.
		CreditsExchange.myHandler.sendEmptyMessage(2);
	}

	@Override
	public void handleMessage (Message message)
	{
		super.handleMessage(message);
		CouponListRespBean cul = (CouponListRespBean) message.obj;
		LogUtils.v("--status--" + cul.getStatus());
		// Concatenating with an empty string compares the status as text whatever its declared
		// type, so only a status that prints as 0 counts as success.
		if ("0".equals("" + cul.getStatus())) {

			// When isPullFromStart is true, the old rows are dropped before this page is appended.
			if (CreditsExchange.isPullFromStart) {
				CreditsExchange.listsExchangeTicket.clear();
				LogUtils.i("刷新清除数据");
			}

			LogUtils.v("--size--" + cul.getCoupons().size());

			if (cul.getCoupons().size() > 0) {
				for (int i = 0; i < cul.getCoupons().size(); i++) {
					// Each entry is copied field by field into a new CouponBean rather than added
					// as received.
					CouponBean cb = new CouponBean();
					CouponBean ccc = (CouponBean) cul.getCoupons().get(i);
					cb.setPromotionid(ccc.getPromotionid());
					cb.setTitle(ccc.getTitle());
					cb.setComments(ccc.getComments());
					cb.setCreditscore(ccc.getCreditscore());
					cb.setStartDate(ccc.getStartDate());
					cb.setEndDate(ccc.getEndDate());
					cb.setCurrentNum(ccc.getCurrentNum());
					cb.setPic(ccc.getPic());
					cb.setCreditscoreOriginal(ccc.getCreditscoreOriginal());
					cb.setCanExchange(ccc.getCanExchange());
					cb.setPrice(ccc.getPrice());
					
					CreditsExchange.listsExchangeTicket.add(cb);
					// exchange_ids also receives each promotion id, but only listsExchangeTicket,
					// not this collection, is cleared on a pull from the start.
					CreditsExchange.exchange_ids.add(ccc.getPromotionid());
					LogUtils.v("优惠劵ID："+ccc.getPromotionid()+"，是否可以兑换："+ccc.getCanExchange()+"，剩余数量："+ccc.getCurrentNum());
				}
				
				CreditsExchange.myHandler.sendEmptyMessage(1);
			} else { // 本次没有返回数据

				// An empty page with rows already loaded means there is nothing further: message 1
				// redraws the list and ends the pull indicator, and the nomore text is shown as a
				// toast. With no rows at all, the no-data view replaces the list and the loading
				// layout.
				if (CreditsExchange.listsExchangeTicket != null && CreditsExchange.listsExchangeTicket.size() > 0) {

					CreditsExchange.myHandler.sendEmptyMessage(1);
					LogUtils.v(CreditsExchange.nomore);
					ToastUtils.showToast(CreditsExchange.nomore, PWApp.getInstance());
				} else { // 当前没有数据的界面

					CreditsExchange.no_data_to_display.setVisibility(View.VISIBLE);
					CreditsExchange.person_redeem_points_lv.setVisibility(View.GONE);
					CreditsExchange.app_loading_layout.setVisibility(View.GONE);
				}
			}
		} else {
			CreditsExchange.myHandler.sendEmptyMessage(2);
		}
	}
}
