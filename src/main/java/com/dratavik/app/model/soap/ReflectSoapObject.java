/*
 * Exposes an object's fields to ksoap2 as SOAP properties by reflection: property index i is entry
 * i of FieldHelper.getAllFields(getClass()) for counting, naming, reading and writing alike. That
 * array's order therefore fixes the property order, and an index past its end throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dratavik.app.model.soap;

import com.dratavik.util.FieldHelper;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ReflectSoapObject implements KvmSerializable {

	@Override
	public Object getProperty(int index) {
		Field field = FieldHelper.getAllFields(getClass())[index];
		field.setAccessible(true);
		Object property = null;
		try {
			// Access failures are printed, and the property reads as null.
			property = field.get(this);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return property;
	}

	@Override
	public int getPropertyCount() {
		return FieldHelper.getAllFields(getClass()).length;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		Field field = FieldHelper.getAllFields(getClass())[index];
		field.setAccessible(true);
		info.type = field.getType();
		info.name = field.getName();
	}

	@Override
	public void setProperty(int index, Object value) {
		// A null value leaves the field unchanged; a value of the wrong type is printed and
		// dropped.
		if (value != null) {
			Field field = FieldHelper.getAllFields(getClass())[index];
			field.setAccessible(true);
			try {
				field.set(this, value);
			} catch (IllegalAccessException | IllegalArgumentException e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String arg0) {		
	}

}
