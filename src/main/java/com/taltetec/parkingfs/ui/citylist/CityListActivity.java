/*
 * Shows the city picker: a header with the current location city and recent cities, a sorted,
 * letter-sectioned list of all cities, a side letter bar and a search box. The list arrives
 * through CityListCallback, which fills contactList and citymap and then, via CityListHandler,
 * sets the adapter, overlay and letter index in that order. Each pick looks up the city id in
 * citymap and requests its first parking location. ChargeInfoCallback then calls
 * FinishThisPageToMainUI to broadcast the point, update the history table and finish. Typing
 * starts a background search whose result replaces the adapter on the UI thread.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.CityHistoryBean;
import com.dratavik.parkingwelogic.bean.info.CityChargeInfo;
import com.dratavik.parkingwelogic.bean.info.CityInfo;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 切换城市
 * 
 */
public class CityListActivity extends BaseActivity implements TextWatcher {
    @ViewInject(R.id.cityLetterListView)
    private LetterListView letterListView;
    private TextView overlay, current_location_city;
    /**
     * Maps the first letter of a spelling to the index in contactList of the first city with that
     * letter; built by initLetterList.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as contactList. It holds a letter only at each group's first index and null
     * elsewhere, so it is read with indexes taken from alphaIndexer.
     */
    private String[] sections;
    private Handler handler;
    private OverlayHider overlayThread;
    CityNameAdapter adapter;
    @ViewInject(R.id.listview)
    ListView listview;
    private LinearLayout city_head_layout;
    // data structure to be sorted
    List<CityEntry> filterList, contactList;
    CityHistoryBean historyBean;
    /**
     * Recent-city rows in the order the database returns them; the grid shows them reversed and
     * HistoryItemClickListener maps taps back.
     */
    List<CityHistoryBean> allhistory;
    WindowManager windowManager;
    List<CityInfo> citylist;
    private EditText searchBox;
    private String searchString;
    private Object searchLock = new Object();
    /**
     * True while the list shows search matches, so item clicks read filterList instead of
     * contactList.
     */
    boolean inSearchMode = false;
    private CitySearchTask curSearchTask = null;
    /**
     * City name to city id, filled from the city list reply; every click path looks the id up here
     * by name.
     */
    HashMap<String, Integer> citymap = new HashMap<String, Integer>();
    /**
     * Receives the message CityListCallback sends once contactList is filled.
     */
    Handler hand = new CityListHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contactList = inflater.inflate(R.layout.citylist, null);
        setContentView(contactList);
        setTopTitle("切换城市");
        // addFooterView和addHeaderView一定要在Adapter前使用
        View head = inflater.inflate(
                R.layout.city_head_location, listview, false);
        current_location_city = (TextView) head.findViewById(R.id.current_location_city);
        // Drops the last character of the passed location name; CurrentLocationClickListener later
        // uses this trimmed text as the key into citymap.
        current_location_city.setText(getIntent().getStringExtra("location_city").substring(0,
                getIntent().getStringExtra("location_city").length() - 1));
        current_location_city.setOnClickListener(new CurrentLocationClickListener());
        listview.addHeaderView(head);
        city_head_layout = (LinearLayout) listview.findViewById(R.id.city_head_layout);
        GridView visit_gridview = (GridView) listview.findViewById(R.id.city_visit_gridview);
        try {
            // A null result is replaced by an empty list so the loop below can read its size.
            allhistory = (ArrayList<CityHistoryBean>) DbHelper.findAll2(DbType.ParkDB, CityHistoryBean.class);
            if (allhistory == null) {
                allhistory = new ArrayList<CityHistoryBean>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        List<String> cityhistory = new ArrayList<String>();
        if (allhistory.size() > 0) {
            for (int i = 0; i < allhistory.size(); i++) {
                cityhistory.add(allhistory.get(i).getCity());
            }
        }
        // Reversed so the grid lists the last stored entry first; HistoryItemClickListener undoes
        // this when mapping a tap back to allhistory.
        Collections.reverse(cityhistory);
        ArrayAdapter<String> history = new ArrayAdapter<String>(this, R.layout.recently_visit_text,
                cityhistory);
        visit_gridview.setAdapter(history);
        visit_gridview.setOnItemClickListener(new HistoryItemClickListener());

        searchBox = (EditText) findViewById(R.id.input_search_query);
        searchBox.addTextChangedListener(this);

        filterList = new ArrayList<CityEntry>();
        this.contactList = new ArrayList<CityEntry>();
        getAllCityList();
    }

    /**
     * 获取全部城市列表
     */
    private void getAllCityList() {
        // Only registers the request. The list, overlay and letter bar are built later, when
        // CityListCallback posts to hand.
        LogicListenerRegistry.register(LogicEnum.GetAllCitys, new CityListCallback(this));
    }



    /**
     * 获取城市的第一个位置信息
     * 
     * @param cityname
     * @param cityId
     */
    private void getFirstLocation(String cityname, int cityId) {
        CityChargeInfo entity = new CityChargeInfo();
        entity.setCityId(cityId);
        // The request carries a safe code derived from the city id through SafeCodeUtil.encode.
        entity.setSafecode(SafeCodeUtil.encode(cityId + "<SAFECODE_SALT>"));
        // The city name goes to ChargeInfoCallback rather than into the request, so it can be
        // passed on with the returned coordinates.
        LogicListenerRegistry.register(LogicEnum.GetFirstLocation.setRequestData(entity),
                new ChargeInfoCallback(this, cityname));
    }



    /**
     * 初始化字母排序列表栏
     */
    final void initLetterList() {
        // Runs from CityListHandler after the adapter constructor has sorted contactList in place,
        // so the indexes recorded here match the rows shown. Example: sorted spellings aomen,
        // baoding, beijing give alphaIndexer A→0, B→1 and sections A, B, null.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayHider();
        sections = new String[contactList.size()];
        String currentStr, nextStr;

        for (int i = 0; i < contactList.size(); i++) {
            // Every spelling must be at least one character long for substring(0, 1) to work.
            currentStr = contactList.get(i).getSpell().substring(0, 1).toUpperCase();
            // For i of 0 there is no previous entry, so a blank is used and the first city always
            // opens a group. Otherwise the previous city's first letter is compared.
            if ((i + 1) >= 0 && (i - 1) >= 0) {
                nextStr = contactList.get(i - 1).getSpell().substring(0, 1).toUpperCase();
            } else {
                nextStr = " ";
            }
            if (!nextStr.equals(currentStr)) {
                String name = contactList.get(i).getSpell().substring(0, 1).toUpperCase();
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
        letterListView
                .setOnTouchingLetterChangedListener(new CityListActivity.LetterSelectListener());
    }



    private class LetterSelectListener implements
            LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no city are ignored, so touching them neither scrolls nor shows the
            // overlay.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // The list has one header view, which comes before the first city.
                listview.setSelection(position + listview.getHeaderViewsCount());
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide restarts the delay, so the overlay stays up while the
                // finger keeps moving across letters.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }



    private class OverlayHider implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }



    /**
     * 初始化首字母弹出框（中间的黑框）
     */
    final void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(
                R.layout.city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        /* type = 2 在Activity之上，输入法之下 */
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Adds a separate window; onDestroy removes it.
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // initOverlay runs only after the city list arrives, so both may still be null if the page
        // closes first.
        if (windowManager != null && overlay != null) {
            windowManager.removeView(overlay);
        }
        super.onDestroy();
    }



    public void FinishThisPageToMainUI(double lat, double lon, String city) {
        // Sends the chosen point to receivers of this action and stores the city in the recent
        // list unless it equals the current location text, then closes.
        Intent it = new Intent();
        it.setAction("com.dratavik.gp.data");
        // Packed as longitude then latitude, the reverse of the parameter order.
        double[] location = new double[] {
                lon, lat
        };
        it.putExtra("search_point", location);
        it.putExtra("city", city);
        sendBroadcast(it);
        // The current location city is never written to the history table.
        if (!current_location_city.getText().toString().equals(city)) {
            try {
                // Removing an existing entry first keeps duplicates out and stops a re-picked city
                // counting toward the limit. Example: with history A, B, C, picking B leaves A, C
                // and then saves B; picking D instead deletes A and then saves D.
                hasname(city);
                // With three stored entries, the one at index 0 is deleted before saving. Only the
                // database row is removed, as the page finishes right after.
                if (allhistory.size() == 3) {
                    DbHelper.delete2(DbType.ParkDB, allhistory.get(0));
                }
                historyBean = new CityHistoryBean();
                historyBean.setCity(city);
                DbHelper.save2(DbType.ParkDB, historyBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        finish();
    }



    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            // The adapter shows filterList in search mode, so the same list must be indexed here.
            List<CityEntry> list = contactList;
            if (inSearchMode) {
                list = filterList;
            }
            // The header view takes list position 0, so city rows start at 1 and position - 1
            // indexes the shown list.
            getFirstLocation(list.get(position - 1).getName(),
                    citymap.get(list.get(position - 1).getName()));


        }
    }

    private class CurrentLocationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Uses the trimmed location text set in onCreate as the key into citymap.
            getFirstLocation(current_location_city.getText().toString(),
                    citymap.get(current_location_city.getText().toString()));
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing ...
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing ...
    }



    @Override
    public void afterTextChanged(Editable s) {
        // Any text hides the recent-city header and the letter bar, since search results have no
        // sections; clearing the box shows them again.
        if (s.length() > 0) {
            city_head_layout.setVisibility(View.GONE);
            letterListView.setVisibility(View.GONE);
        } else {
            city_head_layout.setVisibility(View.VISIBLE);
            letterListView.setVisibility(View.VISIBLE);
        }
        // Uppercased so it can be compared with uppercased pinyin; city names are matched against
        // this same text.
        searchString = searchBox.getText().toString().trim().toUpperCase();
        // cancel last search task
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                // A cancelled AsyncTask does not run onPostExecute, so an older search can no
                // longer replace the adapter.
                curSearchTask.cancel(true);
            } catch (Exception e) {
                Log.i("CityListActivity", "Fail to cancel running search task");
            }

        }

        // start a new search task
        curSearchTask = new CitySearchTask();
        curSearchTask.execute(new String[] {
                searchString
        });
    }

    /**
     * 搜索线程
     * 
     *
     */
    private class CitySearchTask extends AsyncTask {

        private List<CityEntry> foundList;
        private boolean foundSearchMode;

        /**
         * Runs on a background thread and fills a new list; showResults hands it to filterList and
         * inSearchMode on the UI thread.
         */
        protected String searchCities(String... keywords) {
            List<CityEntry> matches = new ArrayList<CityEntry>();
            String keyword = keywords[0];
            // An empty keyword yields no matches and turns search mode off, which makes
            // showResults restore the full list.
            boolean searching = (keyword.length() > 0);
            if (searching) {
                // get all cities which match search keyword
                for (CityEntry entry : contactList) {
                    // CityListCallback adds only CityItem entries, which this cast needs.
                    CityItem cityItem = (CityItem) entry;
                    // Example: keyword BEI matches spelling beijing through the uppercased pinyin,
                    // while typed Chinese text is found by the name check.
                    boolean isPinyinContains = cityItem.getPinyin().toUpperCase().indexOf(keyword) > -1;
                    boolean isCityNameContains = cityItem.getCityName().indexOf(keyword) > -1;
                    if (isPinyinContains || isCityNameContains)
                        matches.add(entry);
                }
            }
            foundList = matches;
            foundSearchMode = searching;

            return null;
        }



        protected void showResults(String query) {

            // Runs from onPostExecute on the UI thread; the lock guards the swap of filterList and
            // inSearchMode.
            synchronized (searchLock) {
                filterList = foundList;
                inSearchMode = foundSearchMode;
                if (inSearchMode) {
                    // Each result builds a new adapter, whose constructor sorts filterList and
                    // indexes it; section mode true hides the headers.
                    CityNameAdapter adapter = new CityNameAdapter(CityListActivity.this,
                            R.layout.citylist_item, filterList);
                    adapter.setSectionMode(true);
                    listview.setAdapter(adapter);
                } else {
                    // Section mode off shows letter headers again over the full list.
                    CityNameAdapter adapter = new CityNameAdapter(CityListActivity.this,
                            R.layout.citylist_item, contactList);
                    adapter.setSectionMode(false);
                    listview.setAdapter(adapter);
                }
            }
        }



        @Override
        protected Object doInBackground(Object... params) {
            // Returns null, so showResults receives no query and reads foundList instead.
            return searchCities((String[]) params);
        }



        @Override
        protected void onPostExecute(Object result) {
            showResults((String) result);
        }

    }



    private class HistoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid shows allhistory reversed, so grid position p maps to index size - 1 - p;
            // with three entries, position 0 reads index 2.
            getFirstLocation(allhistory.get(allhistory.size() - 1 - position).getCity(), citymap
                    .get(allhistory.get(allhistory.size() - 1 - position).getCity()));
        }
    }

    // 去掉存在的element，再添加到后面去
    void hasname(String name) throws DbException {
        // Stops after the first match and removes that entry from both the table and allhistory;
        // with no match, nothing changes.
        for (int i = 0; i < allhistory.size(); i++) {
            if (allhistory.get(i).getCity().equals(name)) {
                DbHelper.delete2(DbType.ParkDB, allhistory.get(i));
                allhistory.remove(i);
                break;
            }
        }
    }
}
