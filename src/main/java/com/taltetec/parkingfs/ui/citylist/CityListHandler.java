/*
 * Builds the city list once message 0 arrives: it sets a CityNameAdapter over contactList and the
 * item click listener, then adds the overlay window and builds the letter index.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.R;

/**
 * 城市列表handler
 * 
 */
class CityListHandler extends Handler {
    final CityListActivity activity;

    CityListHandler(CityListActivity activity) {
        this.activity = activity;
    }



    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The adapter constructor sorts contactList in place, which initLetterList relies
                // on.
                activity.adapter = new CityNameAdapter(activity, R.layout.citylist_item,
                        activity.contactList);
                activity.listview.setAdapter(activity.adapter);
                activity.listview.setOnItemClickListener(activity.new ListItemClickListener());
                activity.initOverlay();
                // 初始化字母排序列表栏
                activity.initLetterList();
                break;

            default:
                break;
        }
    }

}
