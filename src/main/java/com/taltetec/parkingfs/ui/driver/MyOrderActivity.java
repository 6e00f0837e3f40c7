/*
 * Shows the signed-in user's drive orders. onCreate sets the title and the top-right button, then
 * requests the list for the stored user id. DriveOrderListCallback owns the loading layout and
 * fills mListView when the reply arrives. Without a network no request is sent and only a toast is
 * shown, so the list stays empty until the screen is reopened.
 */
package com.taltetec.parkingfs.ui.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.DriveOrderListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Package-private so DriveOrderListCallback can set its adapter.
     */
    @ViewInject(R.id.listView)
    ListView mListView;
    @ResInject(id = R.string.my_order_title, type = ResType.String)
    private String title_str;

    /**
     * The left top button closes this screen. The right one opens CreateOrder on top without
     * closing this screen.
     */
    @OnClick({R.id.base_top_left_rl, R.id.base_top_right_rl})
    private void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.base_top_left_rl:
                finish();
                break;
            case R.id.base_top_right_rl:
                Intent intent = new Intent(this, CreateOrder.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_my_order);
        initView();
        getDriveOrder();
    }

    private void getDriveOrder() {
        if (!AppUpdateHelper.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network),
                    this);
        } else {
            String userId = SettingsStore.getUserId();
            DriveOrderListBean bean = new DriveOrderListBean();
            bean.setUserid(userId);
            LogicListenerRegistry.register(LogicEnum.DriveOrderList.setRequestData(bean),
                    new DriveOrderListCallback(this, this));
        }
    }

    private void initView() {
        setTopTitle(title_str);
        // Made visible here as the entry point to CreateOrder, which onClickEvent handles.
        top_right_iv.setVisibility(View.VISIBLE);
        top_right_iv.setBackgroundResource(R.drawable.style_person_release_rent_selector);
    }

}
