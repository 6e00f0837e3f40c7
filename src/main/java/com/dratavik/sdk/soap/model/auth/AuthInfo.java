/*
 * A ReflectSoapObject subclass that holds only four private strings and has no accessors of its
 * own.
 */
package com.dratavik.sdk.soap.model.auth;

import com.dratavik.app.model.soap.ReflectSoapObject;

/**
 * SOAP auth header (arg0): property 0 app id, 1 app secret, 2 signature, 3 timestamp.
 */
public class AuthInfo extends ReflectSoapObject {
	private String appId;
	private String appSecret;
	private String sign;
	private String timestamp;
}
