/*
 * Opens CouponDetailActivity for the tapped coupon, passing its id as promotionid and its got
 * state as got.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//列表某个item被点击，跳转到该优惠详细信息页。
/**
 * 列表单击事件
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final FindCarYFMsg owner;
	
	CouponItemClickListener(FindCarYFMsg msg){
		owner=msg;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are offset by one from listsCoupon, so row 1 reads index 0 and the clicked position
		// must be at least 1.
		String promotionid = FindCarYFMsg.listsCoupon
				.get(position - 1).getId();
		Intent intent = new Intent(
				FindCarYFMsg.mActivity,
				CouponDetailActivity.class);
		intent.putExtra("promotionid",
				promotionid);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("got",
				FindCarYFMsg.listsCoupon
						.get(position - 1).isGot());
		owner.startActivity(intent);
	}
}
