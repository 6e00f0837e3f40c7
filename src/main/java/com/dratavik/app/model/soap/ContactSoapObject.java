/*
 * Adds no fields, so its SOAP properties come only from FieldHelper's result.
 */
package com.dratavik.app.model.soap;

public class ContactSoapObject extends ReflectSoapObject {
	public ContactSoapObject(){};
}
