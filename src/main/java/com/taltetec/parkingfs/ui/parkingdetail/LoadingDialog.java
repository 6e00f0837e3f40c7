/*
 * Dialog themed with ImageloadingDialogStyle that sets the loading_dialog layout in onCreate, so
 * the layout is applied when the dialog is first shown.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.taltetec.parkingfs.R;

public class LoadingDialog extends Dialog
{

	public LoadingDialog(Context context)
	{
		super(context, R.style.ImageloadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
	}
}
