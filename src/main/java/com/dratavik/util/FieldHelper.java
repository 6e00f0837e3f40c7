/*
 * Gathers a class's declared fields and, by recursion, those of each superclass below Object, with
 * the class's own fields first.
 */
package com.dratavik.util;

import java.lang.reflect.Field;

public class FieldHelper {
	/**
	 * 获得该类的所有属性，包括父类
	 * 
	 * @param clazz
	 */
	public static Field[] getAllFields(Class<?> clazz) {
		Field[] fields = clazz.getDeclaredFields();
		Field[] superFidles = new Field[0];

		Class<?> superClass = clazz.getSuperclass();
		if (!Object.class.equals(superClass) && !superClass.isPrimitive()) {
			superFidles = getAllFields(superClass);
		}
		// Example: 2 own fields plus 3 inherited give an array of 5, with the own fields at
		// indexes 0 and 1.
		Field[] allFields = new Field[fields.length + superFidles.length];
		System.arraycopy(fields, 0, allFields, 0, fields.length);
		System.arraycopy(superFidles, 0, allFields, fields.length,
				superFidles.length);
		return allFields;
	}
}
