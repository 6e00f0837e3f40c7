/*
 * Builds and sends car-management requests for the stored user ID. saveCar chooses add, delete or
 * update from the car's fields, fills the matching request bean, attaches a safecode and registers
 * a CarSaveTask for the reply. queryCars does the same for the list query, using a CarQueryTask.
 * Each safecode encodes the user ID, then the car ID for delete and update, then a fixed text for
 * each operation.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.app.Activity;
import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManagerAddBean;
import com.dratavik.parkingwelogic.bean.request.CarManagerDelBean;
import com.dratavik.parkingwelogic.bean.request.CarManagerQueryBean;
import com.dratavik.parkingwelogic.bean.request.CarManagerUpdateBean;
import com.dratavik.parkingwelogic.bean.response.CarManagerQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.SafeCodeUtil;

public class CarManagerRequester {
	/**
	 * The class holds no fields, so each call returns an independent, stateless requester.
	 */
	public static CarManagerRequester create() {
		return new CarManagerRequester();
	}
	
	
	public void saveCar(final Context context,CarInfo carInfo,CarSaveCallback callback){
		// The user ID is read from the INIT preferences, and it is an empty string if it was never
		// stored.
		final String phoneNumber = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		LogicEnum logicEnum = null;
		
		// carId 为 0 时新增；车牌号为空时删除；否则修改
		if(carInfo.getCarId()==0){
			logicEnum = LogicEnum.CarManagerAdd;
			CarManagerAddBean managerAddBean = new CarManagerAddBean();
			managerAddBean.setLicenceNo(carInfo.getLicenceNo());
			managerAddBean.setEngineNo(carInfo.getEngineNo());
			managerAddBean.setCarFrameNo(carInfo.getCarFrameNo());
			managerAddBean.setCarType(carInfo.getCarType());
			managerAddBean.setUserid(phoneNumber);
			managerAddBean.setSafecode(SafeCodeUtil.encode(new StringBuilder(String.valueOf(phoneNumber)).append("ADD_SALT_PLACEHOLDER").toString()));
			LogUtils.i("---00---");
			LogUtils.i("-----------00000");
			logicEnum.setRequestData(managerAddBean);
		}else if("".equals(carInfo.getLicenceNo())){
			LogUtils.i("-----------1111");
			logicEnum = LogicEnum.CarManagerDel;
			CarManagerDelBean managerDelBean = new CarManagerDelBean();
			
			managerDelBean.setCarId(carInfo.getCarId());
			managerDelBean.setUserid(phoneNumber);
			// For user u and car 12, the text that gets encoded is u, then 12, then the delete
			// text.
			managerDelBean.setSafecode(SafeCodeUtil.encode(new StringBuilder(String.valueOf(phoneNumber)).append(carInfo.getCarId()).append("DEL_SALT_PLACEHOLDER").toString()));
			logicEnum.setRequestData(managerDelBean);
		}else{
			LogUtils.i("-----------22222222");
			logicEnum = LogicEnum.CarManagerUpdate;
			CarManagerUpdateBean carManagerUpdateBean = new CarManagerUpdateBean();
			carManagerUpdateBean.setLicenceNo(carInfo.getLicenceNo());
			carManagerUpdateBean.setEngineNo(carInfo.getEngineNo());
			carManagerUpdateBean.setCarFrameNo(carInfo.getCarFrameNo());
			carManagerUpdateBean.setCarType(carInfo.getCarType());
			carManagerUpdateBean.setCarId(carInfo.getCarId());
			carManagerUpdateBean.setUserid(phoneNumber);
			carManagerUpdateBean.setSafecode(SafeCodeUtil.encode(new StringBuilder(String.valueOf(phoneNumber)).append(carInfo.getCarId()).append("UPDATE_SALT_PLACEHOLDER").toString()));
			logicEnum.setRequestData(carManagerUpdateBean);
		}
		
		// The context is cast to Activity, so a non-Activity context throws ClassCastException
		// here.
		LogicListenerRegistry.register(logicEnum, new CarSaveTask(this, (Activity) context,callback,context));
	}
	
	public void queryCars(final Context context,final CarQueryListener callback){
		CarManagerQueryBean queryBean = new CarManagerQueryBean();
		final String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		queryBean.setUserid(userID);
		queryBean.setSafecode(SafeCodeUtil.encode(new StringBuilder(String.valueOf(userID)).append("QUERY_SALT_PLACEHOLDER").toString()));
		// The value returned by setRequestData on the enum constant is used as the registration
		// key for the query task.
		LogicListenerRegistry.register(LogicEnum.CarManagerQuery.setRequestData(queryBean), new CarQueryTask(this,callback,context));
	}
	
	/**
	 * Called only for query replies whose status is "0".
	 */
	public static interface CarQueryListener{
		void onCarsLoaded(CarManagerQueryRespBean respBean);
	}

}
