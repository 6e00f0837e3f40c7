/*
 * Holds the four violation-query inputs, each set through its own setter. They are exposed in the
 * same order as the Object-typed getters getArg1 to getArg4. getArg5 always returns null, and any
 * field that was never set also comes back as null.
 */
package com.dratavik.soap.client.request;

/**
 * Violation query arguments: arg1 plate (without its province character), arg2 engine number,
 * arg3 frame number, arg4 car type.
 */
public class QueryRequest {
	private String licenceNo;
	private String engineNo;
	private String carFrameNo;
	private String carType;

	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public void setCarFrameNo(String carFrameNo) {
		this.carFrameNo = carFrameNo;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public Object getArg1() {
		return licenceNo;
	}

	public Object getArg2() {
		return engineNo;
	}

	public Object getArg3() {
		return carFrameNo;
	}

	public Object getArg4() {
		return carType;
	}

	public Object getArg5() {
		return null;
	}
}
