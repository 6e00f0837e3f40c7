/*
 * Passes a JavaScript call to one replaceable Java listener. javaFunction does nothing until a
 * listener is set.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.webkit.JavascriptInterface;

//用来设置相关的事件监听接口，用于接收js发过来的消息
public class JsInterface {
	private JsEventListener wvEnventPro=null;
	
	
	//JavaScript发过来的消息客户端响应事件
	@JavascriptInterface
	public void javaFunction(){
		if(wvEnventPro != null)
			wvEnventPro.onCloseRequested();
	}
	
	public void setWvClientClickListener(JsEventListener wvEnventPro){
		// A later call replaces the earlier listener.
		this.wvEnventPro=wvEnventPro;
	}
	public interface JsEventListener{
		public void onCloseRequested();
	}

}
