/*
 * Reacts to a pull on the exchange list. It stamps the current date and time as the last-updated
 * label, records the pull mode, and requests data through CreditsExchange.getRedeemCreditsData.
 * The request is paged by after_promotionid, which is moved to the id of the last loaded coupon.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

class ExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final CreditsExchange exchange;
	
	ExchangeRefreshListener(CreditsExchange exchange)
	{
		this.exchange = exchange;
	}
	
	@Override
	public void onRefresh (PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(exchange.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		// Stores the mode of this pull in the shared CurrentMode field before the request starts.
		CreditsExchange.CurrentMode = refreshView.getCurrentMode();// 获取模式
		// 以当前列表最后一项的ID作为下一页的起点

		if (CreditsExchange.listsExchangeTicket != null && CreditsExchange.listsExchangeTicket.size() > 0) {
			// With a null or empty list, after_promotionid keeps its previous value. For example,
			// if the last loaded coupon has id "P9", the next request is sent after "P9".
			CouponBean cou = CreditsExchange.listsExchangeTicket.get(CreditsExchange.listsExchangeTicket.size() - 1);

			if (!cou.getPromotionid().equals(CreditsExchange.after_promotionid)) {
				CreditsExchange.after_promotionid = cou.getPromotionid();
			}
		}
		LogUtils.v("+++++++after_promotionid："+CreditsExchange.after_promotionid);
		// 获取数据
		CreditsExchange.getRedeemCreditsData(exchange, CreditsExchange.after_promotionid);
		
		LogUtils.i("刷新请求数据");
	}
}
