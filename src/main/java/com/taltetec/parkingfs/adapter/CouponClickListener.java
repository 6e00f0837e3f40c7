/*
 * Opens PrizeDetailActivity for one coupon. It copies the coupon's picture, promotion id, take and
 * coupon status, price and title into the intent together with a fixed classid of "1", then logs
 * the promotion id.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.taltetec.parkingfs.ui.lottery.PrizeDetailActivity;

class CouponClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    private final CouponBean coupon;

    CouponClickListener(CouponListAdapter adapter, CouponBean coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PrizeDetailActivity.class);
        intent.putExtra("classid", "1");
        intent.putExtra("httpPicString", coupon.getPic());
        intent.putExtra("promotionid", coupon.getPromotionid());
        intent.putExtra("takestatus", coupon.getTakeStatus());
        intent.putExtra("couponstatus", coupon.getCouponStatus());
        intent.putExtra("price", coupon.getPrice());
        intent.putExtra("title", coupon.getTitle());
        // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the activity even when that
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        LogUtils.i("兑换奖品ID：" + coupon.getPromotionid());
    }
}
