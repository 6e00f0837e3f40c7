/*
 * Declares no fields, so the request body holds only Request's fields.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class GetAcctInfoRequest extends Request {
}
