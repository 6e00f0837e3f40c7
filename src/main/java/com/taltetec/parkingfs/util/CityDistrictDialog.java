/*
 * Bottom-anchored dialog with a city list and a district list that reports the chosen pair to a
 * CitySelectListener when it closes. It opens with a built-in list of one city and six districts.
 * Then show() asks the server for cities: RentCityCallback replaces the city list and triggers a
 * district load, whose results DistrictLoadCallback appends. Clicking a city reloads its
 * districts, and clicking a district records it and dismisses the dialog. The helper classes in
 * this package change its package-private lists, indexes and ids directly, so these are shared
 * state.
 */
package com.taltetec.parkingfs.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.AreaListAdapter;
import com.taltetec.parkingfs.ui.city.CitySelectListener;

import java.util.ArrayList;

/**
 * 通用的城市区域选择dialog
 *
 */
public class CityDistrictDialog extends Dialog {
    AreaListAdapter cityAdapter;
    AreaListAdapter districtAdapter;
    ListView cityListView;
    ListView districtListView;
    ArrayList<City> cities = new ArrayList<City>();
    ArrayList<District> districts = new ArrayList<District>();
    City selectedCity;
    District selectedDistrict;
    /**
     * Positions into cities and districts; dismiss() reads these, not the ids.
     */
    int cityIndex = 0, districtIndex = 0;

    /**
     * Stays -1 until a city is chosen from the list or from the server reply.
     */
    int cityId = -1;
    int districtId = 0;
    private CitySelectListener listener;

    public CityDistrictDialog(Context context, int theme,
                              CitySelectListener listener) {
        super(context, theme);
        this.listener = listener;
        this.context = context;
        initViews();
    }

    /**
     * Instance field initializers run before the constructor body, so this is already 7 when
     * initViews() reads it, even though it is declared below the constructor.
     */
    int visibleCount = 7;

    @SuppressLint("NewApi")
    private void initViews() {
        setContentView(R.layout.rentcitydialog);
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        cityListView = (ListView) findViewById(R.id.cityListView);
        districtListView = (ListView) findViewById(R.id.districtListView);
        // The seeded data must exist before the adapters are built, since they are handed these
        // same lists and the initial indexes.
        initData();
        cityAdapter = new AreaListAdapter<City>(cities, this.getContext(),
                cityIndex);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        districtAdapter = new AreaListAdapter<District>(districts,
                this.getContext(), districtIndex);
        districtListView.setAdapter(districtAdapter);
        districtListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With the six seeded districts this branch is skipped; it caps the list at seven rows
        // only when there are more.
        if (districts.size() > visibleCount) {
            ListViewUtils.setListViewHeight(districtListView, visibleCount);
        }
        bindListeners();

    }

    private Context context;

    /**
     * Used for city clicks; passes false so the first district is highlighted instead of the saved
     * one.
     */
    protected void reloadDistricts(int cityId) {
        loadDistricts(cityId, false);
    }

    /**
     * 查询一个城市下所有的地区
     */
    void loadDistricts(int cityId, boolean set) {
        // Selection is reset and the list emptied and redrawn before the request, so the old
        // city's districts are neither shown nor reported while the new ones load. The set flag
        // tells the callback whether to restore selectedDistrict.
        this.districtId = 0;
        this.districtIndex = 0;
        districts.clear();
        districtAdapter.notifyDataSetChanged();
        RentAreaLoader.getInstance().loadDistricts(this.context, cityId,
                new DistrictLoadCallback(this, set));
    }

    private void bindListeners() {
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        districtListView
                .setOnItemClickListener(new DistrictItemClickListener(this));
    }

    void initData() {
        cities.add(new City(191, "深圳"));
        districts.add(new District(4, "宝安区"));
        districts.add(new District(5, "盐田区"));
        districts.add(new District(6, "龙岗区"));
        districts.add(new District(1, "罗湖区"));
        districts.add(new District(2, "福田区"));
        districts.add(new District(3, "南山区"));
    }

    /**
     * Any path that ends in dismiss() reports the current pair. The check skips the report when
     * the district list is empty, e.g. after a failed load, where index 0 is not below size 0.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (districtIndex < districts.size()) {
            listener.onCitySelected(cities.get(cityIndex), districts
                    .get(districtIndex));
        }
    }

    /**
     * Despite the parameter names these are City and District objects. They are matched later with
     * indexOf, so they must be equal by equals to entries in the rebuilt lists.
     */
    public void setSelected(City cityId, District districtId) {
        this.selectedCity = cityId;
        this.selectedDistrict = districtId;
    }

    /**
     * Each show() refetches the city list, which in turn resets the districts once the reply
     * arrives.
     */
    @Override
    public void show() {
        super.show();
        requestCities();
    }

    /**
     * Sends the rent city request with an empty ParkingListBean; the context given to the
     * constructor must be an Activity because of the cast here.
     */
    void requestCities() {
        ParkingListBean bean = new ParkingListBean();
        LogicEnum city = LogicEnum.RentCity.setRequestData(bean);
        LogicManager.getInstance().sendWithHandler(city,
                new RentCityCallback(this, (Activity) context));

    }
}
