/*
 * Handles the locate-car reply for FindCarIntroducePage on an ActivityHandler bound to the given
 * activity. handleMessage casts message.obj to LocatecarPeekRespBean. With status 0, it branches
 * on locate_status to hide the loading layout and/or call the page's ToFindCarMethodOne. Any other
 * status shows the server message and closes the page. onMessage handles the failure path: it
 * shows a timeout or no-network toast and also closes the page.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.LocatecarPeekRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            FindCarIntroducePage

class FindCarCallback extends ActivityHandler
{

    FindCarCallback(FindCarIntroducePage findcarintroducepage, Activity activity)
    {
        super(activity);
        page = findcarintroducepage;
    }

    public void checkActivityAlive()
    {
        super.checkActivityAlive();
    }

    public void onMessage(String pMessage)
    {
        super.onMessage(pMessage);
        // isNoNetwork() picks the message: when it is false a network was present, so the failure
        // is reported as a timeout instead.
        if(!SettingsStore.isNoNetwork())
        	ToastUtils.showToast(R.string.network_timeout, page);
        else
        	ToastUtils.showToast(R.string.no_network, page);
        // The page is finished in both branches, so a failed request always leaves this screen.
        page.finish();
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        LocatecarPeekRespBean resp =(LocatecarPeekRespBean)message.obj;
        // A non-zero status skips locate_status and closes the page.
        if(resp.getStatus() == 0)
        {
        	LogUtils.v((new StringBuilder("locate_status：")).append(resp.getLocate_status()).toString());
        	// Cases: 0 only hides the loading layout; 1 calls ToFindCarMethodOne(resp, false) and
        	// leaves the loading layout as it is; 2 hides loading, then calls it with true. Any
        	// other value does nothing, so the loading layout stays visible.
        	switch(resp.getLocate_status()) {
        	case 0:
        		page.app_loading_layout.setVisibility(8);
        		break;
        	case 1:
        		page.ToFindCarMethodOne(resp, false);
        		break;
        	case 2:
        		page.app_loading_layout.setVisibility(8);
        		page.ToFindCarMethodOne(resp, true);
        		break;
        	default:
        		break;
        	}
        }else {
	        	// Shown with the application instance rather than the page, which is finished just
	        	// after.
	        	ToastUtils.showToast(resp.getMessage(), PWApp.getInstance());
		        page.app_loading_layout.setVisibility(8);
		        page.finish();
        }
        
    }
    
    final FindCarIntroducePage page;
}
