/*
 * Error details as code and message strings, exposed through getters only.
 */
package com.dratavik.app.model.response;

public class ErrorInfo {
	protected String code;
	protected String message;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
}
