/*
 * Response base carrying an optional ErrorInfo; it has no setter here.
 */
package com.dratavik.app.model.response;

public class BaseResponse {

	private com.dratavik.app.model.response.ErrorInfo error;

	public com.dratavik.app.model.response.ErrorInfo getError() {
		return error;
	}
	
}
