/*
 * Lets the user pick one city from a list passed in by the caller and returns it. The caller puts
 * a String array under the extra key "city". The activity shows it in a plain list, and
 * CityItemClickListener reads the same cities_str array to return the chosen name under that key.
 */
package com.taltetec.parkingfs.ui.driver;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;

public class OrderCitiesActivity extends BaseActivity {

    @ViewInject(R.id.order_cities_lv)
    private ListView mListView;
    /**
     * Package-private so the click listener can index it by list position. It stays null when the
     * caller passed no array.
     */
    String[] cities_str;
    @ResInject(id = R.dimen.dimen_05, type = ResType.DimensionPixelSize)
    private int contentView_margin;

    @ResInject(id = R.string.title_activity_order_cities, type = ResType.String)
    private String top_title_str;

    /**
     * Created during field initialization, before onCreate, and attached to the list in initView.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cities);
        initView();
        initData();
    }

    protected void initData() {
        setTopTitle(top_title_str);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("city")) {
                cities_str = intent.getStringArrayExtra("city");
                // An empty or missing array leaves the list without an adapter, so there is
                // nothing to tap.
                if (cities_str!=null&&cities_str.length>0) {
                    ArrayAdapter<String> cities_adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, cities_str);
                    mListView.setAdapter(cities_adapter);
                }
            }
        }
    }

    protected void initView() {
        setContentPadding(contentView_margin, contentView_margin, contentView_margin,
                contentView_margin);
        mListView.setOnItemClickListener(itemClickListener);
    }
}
