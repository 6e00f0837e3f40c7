/*
 * Opens ParkingPicPage when the charging pile photo is tapped. It passes the activity's
 * thumbImgUrl as the "imgUrl" extra, reaching the activity through the ChargingPileImageCallback
 * that created this listener after a successful image load.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            ChargingPileImageCallback, ChargingPileDetailActivity

class ChargingPileImageClickListener
    implements View.OnClickListener
{

    ChargingPileImageClickListener(ChargingPileImageCallback chargingpileimagecallback)
    {
        super();
        callback = chargingpileimagecallback;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(callback.activity, ParkingPicPage.class);
        // The URL is read at click time, so whatever thumbImgUrl holds when the photo is tapped is
        // what the viewer receives.
        intent.putExtra("imgUrl", callback.activity.thumbImgUrl);
        LogUtils.v((new StringBuilder("--imgUrl--\uFF1A ")).append(callback.activity.thumbImgUrl).toString());
        callback.activity.startActivity(intent);
    }

    final ChargingPileImageCallback callback;
}
