/*
 * Handles the bound-car query result for the pay fragment: it refills the fragment's car list and
 * reports to the fragment's handler with message 0 (cars found), 1 (none bound) or -1 (error
 * status or failed request).
 */
package com.taltetec.parkingfs.ui.fragment;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

import java.util.ArrayList;

class CarQueryCallback extends LogicCallback<CarManageQueryRespBean> {

	final PayCarFSFragment fragment;

	CarQueryCallback(PayCarFSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(CarManageQueryRespBean logicbean) {
		handleQueryResult((CarManageQueryRespBean) logicbean);
	}

	@Override
	public void onError(int errCode, String errMsg) {
		fragment.handler.sendEmptyMessage(-1);
	}

	public void handleQueryResult(CarManageQueryRespBean queryReqBean) {

		if (queryReqBean.getStatus() == 0) {

			// Created on first use and cleared afterwards, so each query replaces the previous
			// cars instead of appending to them.
			if (fragment.carInfoList == null) {
				fragment.carInfoList = new ArrayList<CarInfo>();
			} else {

				fragment.carInfoList.clear();
			}

			if (queryReqBean.getInfoTotal() > 0) {
				fragment.carInfoList.addAll(queryReqBean.getCarInfoList());

				fragment.handler.sendEmptyMessage(0);
			} else {
				fragment.handler.sendEmptyMessage(1);
				
			}
		
		} else {
			fragment.handler.sendEmptyMessage(-1);

		}

	}

}
