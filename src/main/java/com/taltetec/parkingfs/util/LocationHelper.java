/*
 * Shared holder for a location client. Calling init() creates the client, stores the callback and
 * registers a LocationReceiver. Calling requestLocation() starts the client if needed and asks for
 * a fix. The receiver stops the client on each result and forwards it to the stored callback.
 * init() must therefore come before requestLocation(), which does nothing while client is null.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.taltetec.parkingfs.map.MapNaviManager;

public class LocationHelper {
	private static LocationHelper instance;
	LocationClient client;
	/**
	 * Built with the holder itself so the receiver can reach client and callback.
	 */
	private BDLocationListener listener = new LocationReceiver(this);
	LocationCallback callback;

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * Returns instance so calls can be chained after getInstance(). Calling it again creates a new
	 * client and registers the same listener on it.
	 */
	public LocationHelper init(Context context, LocationCallback callback) {
		initClient(context);// 初始定位
		this.callback = callback;
		client.registerLocationListener(listener);
		return instance;
	}

	public void initClient(Context context) {
		client = MapNaviManager.getInstance().createLocationClient(context);
	}

	public void requestLocation() {
		if (client != null) {
			if (!client.isStarted()) {
				client.start();
			}
			client.requestLocation();
		}
	}

	public interface LocationCallback {
		void onLocationReceived(BDLocation location);

		void onLocationFailed();
	}
}
