/*
 * Opens ParkingPicPage when the parking photo is tapped. It passes the photo from the page's
 * detail object as the "imgUrl" extra, reaching the page through the ParkingImageCallback that
 * attached this listener.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            ParkingImageCallback, ParkingDetailPage

class ParkingImageClickListener
    implements View.OnClickListener
{

    ParkingImageClickListener(ParkingImageCallback parkingimagecallback)
    {
        super();
        callback = parkingimagecallback;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(callback.page, ParkingPicPage.class);
        // detail.getPhoto() is read at click time, so detail must be set on the page before the
        // photo can be tapped.
        intent.putExtra("imgUrl", callback.page.detail.getPhoto());
        // The log prints the page's imgUrl field, which is a separate value from the extra sent.
        LogUtils.v((new StringBuilder("--imgUrl--\uFF1A ")).append(callback.page.imgUrl).toString());
        callback.page.startActivity(intent);
    }

    final ParkingImageCallback callback;
}
