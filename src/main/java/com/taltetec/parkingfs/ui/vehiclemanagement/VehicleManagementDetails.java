/*
 * Shows one car passed in the intent as "carInfo". The photo, plate and remark are set at once,
 * and then a detail request is sent whose reply goes to MonthCardCallback. The month-card list and
 * its adapter are created empty and attached to the ListView before that request. DetailsHandler
 * and the edit listener receive this activity. When a screen started from here returns RESULT_OK,
 * this one finishes too.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.MonthCard;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageDetailBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleManagementDetails extends BaseActivity {

	@ViewInject(R.id.licenceNo)
	private TextView licenceNo;

	@ViewInject(R.id.carPic)
	private ImageView carPic;

	@ViewInject(R.id.remark)
	private TextView remark;

	@ViewInject(R.id.edit)
	private TextView edit;
	
	@ViewInject(R.id.month_card)
	private TextView month_card;

	@ViewInject(R.id.monthCard)
	private ListView monthCard;
	
	@ViewInject(R.id.no_msg)
	LinearLayout no_msg;

	MonthCardAdapter vehicleMonthCardAdapter;
	List<MonthCard> monthCardList;
	
	CarInfo carInfo;
	Handler handler = new DetailsHandler(this);

	private void init() {
		setTopTitle(getResources().getString(R.string.car_details));
		// The intent must carry a "carInfo" extra, since every later step reads from it.
		carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");

		
		BitmapUtils bitmapUtils = ImageLoader.getInstance(this)
				.getBitmapUtils();
		String url = carInfo.getCarPicUrl();
		bitmapUtils.display(carPic, url);
		licenceNo.setText(carInfo.getLicenceNo());
		remark.setText(carInfo.getRemark());
		
		edit.setOnClickListener(new EditCarClickListener(this));
		// Cars whose month-card flag is 0 get no month-card heading.
		if(carInfo.getIsMonthCard() == 0)
			month_card.setVisibility(View.GONE);
		monthCardList= new ArrayList<>();
		vehicleMonthCardAdapter= new MonthCardAdapter(this, monthCardList);
		monthCard.setAdapter(vehicleMonthCardAdapter);
		// Sent last, after the adapter is in place.
		queryCarDetail();

	}

	private void queryCarDetail() {
		// Any exception while building or registering the request is only printed, which leaves
		// the month-card list empty.
		try {
			CarManageDetailBean carManageDetailBean = new CarManageDetailBean();
			carManageDetailBean.setBase();
			carManageDetailBean
					.setCarID(carInfo.getCarID());
			carManageDetailBean.setSafecode(SafeCodeUtil.encode(carManageDetailBean
					.getSysType()
					+ carManageDetailBean.getAppVer()
					+ "<SAFECODE_SALT_DETAIL>"));
			LogicListenerRegistry.register(
					LogicEnum.CarManageDetail
							.setRequestData(carManageDetailBean),
					new MonthCardCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_management_details);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancel, keeps this screen open.
		if(resultCode == Activity.RESULT_OK){
			finish();
		}
	}
	

}
