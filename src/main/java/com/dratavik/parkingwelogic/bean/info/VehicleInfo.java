/*
 * Serializable holder for a vehicle's number, type, frame number and engine number, each a String
 * behind a plain getter and setter.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

public class VehicleInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies loadable across compatible class edits;
	 * getSerialversionuid just returns this constant.
	 */
	private static final long serialVersionUID = 7527406560173871585L;
	private String car_number;
	private String car_type;
	private String car_frame_num;
	private String engine_number;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCar_frame_num() {
		return car_frame_num;
	}

	public String getCar_number() {
		return car_number;
	}

	public String getCar_type() {
		return car_type;
	}

	public String getEngine_number() {
		return engine_number;
	}

	public void setCar_frame_num(String car_frame_num) {
		this.car_frame_num = car_frame_num;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}

}
