/*
 * Click handler for the offline map list icons. It reads the CityTaskState tag that
 * OfflineMapListAdapter attaches to a row's icons, and the tag's paused and downloading values
 * choose the action. With paused 0 a click either starts a download, after network checks, or
 * pauses it. With paused 1 a click shows the download or delete dialog. Views with no tag, or with
 * a tag that has no city item, are ignored.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.map.MapNaviManager;

/**
 * 子项点击监听器
 */
class OfflineMapItemClickListener implements View.OnClickListener {
	final OfflineMapActivity	offlineActivity;

	OfflineMapItemClickListener ( OfflineMapActivity offlineActivity ) {
		this.offlineActivity = offlineActivity;
	}

	@Override
	public void onClick ( View v ) {
		LogUtils.i( "---onClick" );
		OfflineMapActivity.CityTaskState cityTaskState = (OfflineMapActivity.CityTaskState) v.getTag();
		if ( cityTaskState != null ) {
			MapNaviManager.OfflineCityItem cityItem = cityTaskState.cityHolder;
			if ( cityItem != null ) {
				LogUtils.i( "cityId:" + this.offlineActivity.currentOfflineMapOptions.getIconResId( cityItem ) );
				int type = cityTaskState.paused; //卸载 暂停 开始
				int downloading = cityTaskState.downloading;
				LogUtils.i( "type:" + type + ";status:" + downloading );

				// Pause-icon tags carry paused 0 and remove or download icon tags carry paused 1,
				// so type says which icon was clicked.
				switch ( type ) {
				case 0:
					if ( downloading == 0 ) {
						if ( !NetworkUtils.isNetworkAvailable( this.offlineActivity ) )
							this.offlineActivity.showNoNetworkDialog();
						else if ( NetworkUtils.getNetworkType( this.offlineActivity ) != 4 ) // 4: WIFI
							this.offlineActivity.showNotWifiDialog( cityItem );
						else
							this.offlineActivity.start( cityItem );  //开始
					}else{
						 this.offlineActivity.pause( cityItem );  //暂停
					}
					
					break;
				case 1:
					// With downloading 0 the dialog starts a download or an update, so the network
					// must be available and of type 4 first. With downloading 1, the delete case,
					// the dialog opens with no network check.
					if ( downloading == 0 ) {
						if ( !NetworkUtils.isNetworkAvailable( this.offlineActivity ) ) {
							this.offlineActivity.showNoNetworkDialog();
							break;
						}
						if ( NetworkUtils.getNetworkType( this.offlineActivity ) != 4 ) { // 4: WIFI
							this.offlineActivity.showNotWifiDialog( cityItem );  //网络不是WIFI
							break;
						}
					}
					this.offlineActivity.showDownDelDialog( downloading, cityItem );
					break;
				default:
					break;
				}
			}
		}
	}
}
