/*
 * Shows short toasts through one shared Toast. The first call creates it with the given context.
 * Later calls only replace its text and duration, so a new message replaces the one on screen
 * instead of queuing. cancel hides it if one exists.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	static Toast toast = null;
	  
    /** 取消toast提示 */  
    public static void cancel() {  
        if (toast != null) {  
            toast.cancel();  
        }  
    }  
  
    /** 显示toast提示(资源文件) */  
    public static void showToast(int id, Context context) {  
    	if (toast == null) {  
            toast = Toast.makeText(context, id,Toast.LENGTH_SHORT);  
        } else {  
            // Once the toast exists, the context argument is ignored.
            toast.setText(id);  
            toast.setDuration(Toast.LENGTH_SHORT);  
        }  
        toast.show();  
    }  
  
    /** 显示toast提示(String) */  
    public static void showToast(String text, Context context) {  
        if (toast == null) {  
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);  
        } else {  
            toast.setText(text);  
            toast.setDuration(Toast.LENGTH_SHORT);  
        }  
        toast.show();  
    }  
}
