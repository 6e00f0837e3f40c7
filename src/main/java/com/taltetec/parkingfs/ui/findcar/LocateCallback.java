/*
 * Handles the server's locate-car reply for the FindCarInf host. When the reply succeeds and the
 * user and car are in the same area, it rebuilds the host's carFoundBean from the reply: map data,
 * both positions, the route and the coupons. When the host's is_on flag is set, it then posts 2 to
 * the host's myHandler. Other outcomes go to carShow: a differing area with code 1, status 32 with
 * code 2.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.app.Activity;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundPoint;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarLocRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;

import java.util.ArrayList;
import java.util.List;

class LocateCallback extends ActivityHandler {
	final FindCarInf findCarHost;
	/**
	 * Stored on the bean as the car's fixed number when the coupons are attached.
	 */
	private final String no2dValue;

	LocateCallback(FindCarInf host, Activity activity, String no2d) {
		super(activity);
		this.findCarHost = host;
		this.no2dValue = no2d;
	}

    /**
     * Both overrides only delegate, so ActivityHandler's behaviour is unchanged.
     */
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
		// msg.obj must hold a LocatecarLocRespBean; any other object throws ClassCastException.
		LocatecarLocRespBean dataBean = (LocatecarLocRespBean) msg.obj;
		int resStatus = dataBean.getStatus();
		// 状态 = 0表示成功
		String curResStatus = "";
		// The status becomes text before the checks: 0 gives "0" and 32 gives "32"; any other
		// status falls through and nothing happens.
		curResStatus += resStatus;
		if ("0".equals(curResStatus)) { // 成功
			String mCarArea = dataBean.getMy_area();
			String car_area = dataBean.getCar_area();
			// my_area must not be null, or equals throws; a null car_area just counts as a
			// different area.
			if (mCarArea.equals(car_area)) {
				List<CarFoundPoint> path_points = new ArrayList<CarFoundPoint>();
				// A fresh bean each time, so no field from an earlier locate survives.
				findCarHost.carFoundBean = new CarFoundBean();// 定位成功则保存数据
				findCarHost.carFoundBean.setMap_id(dataBean.getMap_id());
				findCarHost.carFoundBean.setMap_lasttime(dataBean.getMap_lasttime());
				findCarHost.carFoundBean.setMap_url(dataBean.getMap_url());
				findCarHost.carFoundBean.setMap_width(String.valueOf(dataBean.getMap_width()));
				findCarHost.carFoundBean.setMap_height(String.valueOf(dataBean.getMap_height()));
				findCarHost.carFoundBean.setMy_pos_txt(dataBean.getMy_pos_txt());// 个人位置信息
				findCarHost.carFoundBean.setCar_pos_txt(dataBean.getCar_pos_txt());// 汽车位置信息
				findCarHost.carFoundBean.setMy_area(dataBean.getMy_area());// 个人车区域
				findCarHost.carFoundBean.setCar_area(dataBean.getCar_area());// 汽车车区域
				// ======个人位置
				PointBean my_pos_pb = dataBean.getMy_pos();
				CarFoundPoint my_pos_ = new CarFoundPoint();
				my_pos_.setPoint_x(my_pos_pb.getX());
				my_pos_.setPoint_y(my_pos_pb.getY());
				findCarHost.carFoundBean.setMy_pos(my_pos_);// 坐标
				// ======车的位置
				PointBean car_pos_pb = dataBean.getCar_pos();
				CarFoundPoint car_pos_ = new CarFoundPoint();
				car_pos_.setPoint_x(car_pos_pb.getX());
				car_pos_.setPoint_y(car_pos_pb.getY());
				findCarHost.carFoundBean.setCar_pos(car_pos_);// 坐标
				// ======path
				List<PointBean> dataPt = dataBean.getPath();// 路线
				// An empty path leaves the bean's path unset.
				if (dataPt.size() > 0) {
					for (int j = 0; j < dataPt.size(); j++) {
						PointBean pointBean = dataBean.getPath().get(j);
						CarFoundPoint cFoundPoint = new CarFoundPoint();
						cFoundPoint.setPoint_x(pointBean.getX());
						cFoundPoint.setPoint_y(pointBean.getY());
						path_points.add(cFoundPoint);
					}
					findCarHost.carFoundBean.setPath(path_points);// 路线
				}
				//优惠券信息
				List<CouponBean> coupons = dataBean.getCoupons();
				// The host list is cleared and refilled in place; coupon_ids is only appended to
				// here.
				findCarHost.listsCoupon.clear();
				if (coupons.size() > 0) {
					for (int i = 0; i < coupons.size(); i++) {
						CouponBean c = dataBean.getCoupons().get(i);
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
				}
                // With is_on false, the bean is kept but gets no coupon list or no2d, and no
                // message is posted.
                if (findCarHost.is_on) {
					findCarHost.carFoundBean.setCouponList(findCarHost.listsCoupon);
					findCarHost.carFoundBean.setNo2d(no2dValue);// 车的固定编号
					findCarHost.myHandler.sendEmptyMessage(2);
                }
			} else {
				// Areas differ: the car's area text goes to carShow with code 1.
				findCarHost.carShow(car_area, 1);
			}
		} else if ("32".equals(curResStatus)) {// 您与自己的爱车不在同一停车场
			findCarHost.carShow("您与自己的爱车不在同一停车场", 2);
		}
	}
};
