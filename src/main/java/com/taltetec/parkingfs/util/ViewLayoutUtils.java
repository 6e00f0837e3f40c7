/*
 * Sets view widths as fractions of the screen width stored in the INIT preferences, using 800 when
 * none is stored. The shorter overloads default the multiple to 1 and the extra dp to 0.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

public class ViewLayoutUtils {
	public static void setWidthRatio(Context context,View v,int ratio) {
		setWidthRatio(context, v, ratio, 1);
	}
	public static void setWidthRatio(Context context,View v,int ratio,int multiple) {
		setWidthRatio(context, v, ratio, multiple, 0);
	}
	public static void setWidthRatio(Context context,View v,int ratio,int multiple,int addDip) {
		ViewGroup.LayoutParams params=v.getLayoutParams();
		// Integer division comes before multiplication; for example, 720 / 7 * 2 gives 102 * 2 =
		// 204, not 205.7. The view must already have layout params.
		params.width=PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 800)/ratio*multiple+DensityUtil.dipToPx(context, addDip);
		v.setLayoutParams(params);
	}

	public static void setWidth(Context context,View v,int width){
		ViewGroup.LayoutParams params=v.getLayoutParams();
		params.width=width;
		v.setLayoutParams(params);
	}
}
