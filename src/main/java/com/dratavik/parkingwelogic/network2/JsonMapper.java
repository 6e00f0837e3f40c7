/*
 * Builds an object of the given class from a JSON string by reflection: it creates the instance,
 * then fills each own or inherited field whose name is a key in the JSON. JSON arrays fill Java
 * arrays or List fields. Nested objects, and list elements whose types are not primitive or
 * java.*, are parsed recursively with the new bean as parent. Primitive and java.* fields are
 * converted from the JSON value. Any exception is printed and the result is null.
 */
package com.dratavik.parkingwelogic.network2;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName JsonMapper
 * @Description Json解析为普通类对象(注：切勿使用java,javax等系统类做父类，强行使用会解析错误!)
 * 
 * 
 */
public class JsonMapper {

	/**
	 * 解析json字符串为JavaBean
	 * 
	 * @param json
	 *            json字符串
	 * @param cls
	 *            JavaBean的类型
	 * @param parent
	 *            Java对象内部类所在的外层类对象引用，若类不是内部类可以传入null
	 * @return 解析json字符串出错时，返回null;使用者可根据传入的class来判断应该强转成何种类型
	 */
	public static Object parseJson(String json, Class<?> cls, Object parent) {

		Field[] fields;
		Object bean = null;
		try {

			// The switch compares the whole modifier set, so only a member class with exactly
			// private, static, or public static takes those cases. Any other set, such as public
			// alone, uses the first public constructor with parent as the enclosing instance.
			if (cls.isMemberClass()) {

				Constructor<?>[] conArr; // 内部类构造器的数组
				int modifiers = cls.getModifiers();
				switch (modifiers) {
				case Modifier.PRIVATE:
					conArr = cls.getDeclaredConstructors();
					Constructor<?> conProtected = conArr[0];
					conProtected.setAccessible(true);

					bean = conProtected.newInstance(parent);
					break;

				case Modifier.STATIC:

				case Modifier.PUBLIC | Modifier.STATIC:

					Constructor<?> conStatic = cls.getDeclaredConstructor();
					conStatic.setAccessible(true);
					bean = conStatic.newInstance();
					break;

				default:

					bean = cls.getConstructors()[0].newInstance(parent);
					break;
				}

			} else {
				bean = cls.newInstance();
			}

			if (null == bean) {
				return bean;
			}

			String fieldName;
			JSONObject jsonObj = new JSONObject(json);

			fields = ReflectUtils.getAllFields(cls);
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				field.setAccessible(true); // 若字段是私有的，则需要加上这一句，否则抛访问异常

				fieldName = field.getName();
				Object value;

				// Fields without a matching key keep their initial values, and keys without a
				// matching field are ignored.
				if (jsonObj.has(fieldName)) {

					value = jsonObj.opt(fieldName);

					if (JSONObject.NULL == value) {
						field.set(bean, null);
						continue;

					} else if (value instanceof JSONArray) {

						JSONArray jsonArray = ((JSONArray) value);

						if (field.getType().isArray()) {

							Object values = Array.newInstance(field.getType()
									.getComponentType(), jsonArray.length());
							for (int j = 0; j < jsonArray.length(); j++) {

								// Elements are stored unconverted. A JSON number fits an int[],
								// but a JSON string into an int[] throws, and the whole parse
								// returns null.
								Array.set(values, j, jsonArray.opt(j));
							}

							field.set(bean, values);
							continue;
						} else {

							ParameterizedType pt;
							Type[] types;
							Type type;
							Class<?> actualType;
							// 获取字段上的泛型
							pt = (ParameterizedType) field.getGenericType();
							// 获取泛型中的实际类型的数组
							types = pt.getActualTypeArguments();
							// 获取实际类型
							type = types[0];
							actualType = (Class<?>) type;
							List<Object> valueList = new ArrayList<Object>();
							for (int j = 0; j < jsonArray.length(); j++) {

								if (actualType.isPrimitive()
										|| actualType.getName().contains("java.")) {

									Object valueObj = jsonArray.opt(j);

									valueList.add(valueObj);

								} else {

									String nestedJson = jsonArray.optString(j);
									Object valueObj = nestedJson == null ? null
											: parseJson(nestedJson, actualType,
													bean);

									valueList.add(valueObj);
								}
							}

							field.set(bean, valueList);
							continue;
						}

					} else {
						Class<?> fieldType = field.getType();

						if (fieldType.isPrimitive()
								|| fieldType.getName().contains("java.")) {

							// 字符串除外，其它值类型对应的类型包装类都能通过System.out.println(obj.getClass().getName())查看字段属性对应的包装类

							if (fieldType == String.class) {

								value = String.valueOf(value);

							} else if (fieldType == int.class) {

								// Accepts a JSON number or a numeric string. The number 3.7
								// becomes 3, while the string 3.7 throws NumberFormatException and
								// ends the parse with null.
								value = value instanceof Number ? ((Number) value)
										.intValue() : Integer.valueOf(
										String.valueOf(value)).intValue();

							} else if (fieldType == Integer.class) {
								// jsonObject的字段值可能为null
								value = JSONObject.NULL == value ? null
										: Integer.valueOf(String
												.valueOf(value));

							} else if (fieldType == double.class) {

								value = Double.valueOf(String.valueOf(value))
										.doubleValue();

							} else if (fieldType == Double.class) {

								value = JSONObject.NULL == value ? null : Double
										.valueOf(String.valueOf(value));

							} else if (fieldType == float.class) {

								value = Float.valueOf(String.valueOf(value))
										.floatValue();

							} else if (fieldType == Float.class) {

								value = JSONObject.NULL == value ? null : Float
										.valueOf(String.valueOf(value));

							} else if (fieldType == long.class) {

								value = Long.valueOf(String.valueOf(value))
										.longValue();

							} else if (fieldType == Long.class) {

								value = JSONObject.NULL == value ? null : Long
										.valueOf(String.valueOf(value));

							} else if (fieldType == boolean.class) {

								// Requires a JSON true or false; any other value throws
								// ClassCastException.
								value = ((Boolean) value).booleanValue();

							} else if (fieldType == Boolean.class) {

								value = JSONObject.NULL == value ? null
										: Boolean
												.valueOf(String.valueOf(value));

							}

							field.set(bean, value);

						} else {

							// Expects a nested JSON object and parses it with this bean as parent;
							// any other kind of value throws ClassCastException.
							JSONObject jo = (JSONObject) value;
							Class<?> actualType = fieldType;
							Object valueObj = jo == null ? null : parseJson(
									jo.toString(), actualType, bean);
							field.set(bean, valueObj);

							continue;
						}
					}
				}
			}

			return bean;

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
}
