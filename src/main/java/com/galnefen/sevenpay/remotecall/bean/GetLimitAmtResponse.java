/*
 * Declares no fields of its own beyond those in Response.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class GetLimitAmtResponse extends Response {
}
