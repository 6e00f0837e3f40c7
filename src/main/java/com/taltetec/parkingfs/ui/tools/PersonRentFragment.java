/*
 * Shows a pageable list of parking lease entries, with three filter pages (city and district,
 * type, sort) in a ViewPager under a tab bar. Filter choices live in fields such as cityId,
 * districtId, typeFilter and sortFilter. requestRentPage turns them into a RentInfoBean request.
 * RentListRequestCallback writes the reply into rentMessages, totalPages and currentPage, then
 * signals the handler. Setup runs from onCreateView through initPagers in a fixed order, and
 * onResume reloads page 1. The listener classes in this package read and write the package-private
 * fields directly.
 */
package com.taltetec.parkingfs.ui.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.bean.data.Parkingleaselist;
import com.dratavik.parkingwelogic.bean.data.RentMsg;
import com.dratavik.parkingwelogic.bean.request.RentInfoBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.AreaListAdapter;
import com.taltetec.parkingfs.adapter.RentListAdapter;
import com.taltetec.parkingfs.adapter.StringListAdapter;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.RentAreaLoader;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.TabBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonRentFragment extends Fragment implements View.OnClickListener {
    RelativeLayout noRentLayout;
    PullToRefreshListView rentPullList;
    RentListAdapter rentAdapter;

    AreaListAdapter cityAdapter;
    AreaListAdapter districtAdapter;

    private ListView sortListView;

    private View cityFilterView;

    private View typeFilterView;

    private ListView rentListView;
    private View allView;
    ViewPager pager = null;

    Activity activity = null;
    List<Parkingleaselist> leaseList = new ArrayList<Parkingleaselist>();
    /**
     * totalPages holds the total page count from the latest response and currentPage the page
     * number that response reported; RentListRequestCallback sets both.
     */
    int totalPages = 1;
    int currentPage = 1;
    private View sortFilterView = null;
    private List<View> pageViews = null;
    /**
     * Given to rentAdapter and filled by RentListRequestCallback, which clears it for page 0 or 1
     * and appends to it for later pages.
     */
    ArrayList<RentMsg> rentMessages = new ArrayList<RentMsg>();
    /**
     * Starting tab titles, one per filter page, filled by initFilterLabels.
     */
    private String[] filterLabels = new String[3];

    int cityId = -1;//选择的城市id
    int districtId = 0;//选择的辖区id
    List<City> cities = new ArrayList<City>();
    List<District> districts = new ArrayList<District>();

    private ListView typeListView;
    StringListAdapter typeAdapter;
    String[] typeNames;
    StringListAdapter sortAdapter;
    String[] sortNames;
    int sortSelected = 0;
    private int typeSelected = 0;
    private int districtIndex = -1;
    private int cityIndex = -1;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PersonRentRefreshListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new RentItemClickListener(this);
    private View.OnClickListener clickListener = new ReloadClickListener(this);
    TabBarHelper filterBar;
    private ListView cityListView;
    private ListView districtListView;
    private TextView allCityText;
    int currentPageIndex = 0;
    int typeFilter = 0;
    int sortFilter = 0;
    private String allCityName = "";
    private String cityName = "";
    int extraCount = 0;
    /**
     * Receives message 1 from RentListRequestCallback after a page with entries and message 2
     * after an empty one.
     */
    Handler handler = new PersonRentHandler(this);

    /**
     * If the saved city name matches a loaded city, that city moves to the front, is selected,
     * becomes the tab title and has its districts loaded. Otherwise the all-cities option is
     * highlighted. Example: the saved name contains the name at index 3, so that city moves to
     * index 0 and cityId takes its id.
     */
    void onCitiesLoaded(List<City> cities){
        this.cities.clear();
        // moveCityToFront reorders the argument list in place, before it is copied into
        // this.cities.
        int selectedIndex = isCityNameEmpty()?-1:moveCityToFront(cities, cityName);
        this.cities.addAll(cities);
        cityAdapter.notifyDataSetChanged();
        // A match at index 0 gives selectedIndex 0, which still counts as found.
        if(isCityNameEmpty() || cities.size() <= 0 || selectedIndex < 0){
            updateCityFilter(true);
        } else {
           final City firstCity = this.cities.get(0);
            cityId =firstCity.getCityId();
            cityAdapter.setSelectedPosition(0);
            cityAdapter.notifyDataSetChanged();
            loadDistricts(cityId);
           filterBar.setSelectedTitle(firstCity.getCityName());
        }
    }

    /**
     * With defaultCity true, or no saved city name, the district list is hidden and no city row
     * stays selected. The all-cities label is highlighted only when defaultCity is true.
     */
    void updateCityFilter(boolean defaultCity){
        if(isCityNameEmpty() || defaultCity){
            hideDistrictList();
            cityAdapter.setSelectedPosition(-1);
            cityAdapter.notifyDataSetChanged();
        }
        updateCityHighlight(defaultCity);
    }

    /**
     * Returns the index found before the move, or -1 when there is no match. A match at index 0
     * needs no move.
     */
    private int moveCityToFront(List<City> cities, String cityName){
        int index = findCityIndex(cities, cityName);
        if(index > 0){
            City item = cities.get(index);
            cities.remove(index);
            cities.add(0,item);
        }
        return index;
    }

    /**
     * Returns the first index whose city name occurs inside the saved name, so a longer saved name
     * still matches its list entry. Returns -1 when nothing matches.
     */
    private int findCityIndex(List<City> cities, String cityName){
        for(int i = 0;i < cities.size(); i ++){
            final City item = cities.get(i);
            if(cityName.indexOf(item.getCityName()) >= 0){
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the cities RentAreaLoader already holds. A null or empty result falls back to a server
     * load answered by CityLoadCallback.
     */
    private void loadCities(){
        List<City> cities = RentAreaLoader.getInstance().getCities();
        if(cities != null && cities.size() != 0){
            onCitiesLoaded(cities);
        } else {
            loadCitiesFromServer();
        }
    }

    private void loadCitiesFromServer(){
        RentAreaLoader.getInstance().loadCities(this.getActivity(),new CityLoadCallback(this));
    }

    /**
     * Builds the lease query from the current filter fields and sends it. The reply goes to a
     * RentListRequestCallback that remembers which page was asked for.
     */
    void requestRentPage(int page){
        RentInfoBean bean = new RentInfoBean();
        // Type filter 1 or 2 is sent as that single value; any other value, including 0, sends
        // "1,2".
        if(typeFilter == 1){
            bean.setType(String.valueOf(typeFilter));
        } else if(typeFilter == 2){
            bean.setType(String.valueOf(typeFilter));
        } else {//两者皆选
            bean.setType("1,2");
        }
        bean.setPage(page);
        // cityId -1 leaves out both city and district; districtId 0 leaves out only the district.
        if(cityId != -1){
            bean.setCityId(cityId);
            if(districtId != 0){
                bean.setDistrictId(districtId);
            }
        }
        // sortFilter indexes the AllSort values, so it must stay below their count.
        bean.setSort(RentInfoBean.AllSort.values()[sortFilter].sort);
        // The user id is added only when logged in. It comes from the stored "userID" value, with
        // an empty default.
        if(AppUpdateHelper.isLoggedIn()){
            final PrefsFile prefsFile = PrefsFile.INIT;
            bean.setUserid(PrefsUtils.getPrefs(prefsFile).getString("userID",""));
        }
        bean.setScope("1");
        LogicManager.getInstance().sendWithHandler(LogicEnum.RentAllInfo.setRequestData(bean),new RentListRequestCallback(this, getActivity(), page));
    }

    private boolean isCityNameEmpty(){
        return TextUtils.isEmpty(cityName);
    }

    /**
     * Keeps the tab bar and currentPageIndex in step when the user swipes between filter pages.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            filterBar.onTabClicked(arg0);
            currentPageIndex = arg0;
        }

    }

    /**
     * Shows the filter pager and flips the tab arrow. Once the city list has been measured, the
     * district list gets the same height; a height of 0 before layout leaves it unchanged.
     */
    final void showFilterPanel() {
        pager.setVisibility(View.VISIBLE);
        filterBar.setArrowDirection(2);
        final int height = cityListView.getHeight();
        if(height > 0){
            districtListView.getLayoutParams().height = height;
        }
    }

    final void hideDistrictList(){
        districtListView.setVisibility(View.GONE);
    }

    final void showDistrictList(){
        districtListView.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the filter pager and reloads from page 1 with the current filter fields. This is the
     * step that applies a filter choice to the list.
     */
    final void resetFilter() {
        pager.setVisibility(View.INVISIBLE);
        currentPage = 1;
        requestRentPage(currentPage);
        filterBar.setArrowDirection(1);
        filterBar.hideCursor();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment comes back into view.
        requestRentPage(1);
    }

    @SuppressLint("NewApi")
    private void initPagers() {
        cityName = SettingsStore.getCity();
        pager = (ViewPager) allView
                .findViewById(R.id.person_rent_all);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = activity.getLayoutInflater();
        cityFilterView = inflater.inflate(R.layout.person_rent_city, null);
        // The type and sort pages inflate the same layout separately, so each has its own
        // select_list view.
        typeFilterView = inflater.inflate(R.layout.person_rent_sort, null);
        sortFilterView = inflater.inflate(R.layout.person_rent_sort, null);

        pageViews.add(cityFilterView);
        pageViews.add(typeFilterView);
        pageViews.add(sortFilterView);

        // A click on a filter page's root view runs resetFilter through ReloadClickListener.
        cityFilterView.setOnClickListener(clickListener);
        typeFilterView.setOnClickListener(clickListener);
        sortFilterView.setOnClickListener(clickListener);

        pager.setAdapter(new ViewListPagerAdapter(pageViews));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new PageChangeListener());
        initCityList();
        initTypeList();
        initSortList();
        initRentList();
        initFilterLabels();
        filterBar = new TabBarHelper(getActivity(), filterLabels, allView, 1, new TabSwitchHandler(this));
        loadCities();
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initFilterLabels(){
        allCityName = getActivity().getResources().getString(R.string.allcity);
        filterLabels[0] = allCityName;
        filterLabels[1] = typeNames[0];
        filterLabels[2] = sortNames[0];
    }

    private void initRentList() {
        noRentLayout = (RelativeLayout) allView.findViewById(R.id.person_no_rent_hire_layout);

        rentPullList = (PullToRefreshListView) allView
                .findViewById(R.id.person_rent_push);
        //* 下拉刷新上拉加载更多
        rentPullList.setMode(PullToRefreshBase.Mode.BOTH);
        //* 上下拉刷新监听
        rentPullList.setOnRefreshListener(refreshListener);
        rentListView = rentPullList.getRefreshableView();
        rentListView.setHeaderDividersEnabled(false);
        rentListView.setFooterDividersEnabled(false);

        rentListView.setOnItemClickListener(itemClickListener);
        // The adapter is given rentMessages, the list that the request callback fills.
        rentAdapter = new RentListAdapter(rentMessages, activity);
        rentListView.setAdapter(rentAdapter);
    }

    /**
     * Resets the district choice to all and empties the district list before asking RentAreaLoader
     * for the new city's districts. This keeps the previous city's rows from showing while the
     * load runs.
     */
    void loadDistricts(int cityId){
        if (cityListView.getHeight() > 0){
            districtListView.getLayoutParams().height = cityListView.getHeight();
        }
        districtId = 0;//选择全部辖区
        sortSelected = 0;
        districts.clear();
        districtAdapter.notifyDataSetChanged();
        RentAreaLoader.getInstance().loadDistricts(getActivity(), cityId, new DistrictLoadCallback(this));
    }

    @SuppressLint("NewApi")
    private void initCityList() {
        allCityText = (TextView) cityFilterView
                .findViewById(R.id.personrent_allcity);
        cityListView = (ListView) cityFilterView
                .findViewById(R.id.city_list);
        districtListView = (ListView) cityFilterView
                .findViewById(R.id.district_list);

        allCityText.setOnClickListener(this);
        cityAdapter = new AreaListAdapter<City>(cities, getActivity(), cityIndex);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        districtAdapter = new AreaListAdapter<District>(districts, getActivity(), districtIndex);
        districtListView.setAdapter(districtAdapter);
        districtListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Runs after allCityText is found, because it changes that view's colours.
        updateCityFilter(false);
        LogUtils.i("------初始化完成");
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    private void initTypeList(){
        typeNames = getActivity().getResources().getStringArray(R.array.personrent_all_select);
        typeListView = (ListView) typeFilterView.findViewById(R.id.select_list);
        typeAdapter = new StringListAdapter(getActivity(), typeNames);
        typeAdapter.setSelectedPosition(typeSelected);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new RentTypeItemClickListener(this));
    }

    private void initSortList(){
        sortNames = getActivity().getResources().getStringArray(R.array.personrent_all_sort);
        sortListView = (ListView) sortFilterView.findViewById(R.id.select_list);
        sortAdapter = new StringListAdapter(getActivity(), sortNames);
        sortAdapter.setSelectedPosition(sortSelected);
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemClickListener(new RentSortItemClickListener(this));
    }

    /**
     * The all-cities label gets the selected colours only when isDefaultCity is true, and plain
     * colours otherwise.
     */
    private void updateCityHighlight(boolean isDefaultCity){
        if(isDefaultCity){
            allCityText.setBackgroundResource(R.color.city_select);
            allCityText.setTextColor(getActivity().getResources().getColor(
                    R.color.find_code));
        } else {
            allCityText.setBackgroundResource(R.color.white);
            allCityText.setTextColor(getActivity().getResources().getColor(
                    R.color.sbc_header_text));
        }
    }

    @Override
    public void onClick(View v) {
        // Choosing all cities only resets cityId and districtId and updates the view and tab
        // title. The list is queried again on the next resetFilter.
        switch (v.getId()) {
            case R.id.personrent_allcity:
                cityId = -1;
                districtId = 0;
                updateCityFilter(true);
                filterBar.setSelectedTitle(allCityName);
                break;

            default:
                break;
        }
    }

    /**
     * Pager adapter over a fixed list of inflated views. Each view is its own page key, which lets
     * isViewFromObject compare by identity.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            super();
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                 Object object) {
            container.removeView(views.get(position));

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself. initPagers needs allView set first.
        allView = inflater.inflate(R.layout.person_rent_all_layout, container, false);
        initPagers();
        return allView;
    }

}
