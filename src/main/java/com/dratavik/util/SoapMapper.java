/*
 * Fills a new instance of a class from a ksoap2 SoapObject by matching each field name, inherited
 * fields included, to a property of that name. Nested SoapObjects recurse through parseSoap,
 * either into the field's own type or, for List fields, into each child typed by the list's
 * generic argument. Plain values are converted from their text by setFieldValue or
 * convertListValue.
 */
package com.dratavik.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/*
 * 反序列化SoapObject
 */
public class SoapMapper {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T parseSoap(Object obj, Class<T> clazz)
			throws IllegalAccessException, InstantiationException {
		Object newClazz = clazz.newInstance();
		Field[] childFields = FieldHelper.getAllFields(clazz);
		SoapObject rootObj = (SoapObject) obj;
		mark: for (int i = 0; i < childFields.length; i++) {
			Field field = childFields[i];
			field.setAccessible(true); // 设置些属性是可以访问的
			String property = field.getName();
			Class fieldClazz = field.getType();

			// A SoapObject without properties yields null for the whole object; because the check
			// sits inside the loop, a class with no fields still returns an empty instance.
			if (rootObj.getPropertyCount() == 0) {
				return (T) null;

			}
			Object soapValue = null;
			// Fields with no matching property are set to null.
			if (rootObj.hasProperty(property)) {
				soapValue = rootObj.getProperty(property);
			}
			if (soapValue == null) {
				field.set(newClazz, soapValue);
			} else if (soapValue instanceof SoapObject) {
				SoapObject childObj = (SoapObject) soapValue;
				if (fieldClazz

				.equals(List.class)) {
					int count = childObj.getPropertyCount();
					// An empty list property gives null, not an empty list.
					if (count == 0) {
						field.set(newClazz, null);
						continue mark;
					}
					ParameterizedType type = (ParameterizedType) field
							.getGenericType();
					Class dataListClazz = (Class) type
							.getActualTypeArguments()[0];
					List dataList = new ArrayList<Object>();
					for (int k = 0; k < count; k++) {
						// List children are read by index, so their property names are ignored.
						Object dataObj = childObj.getProperty(k);
						Object object;
						if (dataObj instanceof SoapObject) {
							object = parseSoap(dataObj, dataListClazz);
						} else {
							object = convertListValue(dataObj, dataListClazz);
						}
						dataList.add(object);
					}
					field.set(newClazz, dataList);
				} else {
					Object object = parseSoap(soapValue, fieldClazz);
					field.set(newClazz, object);
				}
			} else if (soapValue instanceof SoapPrimitive) {
				setFieldValue(field, newClazz, ((SoapPrimitive) soapValue)
						.getValue());
			}

		}
		return (T) newClazz;
	}

	@SuppressWarnings("rawtypes")
	private static Object convertListValue(Object value, Class clazz) {
		if (value == null) {
			return null;
		}
		Object raw = value instanceof SoapPrimitive ? ((SoapPrimitive) value)
				.getValue() : value;
		String text = String.valueOf(raw);
		// Only String, Integer and Float element types are converted; other element types keep the
		// raw value.
		if (String.class.equals(clazz)) {
			return text;
		} else if (Integer.class.equals(clazz)) {
			return Integer.valueOf(text);
		} else if (Float.class.equals(clazz)) {
			return Float.valueOf(text);
		}
		return raw;
	}

	@SuppressWarnings("rawtypes")
	private static void setFieldValue(Field field, Object object, Object value)
			throws IllegalAccessException {
		Object tmp = value;
		Class tmpClass = field.getType();
		String soapValue = String.valueOf(value);
		// Only String, Integer, Float, int and float fields are converted from text, e.g. "42"
		// into an int field gives 42; other types receive the raw primitive value.
		if (String.class.equals(tmpClass)) {
			tmp = soapValue;
		} else if (Integer.class.equals(tmpClass)) {
			tmp = Integer.valueOf(soapValue);
		} else if (Float.class.equals(tmpClass)) {
			tmp = Float.valueOf(soapValue);
		} else if (int.class.equals(tmpClass)) {
			tmp = Integer.valueOf(soapValue).intValue();
		} else if (float.class.equals(tmpClass)) {
			tmp = Float.valueOf(soapValue).floatValue();
		}

		field.set(object, tmp);
	}
}
