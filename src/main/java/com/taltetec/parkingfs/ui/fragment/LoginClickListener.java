/*
 * Click listener that opens the UserLogin screen, started from the pay fragment with its host
 * activity as the intent's context.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.taltetec.parkingfs.ui.loginandregister.UserLogin;

class LoginClickListener implements View.OnClickListener {

	final PayCarFSFragment fragment;
	LoginClickListener(PayCarFSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.startActivity(new Intent(fragment.getActivity(), UserLogin.class));
	}

}
