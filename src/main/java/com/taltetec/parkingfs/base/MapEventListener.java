/*
 * Callbacks from the map presenter back to the screen: toasts, loading state, the bottom info
 * panel, and the start and end of locating.
 */
package com.taltetec.parkingfs.base;

import android.os.Bundle;

public interface MapEventListener {

	public void showToast(String msg);

	public void showLoadingView(boolean loading, String layerType);

	public <T> void showBottomInfoLayout(int size);

	public void setBottomIndex(int type);

	public void locationStart();

	public void locationStop(Bundle bundle);

}
