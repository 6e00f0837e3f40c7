/*
 * Base fragment that ties itself to its hosting activity for back handling. onCreate requires the
 * activity to implement BackHandledInterface and keeps a reference to it. Each onStart then
 * registers this fragment with the activity, so the fragment started most recently is the last one
 * registered.
 */
package com.galnefen.sevenpay.ui.back;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BackHandledFragment extends Fragment {

	/**
	 * Assigned in onCreate, so it is set before onStart uses it.
	 */
	protected BackHandledInterface backHandler;

	public abstract boolean handleBackPressed();

	public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		} else {
			this.backHandler = (BackHandledInterface) getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		this.backHandler.registerBackHandler(this);
	}
}
