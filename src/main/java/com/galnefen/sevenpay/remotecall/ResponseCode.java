/*
 * Declaration order fixes ordinal(): SUCCESS 0, FAILURE 1, LOGIN_FAIL 2.
 */
package com.galnefen.sevenpay.remotecall;

/**
 * Return codes of the payment server; responses carry the name.
 */
public enum ResponseCode {
	SUCCESS, FAILURE, LOGIN_FAIL
}
