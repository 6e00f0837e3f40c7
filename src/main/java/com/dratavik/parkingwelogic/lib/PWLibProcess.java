/*
 * Builds an image address by appending every field of a condition object, own and inherited, as
 * name=value query pairs, then passes it to ImageLoader for display in the view.
 */
package com.dratavik.parkingwelogic.lib;

import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.network2.ReflectUtils;

import java.lang.reflect.Field;

public class PWLibProcess {

	protected void processImg(View view, String thumbnailUrl, Object condition, BitmapDisplayConfig config,
			DefaultBitmapLoadCallBack<View> bitmapLoadCallBack) {
		Field[] fields = ReflectUtils.getAllFields(condition.getClass());
		Field field;
		StringBuilder paramsBuilder = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			field = fields[i];
			field.setAccessible(true);
			// 第一个参数加?,后面都加&
			paramsBuilder.append(i == 0 ? "?" : "&");
			// 字段名
			paramsBuilder.append(field.getName() + "=");
			// 字段值
			try {
				// The value is written with its toString form; a null field appears as the text
				// null, e.g. ?id=3&name=null. If reading fails, the name is still written with
				// nothing after the equals sign.
				paramsBuilder.append(field.get(condition));
			} catch (IllegalAccessException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// 最后拼接完整的URL地址
		String uri = thumbnailUrl + paramsBuilder.toString();
		LogUtils.i("---uri:" + uri + ";bitmapLoadCallBack:" + (bitmapLoadCallBack == null));
		ImageLoader.getInstance(view.getContext())
				.display(view, uri, config, bitmapLoadCallBack);
	}

}
