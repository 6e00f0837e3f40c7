/*
 * Cancel listener for a dialog that keeps a reference to the search page passed to its
 * constructor.
 */
package com.taltetec.parkingfs.ui.search;

import android.content.DialogInterface;

/**
 * dialog取消监听器
 * 
 * */
class CancelListener implements DialogInterface.OnCancelListener {
	
	CancelListener(SearchPage page){
		this.page = page;
	}
	
	final SearchPage page;

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

}
