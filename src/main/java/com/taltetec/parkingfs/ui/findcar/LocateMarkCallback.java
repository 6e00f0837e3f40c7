/*
 * Handles the reply to marking where the car is parked. On status 0 it replaces the host's
 * carFoundBean with the map data and stores the reply's own position, area and text as the car's.
 * It then refills the host coupon list and posts 1 when coupons came back and is_on is set, or 3
 * when none came back. Any other status is only logged.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundPoint;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarMarkRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;

import java.util.List;

class LocateMarkCallback extends ActivityHandler {
	final FindCarInf findCarHost;
	private final String no2dValue;
	LocateMarkCallback(FindCarInf host, Activity activity, String no2d) {
		super(activity);
        this.findCarHost = host;
		this.no2dValue = no2d;
	}

    @Override
    public void checkActivityAlive() {
        super.checkActivityAlive();
    }

    @Override
    public void onMessage(String alive) {
        super.onMessage(alive);
    }

    @Override
    public void handleMessage(Message msg) {
		// msg.obj must hold a LocatecarMarkRespBean, or the cast throws ClassCastException.
		LocatecarMarkRespBean dataBean = (LocatecarMarkRespBean) msg.obj;
		// 状态 = 0表示成功
		if ("0".equals("" + dataBean.getStatus())) {
			findCarHost.carFoundBean = new CarFoundBean();
			findCarHost.carFoundBean.setMap_id(dataBean.getMap_id());
			findCarHost.carFoundBean.setMap_lasttime(dataBean.getMap_lasttime());
			findCarHost.carFoundBean.setMap_url(dataBean.getMap_url());
			findCarHost.carFoundBean.setMap_width(String.valueOf(dataBean.getMap_width()));
			findCarHost.carFoundBean.setMap_height(String.valueOf(dataBean.getMap_height()));
			LogUtils.i("Map_height:" + findCarHost.carFoundBean.getMap_height());
			// The user's position at marking time becomes the car's position; no route and no
			// my_pos are set.
			findCarHost.carFoundBean.setCar_pos_txt(dataBean.getMy_pos_txt());
			findCarHost.carFoundBean.setCar_area(dataBean.getMy_area());
			PointBean my_pos_pb = dataBean.getMy_pos();
			CarFoundPoint car_pos_ = new CarFoundPoint();
			car_pos_.setPoint_x(my_pos_pb.getX());
			car_pos_.setPoint_y(my_pos_pb.getY());
			LogUtils.v("--x,y--" + car_pos_.getPoint_x() + " y---" + car_pos_.getPoint_y());
			findCarHost.carFoundBean.setCar_pos(car_pos_);// 坐标
			// 优惠券信息
			List<CouponBean> coupons = dataBean.getCoupons();
			// Cleared even when the reply has no coupons, so an empty reply empties the host list.
			findCarHost.listsCoupon.clear();
			if (coupons.size() > 0) {
				for (int i = 0; i < coupons.size(); i++) {
					CouponBean c = coupons.get(i);
					CarFoundCouponBean cfc = new CarFoundCouponBean();
					cfc.setId(c.getId());
					cfc.setTitle(c.getTitle());
					cfc.setComments(c.getComments());
					cfc.setStartDate(c.getStartDate());
					cfc.setEndDate(c.getEndDate());
					cfc.setCurrentNum(c.getCurrentNum());
					cfc.setPic(c.getPic());
					cfc.setGot(c.getGot() + "");
					findCarHost.listsCoupon.add(cfc);
					findCarHost.coupon_ids.add(c.getId());
				}
                // With coupons present but is_on false, no message is posted.
                if (findCarHost.is_on) {
					findCarHost.carFoundBean.setCouponList(findCarHost.listsCoupon);
					findCarHost.carFoundBean.setNo2d(no2dValue);
					findCarHost.myHandler.sendEmptyMessage(1);
                }

			} else {
				// Posted whatever is_on holds.
				findCarHost.myHandler.sendEmptyMessage(3);
			}
		} else {
			LogUtils.v("停车场位置提交失败!");
		}
	}
};
