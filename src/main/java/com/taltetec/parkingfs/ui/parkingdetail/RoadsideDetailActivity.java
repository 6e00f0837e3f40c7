/*
 * Shows a roadside parking spot's details taken from Intent extras and offers navigation and a
 * street panorama. onCreate sets the layout, lets initView configure the title bar, then calls
 * showDetailData. showDetailData reads the extras, parses the destination coordinates and takes
 * the current location from MapPresenter, storing them all in fields. The click handler sends the
 * navigation button to startNaviMethod and the title-bar right text to streetscapeMethod, and both
 * read those fields, so showDetailData must run first. onPause stops any speech synthesis.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.navigation.BNavigatorActivity;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SpeechSynthesisUtils;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoadsideDetailActivity extends BaseActivity
{

    /* 标题控件 */
    @ViewInject(R.id.base_top_title_tv)
    private TextView mBaseTitle;

    /* 右边TextView */
    @ViewInject(R.id.base_top_right_tv)
    private TextView mBaseRightTV;

    @ViewInject(R.id.roadside_layout_name)
    private TextView mName;

    @ViewInject(R.id.roadside_layout_distance)
    private TextView mDistance;

    @ViewInject(R.id.roadside_distance_unit)
    private TextView mDistanceUnit;

    @ViewInject(R.id.roadside_layout_remain)
    private TextView mRemain;

    @ViewInject(R.id.roadside_layout_total)
    private TextView mTotal;

    @ViewInject(R.id.roadside_layout_addr)
    private TextView mAddress;

    @ViewInject(R.id.roadside_layout_detail_price)
    private TextView mPriceDetail;

    // 导航按钮
    @ViewInject(R.id.roadside_layout_nav)
    private TextView mNav;

    // 传递过来的车位剩余信息
    private String left;

    // 传递过来的车位总量信息
    private String total;

    // 传递过来的停车场名称
    private String name;

    // 传递过来的车场距离信息
    private String distance;

    /**
     * Unit text shown beside distance; both are displayed only when neither is null.
     */
    private String distanceUnit;

    // 传递过来的停车场地址
    private String addreass;

    // 传递过来的价格说明详情
    private String priceDetail;

    /**
     * Destination longitude, parsed from the "rs_Lng" extra; desLat comes from "rs_Lat".
     */
    private double desLng;

    private double desLat;

    /**
     * Current position taken from MapPresenter when the details are shown; it is not refreshed
     * afterwards.
     */
    private double currentLng;

    private double currentLat;

    /**
     * Turns the title bar's right TextView into a visible text button that opens the panorama.
     */
    private void initView()
    {
        mBaseTitle.setText(R.string.roadside_parking_detail);

        mBaseRightTV.setText(R.string.parking_entrance);
        mBaseRightTV.setTextColor(getResources().getColor(R.color.find_code));
        // setTextSize(float) treats the value as scaled pixels, so this is 18sp.
        mBaseRightTV.setTextSize(18);
        mBaseRightTV.setVisibility(View.VISIBLE);

    }

    /**
     * xUtils binds this private method to clicks on both listed view IDs, and the switch tells
     * them apart.
     */
    @OnClick(
            { R.id.roadside_layout_nav, R.id.base_top_right_tv }
    )
    private void onClickEvent(View v)
    {
        switch (v.getId())
        {
        case R.id.roadside_layout_nav:
        {
            // 点击开始导航
            startNaviMethod();
            break;
        }
        case R.id.base_top_right_tv:
        {
            streetscapeMethod();
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and showDetailData touch the injected views.
        setContentView(R.layout.roadside_detail_page_layout);
        initView();
        showDetailData();
    }

    /**
     * 开始展示数据
     */
    private void showDetailData()
    {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // getStringExtra returns null for a missing key; those nulls reach setText unchanged.
        distance = getIntent().getStringExtra("rs_Apart");
        distanceUnit = getIntent().getStringExtra("rs_ApartUnit");
        left = getIntent().getStringExtra("rs_left");
        total = getIntent().getStringExtra("rs_total");
        addreass = getIntent().getStringExtra("rs_address");
        priceDetail = getIntent().getStringExtra("rs_PriceDesc");

        // Double.valueOf throws NumberFormatException for text that is not a number and
        // NullPointerException when the extra is missing, e.g. "116.40" gives 116.4.
        desLng = Double.valueOf(getIntent().getStringExtra("rs_Lng"));
        desLat = Double.valueOf(getIntent().getStringExtra("rs_Lat"));

        // The array is ordered {longitude, latitude}, as the assignments below show; unboxing a
        // null element would throw.
        Double[] locationInfo = MapPresenter.getInstance().getMyLocation();

        currentLng = locationInfo[0];
        currentLat = locationInfo[1];

        mName.setText(name);
        // 判断距离值
        if (distance != null && distanceUnit != null)
        {
            // When either value is null, both TextViews keep the text from the layout.
            mDistance.setText(distance);
            mDistanceUnit.setText(distanceUnit);
        }
        mRemain.setText(left);
        mTotal.setText(total);
        mAddress.setText(addreass);

        mPriceDetail.setText(priceDetail);

    }

    /**
     * 启动百度导航方法
     */
    private void startNaviMethod()
    {
        // With no network, only a toast is shown and navigation does not start.
        if (!AppUpdateHelper.isNetworkAvailable(RoadsideDetailActivity.this))
        {
            ToastUtils.showToast(getResources().getString(R.string.no_network), RoadsideDetailActivity.this);
            return;
        }
        LatLng sNode; // 定义起点
        LatLng dNode; // 定义终点

        // LatLng takes latitude first, so the stored fields are passed in that order.
        sNode = new LatLng(currentLat, currentLng);
        dNode = new LatLng(desLat, desLng);

        if (null != sNode && null != dNode)
        {
            // Start is inserted at index 0 and end at index 1, so the list holds the route in
            // travel order.
            List<BNaviPoint> pointlist = new ArrayList<BNaviPoint>();

            // 起终点参数
            BNaviPoint startPoint = new BNaviPoint(sNode.longitude, sNode.latitude, "起点",
                    BNaviPoint.CoordinateType.BD09LL);
            // Both points are tagged BD09LL, so the navigator treats these coordinates as that
            // coordinate type.
            BNaviPoint endPoint = new BNaviPoint(dNode.longitude, dNode.latitude, "终点",
                    BNaviPoint.CoordinateType.BD09LL);
            pointlist.add(0, startPoint);
            pointlist.add(1, endPoint);
            // 启动导航
            MapNaviManager.startNavigator(RoadsideDetailActivity.this, BNavigatorActivity.class, pointlist);

        }
    }

    /**
     * 启动百度全景方法
     */
    private void streetscapeMethod()
    {
        // 调用全景显示的页面，并传入相应信息
        Intent intent = new Intent(RoadsideDetailActivity.this, PanoramaActivity.class);
        // 调用路边停车的标志
        intent.putExtra("roadside", true);

        // These key strings must match, exactly as written, the keys PanoramaActivity reads.
        intent.putExtra("name", name);
        intent.putExtra("locatonLat", currentLat);
        intent.putExtra("locationLng", currentLng);
        intent.putExtra("desLat", desLat);
        intent.putExtra("desLng", desLng);
        // Ordered {latitude, longitude}, the same order EntranceMarkerClickListener uses for
        // "nav_gp".
        double[] lonlat = { desLat, desLng };
        intent.putExtra("nav_gp", lonlat);

        startActivity(intent);
    }

    /**
     * 语音播报控制
     */
    private void voiceMethod()
    {
        // "tts_status" defaults to true when unset, so speech is on unless the preference was
        // explicitly stored as false.
        SharedPreferences shared = PrefsUtils.getPrefs(PrefsFile.INIT);
        Boolean isOpenBroadcast = shared.getBoolean("tts_status", true);
        if (isOpenBroadcast)
        {
            StringBuilder content = new StringBuilder();
            // Joins name, total and left into one spoken sentence, e.g. total "20" and left "5"
            // fill the two counts.
            content.append(name).append("，").append("总车位").append(total).append("个").append("，剩余").append(left)
                    .append("个。");
            SpeechSynthesisUtils.speak(RoadsideDetailActivity.this, content.toString());
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stopping here keeps speech from continuing after the activity leaves the foreground.
        SpeechSynthesisUtils.stop();
    }

}
