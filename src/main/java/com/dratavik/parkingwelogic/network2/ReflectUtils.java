/*
 * Collects a class's declared fields, including private and static ones, followed by those of each
 * superclass, stopping before Object.
 */
package com.dratavik.parkingwelogic.network2;

import java.lang.reflect.Field;

/**
 * 
 * 反射工具类
 * 
 *
 */
public class ReflectUtils {

	public static Field[] getAllFields(Class<?> cls) {
		Field[] superC, currClassFields = cls.getDeclaredFields();
		superC = new Field[0];
		Class<?> clazz = cls.getSuperclass();
		if (clazz != Object.class) {
			superC = getAllFields(clazz);
		}
		// Own fields come first, then the superclass chain, so for B extends A the result is B's
		// fields, then A's.
		Field[] all = new Field[currClassFields.length + superC.length];
		System.arraycopy(currClassFields, 0, all, 0, currClassFields.length);
		System.arraycopy(superC, 0, all, currClassFields.length, superC.length);
		return all;
	}

}
