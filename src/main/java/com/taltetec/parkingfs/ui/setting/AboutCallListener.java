/*
 * Dialog button handler for AboutProduct. Button index 0 asks that screen to place the call, index
 * 1 only logs the cancellation, and any other index does nothing.
 */
package com.taltetec.parkingfs.ui.setting;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class AboutCallListener implements UtilDialog.ButtonCallback {
	final AboutProduct aboutProduct;

	AboutCallListener(AboutProduct target) {
		aboutProduct = target;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0:// 是
			aboutProduct.call();
			break;
		case 1:// 否
			LogUtils.v("取消拨打客服电话");
			break;
		}
	}
}
