/*
 * Names each remote call and resolves it to an endpoint. Two-argument constants pair a SOAP method
 * name with a service port path under the tspUrl prefix, and one-argument constants hold only a
 * path under clwUrl. HttpTask and SoapTask call buildUrl, and SoapTask also joins getNamespace and
 * getMethodName into the SOAP action.
 */
package com.dratavik.app.callback;

public enum Operation {
	findCar4SInfoListByCoordinates("findCar4SInfoListByCoordinates", "Car4ServiceImplPort"), 
	findNearbySinopec("findNearbySinopec", "TourServiceImplPort"),
	findElecEyeInfo("elecEyeService/findElecEyeInfo"), 
	findCameraInfo("areaVideoService/findCameraInfo"), 
	findSzCameraInfo("areaVideoService/findSzCameraInfo"), 
	queryIllegalInfo("queryIllegalInfo", "TourServiceImplPort"),
	getAllRoadSeedStatus("getAllRoadSeedStatus", "SpeedWayServiceImplPort");
	/**
	 * Instance field initializers run before each constructor body, so both prefixes are already
	 * set when a constructor copies one into baseUrl.
	 */
	private String tspUrl = com.taltetec.parkingfs.PathAddress.getUrlPath() + "/tsp-api-jax-ws/";
	private String clwUrl = com.taltetec.parkingfs.PathAddress.getUrlPath() + "/Clw-Partner-Api/services/";
	private String serviceNamespace = "http://impl.services.biz.richinfo.cn/";
	private String baseUrl;
	private String path;
	private String methodName;

	/**
	 * methodName stays null here, so getMethodName returns null for these constants.
	 */
	private Operation(String bicp) {
		this.baseUrl = clwUrl;
		this.path = bicp;
	}

	private Operation(String signal, String impl) {
		this.baseUrl = tspUrl;
		this.methodName = signal;
		this.path = impl;
	}

	public String buildUrl() {
		return new StringBuilder(this.baseUrl).append(this.path).toString();
	}
	
	public String getNamespace(){
		return this.serviceNamespace;
	}
	
	public String getMethodName(){
		return this.methodName;
	}
}
