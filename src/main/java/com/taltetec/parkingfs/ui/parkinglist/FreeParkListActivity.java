/*
 * Lists free parking lots around the location saved in INIT preferences. onCreate inflates the
 * layout and calls init, which wires the search box, creates the empty list and adapter, and sends
 * one list request. requestData shows a progress dialog and registers the request with a
 * ParkListCallback. That callback later replaces parkingListInfos and refreshes the adapter, which
 * reads the field on every call, so the list shown is always whatever the field holds.
 */
package com.taltetec.parkingfs.ui.parkinglist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class FreeParkListActivity extends BaseActivity {

	
	@ViewInject(R.id.free_park_list)
	private ListView free_park_list;
	@ViewInject(R.id.search_text)
	private EditText search_text;
	
	/**
	 * Package-visible so ParkListCallback can call notifyDataSetChanged on it once a response
	 * arrives.
	 */
	ParkListAdapter freeParkListAdapter;
	/**
	 * Replaced as a whole by ParkListCallback; the adapter keeps no copy of its own, so getCount
	 * and getView always read the current list.
	 */
	List<ParkingListRespBean.ParkingListInfo> parkingListInfos;

	
	private void init() {
		setTopTitle("免费停车场");
		search_text.setOnEditorActionListener(new SearchActionListener(this));
		// Must exist before setAdapter, because the ListView may call getCount at once and a null
		// list would throw.
		parkingListInfos = new ArrayList<ParkingListRespBean.ParkingListInfo>();
		freeParkListAdapter = new ParkListAdapter(FreeParkListActivity.this);
		free_park_list.setAdapter(freeParkListAdapter);
		
		// The centre comes from the saved location and defaults to empty strings when nothing is
		// saved; the user's own position is sent empty and type is 1.
		listData(PrefsUtils.getPrefs(PrefsFile.INIT).getString("currentLocateLng",""), PrefsUtils.getPrefs(PrefsFile.INIT).getString("currentLocateLat",""),"","", 1);
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_park_list);
		init();
	}
	
	private void listData(String centerLng,String centerLat,String myLng, String myLat,int type
			)
	{
		Bundle b = new Bundle();
		b.putString("centerLng",centerLng);
		b.putString("centerLat",centerLat);
		b.putString("myLng",myLng);
		b.putString("myLat",myLat);
		b.putInt("type",type);
		requestData(b);
	}

	public void requestData(Bundle b) {
		ProgressDialogUtil.showProgress("车主别急，小二正在努力加载", this);
		ParkingListBean bean = new ParkingListBean();
		
		// Longitude and latitude are joined with a comma, e.g. 116.40 and 39.90 give
		// "116.40,39.90"; with nothing saved this is just ",".
		bean.setGeodata(b.getString("centerLng")+","+b.getString("centerLat"));
		// The safecode is derived from the geodata string, so it has to be set after setGeodata.
		bean.setSafecode(SafeCodeUtil.encode(bean.getGeodata()+ "<parking-list-safecode-salt>"));
		
		bean.setLongitude(b.getString("myLng"));
		bean.setLatitude(b.getString("myLat"));
		// type is only logged, as -1 when absent; it is not copied into the request bean.
		LogUtils.i("type:"+b.getInt("type",-1));
		LogicListenerRegistry.register(LogicEnum.FreeParkingList.setRequestData(bean),new ParkListCallback(this));

	}
	
	class ParkListAdapter extends BaseAdapter {
		
		Context context;
		public ParkListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return parkingListInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return parkingListInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A row is inflated only when there is no recycled one, so every field below must be
			// set on each call or a reused row would show old data.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.map_list_item, null);
			}
			LinearLayout navLayout = (LinearLayout)ViewFinder.findView(view, R.id.info_nav);
			TextView parkNameView = (TextView)ViewFinder.findView(view, R.id.park_name);
			TextView distanceView = (TextView)ViewFinder.findView(view, R.id.park_distance);
			TextView addressView = (TextView)ViewFinder.findView(view, R.id.park_addr);
			TextView remainView = (TextView)ViewFinder.findView(view, R.id.park_remain);
			TextView totalView = (TextView)ViewFinder.findView(view, R.id.park_all);
			TextView priceView = (TextView)ViewFinder.findView(view, R.id.park_price);
			TextView priceUnitView = (TextView)ViewFinder.findView(view, R.id.park_priceunit);

			parkNameView.setText(parkingListInfos.get(position).getName());
			distanceView.setText(parkingListInfos.get(position).getDistance());
			addressView.setText(parkingListInfos.get(position).getAddr());
			remainView.setText(parkingListInfos.get(position).getLeft());
			totalView.setText("/" + parkingListInfos.get(position).getTotal());
			// A price of "0" shows the word 免费 with a blank unit; any other price, e.g. "5", is
			// shown as is beside its unit.
			priceView.setText("0".equals(parkingListInfos.get(position).getPrice()) ? "免费" : parkingListInfos.get(position).getPrice());
			priceUnitView.setText("0".equals(parkingListInfos.get(position).getPrice()) ? "" : parkingListInfos.get(position).getPriceUnit());
			
			// A fresh listener carries this position, since a recycled row would otherwise keep
			// the position of the item it showed before.
			navLayout.setOnClickListener(new NavClickListener(this,position));
			
			
			return view;
		}
		
	}
}
