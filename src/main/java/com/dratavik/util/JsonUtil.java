/*
 * Converts between objects and org.json values by reflection over every field FieldHelper finds,
 * inherited ones included. toJson walks an object's fields, skips the enclosing-instance
 * reference, and hands each value with its declared type to toJsonValue. toJsonValue reboxes
 * numbers, turns strings, lists, arrays, maps and files into JSON forms, and recurses into toJson
 * for other objects. fromJson goes the other way: it builds an instance, then sets each field
 * whose name is a key in the JSON text, recursing for nested objects and list elements. Failures
 * print a stack trace; fromJson then returns null, while toJson stops and returns the fields
 * filled so far.
 */
package com.dratavik.util;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "rawtypes", "unchecked"})
public class JsonUtil {

	/**
	 * 将value按字段声明的类型clazz转换成json可用的值
	 */
	private static Object toJsonValue(Object value, Class clazz)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException, JSONException {
		// Wrapper types are rebuilt from the value's text, so a String "12" in an Integer field
		// becomes 12; null stays null.
		if (clazz == Integer.class) {
			if (value != null) {
				value = Integer.valueOf(String.valueOf(value));
			}
		} else if (clazz == Long.class) {
			if (value != null) {
				value = Long.valueOf(String.valueOf(value));
			}
		} else if (Float.class.equals(clazz)) {
			if (value != null) {
				value = Float.valueOf(String.valueOf(value));
			}
		} else if (clazz == Double.class) {
			if (value != null) {
				value = Double.valueOf(String.valueOf(value));
			}
		} else if (clazz == Boolean.class) {
			if (value != null) {
				value = Boolean.valueOf(String.valueOf(value));
			}
		} else if (clazz == String.class) {
			// A null String is written as an empty string rather than JSON null.
			value = value == null ? "" : String.valueOf(value);
		} else if (clazz.isPrimitive()) {
			if (clazz == int.class) {
				value = ((Integer) value).intValue();
			} else if (clazz == long.class) {
				value = ((Long) value).longValue();
			} else if (clazz == double.class) {
				value = ((Double) value).doubleValue();
			} else if (clazz == boolean.class) {
				value = ((Boolean) value).booleanValue();
			}
		} else if (clazz.isMemberClass()) {
			value = toJson(value);
		} else if (clazz == List.class || clazz == ArrayList.class) {
			JSONArray array = new JSONArray();
			if (value != null) {
				int size = (Integer) clazz.getMethod("size").invoke(value);
				Method getMethod = clazz.getMethod("get", int.class);
				for (int i = 0; i < size; i++) {
					Object childValue = getMethod.invoke(value, i);
					array.put(childValue == null ? null
							: toJsonValue(childValue, childValue.getClass()));
				}
			}
			value = array;
		} else if (clazz.isArray()) {
			JSONArray array = new JSONArray();
			if (value != null) {
				Object[] child = (Object[]) value;
				for (int i = 0; i < child.length; i++) {
					array.put(child[i] == null ? null
							: toJsonValue(child[i], child[i].getClass()));
				}
			}
			value = array;
		} else if (clazz == Map.class) {
			JSONObject object = new JSONObject();
			if (value != null) {
				// Keys become text through String.valueOf. Values are converted by their runtime
				// class, and a null value is written as JSON null.
				Map map = (Map) value;
				Set keySet = map.keySet();
				for (Object key : keySet) {
					Object valueChild = map.get(key);
					object.put(String.valueOf(key), valueChild == null ? JSONObject.NULL
							: toJsonValue(valueChild, valueChild.getClass()));
				}
			}

			value = object;
		} else if (clazz == File.class) {
			if (value != null) {
				value = ((File) value).getAbsolutePath();
			}
		} else {
			// JSONObject and JSONArray values are kept as they are; any other type goes through
			// toJson.
			if (clazz == JSONObject.class || clazz == JSONArray.class) {
			} else {
				value = toJson(value);
			}
		}
		return value;
	}

	/**
	 * 将json字符串result转换成clazz指定类型的对象，失败时返回null
	 * 
	 * @param obj 外部类对象
	 */
	public static Object fromJson(String result, Class<?> clazz,
			Object obj) {
		// Stays null until one of the constructor paths succeeds.
		Object newClazz = null;
		try {
			// Modifiers are compared whole: static, public static and private have their own
			// branch; any other combination takes the default branch.
			if (clazz.isMemberClass()) {
				// In the PRIVATE and default cases, obj is the sole constructor argument, which is
				// how an inner class receives its enclosing instance; static member classes use
				// their no-argument declared constructor.
				switch (clazz.getModifiers()) {
				case Modifier.STATIC:
				case Modifier.PUBLIC | Modifier.STATIC:
					Constructor c0 = clazz.getDeclaredConstructor();
					c0.setAccessible(true);
					newClazz = c0.newInstance();
					break;
				case Modifier.PRIVATE:
					Constructor[] c = clazz.getDeclaredConstructors();
					c[0].setAccessible(true);
					newClazz = c[0].newInstance(obj);
					break;
				default:
					newClazz = clazz.getConstructors()[0].newInstance(obj);
				}
			} else {
				// Top-level classes need a no-argument constructor reachable through
				// Class.newInstance.
				newClazz = clazz.newInstance();
			}
			if (newClazz != null) {
				JSONObject datasObject = new JSONObject(result);
				// Fields whose names are absent from the JSON keep the values the constructor gave
				// them.
				Field[] parentFields = FieldHelper.getAllFields(clazz);
				for (int i = 0; i < parentFields.length; i++) {
					Field field = parentFields[i];
					field.setAccessible(true);
					String propertyName = field.getName();
					String serverPropertyName = propertyName;
					if (datasObject.has(serverPropertyName)) {

						Object propertyValue = datasObject
								.opt(serverPropertyName);
						boolean isNull = JSONObject.NULL.equals(propertyValue);
						if (!isNull) {
							if (propertyValue instanceof JSONArray) {

								JSONArray jsonArray = (JSONArray) propertyValue;
								Class fieldClazz = field.getType();
								if (fieldClazz.isArray()) {

									// Elements are stored raw in an array of the field's type.
									Object fieldValue = Array.newInstance(fieldClazz
											.getComponentType(), jsonArray.length());
									for (int k = 0; k < jsonArray.length(); k++) {
										Object value = jsonArray.opt(k);
										Array.set(fieldValue, k, value);
									}
									field.set(newClazz, fieldValue);

								} else {
									// A non-array field receiving a JSON array is treated as a
									// generic List, and its first type argument decides how each
									// element is built.
									ParameterizedType type = (ParameterizedType) field
											.getGenericType();
									Class dataListClazz = (Class) type
											.getActualTypeArguments()[0];
									List dataList = new ArrayList();
									for (int k = 0; k < jsonArray.length(); k++) {
										Object object = null;
										Object value;
										// String elements are stored raw, so a JSON 5 in a
										// List<String> stays an Integer; wrapper types are parsed
										// from text, keeping JSON null as null.
										if (dataListClazz.isPrimitive()
												|| dataListClazz == String.class) {
											value = jsonArray.opt(k);
										} else if (dataListClazz == Integer.class
												|| dataListClazz == Long.class
												|| dataListClazz == Float.class
												|| dataListClazz == Double.class
												|| dataListClazz == Boolean.class) {
											value = jsonArray.isNull(k) ? null
													: toJsonValue(jsonArray.opt(k), dataListClazz);
										} else {
											// Other element types are parsed recursively from the
											// element's text, with the new instance as the outer
											// object; a failed element adds null to the list.
											String objStr = jsonArray.optString(k);
											value = fromJson(objStr, dataListClazz,
													newClazz);
										}
										object = value;
										dataList.add(object);
									}
									field.set(newClazz, dataList);
								}
							} else {
								Class<?> clazz1 = field.getType();
								// For java.* types, boolean is cast directly, so the JSON
								// value must already be a Boolean.
								if (clazz1.isPrimitive()
										|| clazz1.getName().contains("java.")) {

									// String fields take the text of any JSON value, e.g. 5
									// becomes "5"; primitive number fields go through Number, so
									// 3.7 in an int field gives 3.
									if (clazz1 == String.class) {
										propertyValue = String
												.valueOf(propertyValue);
									} else if (clazz1 == int.class) {
										propertyValue = ((Number) propertyValue)
												.intValue();
									} else if (clazz1 == Integer.class) {
										if (JSONObject.NULL.equals(propertyValue)) {
											propertyValue = null;
										} else {
											propertyValue = Integer
													.valueOf(String
															.valueOf(propertyValue));
										}
									} else if (clazz1 == double.class) {
										propertyValue = ((Number) propertyValue)
												.doubleValue();
									} else if (clazz1 == Double.class) {
										if (JSONObject.NULL.equals(propertyValue)) {
											propertyValue = null;
										} else {
											propertyValue = Double
													.valueOf(String
															.valueOf(propertyValue));
										}
									}else if (clazz1 == float.class) {
										propertyValue = ((Number) propertyValue)
												.floatValue();
									}else if (clazz1 == Float.class) {
										if (JSONObject.NULL.equals(propertyValue)) {
											propertyValue = null;
										} else {
											propertyValue = Float
													.valueOf(String
															.valueOf(propertyValue));
										}
									} else if (clazz1 == long.class) {
										propertyValue = ((Number) propertyValue)
												.longValue();
									} else if (clazz1 == Long.class) {
										if (JSONObject.NULL.equals(propertyValue)) {
											propertyValue = null;
										} else {
											propertyValue = Long
													.valueOf(String
															.valueOf(propertyValue));
										}
									} else if (clazz1 == boolean.class) {
										propertyValue = ((Boolean) propertyValue)
												.booleanValue();
									} else if (clazz1 == Boolean.class) {
										if (JSONObject.NULL.equals(propertyValue)) {
											propertyValue = null;
										} else {
											propertyValue = Boolean
													.valueOf(String
															.valueOf(propertyValue));
										}
									}
									field.set(newClazz, propertyValue);

								} else {
									// Fields of other types must hold a JSON object, which is
									// parsed recursively with the new instance available as the
									// outer object for inner classes.
									JSONObject object = (JSONObject) propertyValue;
									Object tmp = object == null ? null
											: fromJson(object.toString(),
													clazz1, newClazz);
									field.set(newClazz, tmp);
								}
							}
						} else {
							// A JSON null sets the field to null.
							field.set(newClazz, null);
						}
					}
				}
			}
			return newClazz;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static JSONObject toJson(Object obj) {

		// A null object gives null rather than an empty JSONObject.
		if (obj == null) {
			return null;
		}
		JSONObject array = new JSONObject();
		Field[] fields = FieldHelper.getAllFields(obj.getClass());
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				Class clazz = field.getType();
				String name = field.getName();
				Object value = field.get(obj);
				// Skips the field holding an inner class's enclosing instance, which would
				// otherwise serialize the outer object too.
				if (name.equals("this$0")) {
					continue;
				}
				// The declared field type, not the value's runtime class, picks the conversion.
				Object fieldValue = toJsonValue(value, clazz);
				array.put(name, fieldValue);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				// Any failure ends the whole loop, so later fields are left out of the result.
				break;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				break;
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				break;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				break;
			}
		}
		return array;
	}
}
