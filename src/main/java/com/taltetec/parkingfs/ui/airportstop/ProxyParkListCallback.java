/*
 * Receives the proxy park list response for AirportStopActivity and reports the outcome to its
 * handler as message 0.
 */
package com.taltetec.parkingfs.ui.airportstop;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ProxyparkinfolistRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class ProxyParkListCallback extends LogicCallback<ProxyparkinfolistRespBean> {
	final AirportStopActivity activity;

	ProxyParkListCallback(AirportStopActivity activity) {
		this.activity = activity;
	}

	public void handleProxyParkList(
			ProxyparkinfolistRespBean proxyparkinfolistRespBean) {
		// Only a zero status with a non-null, non-empty list replaces activity.list and posts
		// message 0. Any other response sends nothing, so the previous list and views stay as they
		// are.
		if (proxyparkinfolistRespBean.getStatus() == 0
				&& proxyparkinfolistRespBean.getProxyparkinglist() != null
				&& proxyparkinfolistRespBean.getProxyparkinglist().size() != 0) {
			activity.list = proxyparkinfolistRespBean.getProxyparkinglist();
			activity.handler
					.sendEmptyMessage(Integer.valueOf(0).intValue());
		}
	}

	@Override
	public void onError(int errCode, String errorInfo) {
		super.onError(errCode, errorInfo);
		// Message 0 is still sent on error, so the handler shows the list it already holds, or the
		// no_msg view if that list is empty.
		activity.handler.sendEmptyMessage(Integer.valueOf(0).intValue());
	}

	@Override
	public void onSuccess(ProxyparkinfolistRespBean beanInterface) {
		ProxyparkinfolistRespBean respBean = (ProxyparkinfolistRespBean) beanInterface;
		handleProxyParkList(respBean);
	}
}
