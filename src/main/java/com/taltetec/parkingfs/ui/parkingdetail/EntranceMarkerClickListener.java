/*
 * Opens PanoramaActivity at the position of a tapped marker on EntranceMapActivity's Baidu map.
 * When no network is available, it only shows the no_network toast. Otherwise it sends the
 * marker's coordinates both as a two-element array and as separate latitude and longitude extras.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            EntranceMapActivity

class EntranceMarkerClickListener
    implements BaiduMap.OnMarkerClickListener
{

    EntranceMarkerClickListener(EntranceMapActivity entrancemapactivity)
    {
        super();
        activity = entrancemapactivity;
    }

    public boolean onMarkerClick(Marker marker)
    {
        // The network check comes first, so the panorama screen is never started while offline.
        if (!AppUpdateHelper.isNetworkAvailable(activity))
        {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_network), activity);
        } else
        {
            // The marker's own position is used, so each marker opens the panorama at its own
            // location.
            LatLng latlng = marker.getPosition();
            Intent intent = new Intent(activity, PanoramaActivity.class);
            // Ordered {lat, lng} for "nav_gp". "Lng" and "Lat" carry the same values separately.
            double navPoint[] = {
                latlng.latitude, latlng.longitude
            };
            intent.putExtra("nav_gp", navPoint);
            intent.putExtra("Lng", latlng.longitude);
            intent.putExtra("Lat", latlng.latitude);
            activity.startActivity(intent);
        }
        // Returns false in both branches, whether or not the panorama was started.
        return false;
    }

    final EntranceMapActivity activity;
}
