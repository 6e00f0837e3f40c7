/*
 * Displays one parking record taken from the "carLog" intent extra. When the record's ioStatus is
 * 1, the screen first asks the server for the record again. QueryDetailCallback then replaces
 * carLog and calls initData. Otherwise initData runs straight away. initData fills the car park,
 * plate, times and optional free-time countdown, then getPayInfo totals the payment entries into
 * due, voucher and actual amounts and wires the three breakdown dialogs. The pay button calls
 * queryOrder, and QueryOrderCallback opens the payment page. The carLog field is shared state:
 * init and the detail callback write it, and every other step reads it.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.dratavik.parkingwelogic.bean.info.AppPayInfo;
import com.dratavik.parkingwelogic.bean.request.ParkingRecordQueryDetailBean;
import com.dratavik.parkingwelogic.bean.request.QueryOrderBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** 停车记录详细页面 */
public class ParkingRecordsQueryDetail extends BaseActivity{
        
  @ViewInject(R.id.parking_details_address)
  private TextView parking_details_address;
  
  @ViewInject(R.id.parking_details_car)
  private TextView parking_details_car;
  
  @ViewInject(R.id.parking_details_approach_date)
  private TextView parking_details_approach_date;
  
  @ViewInject(R.id.parking_details_exit_date)
  private TextView parking_details_exit_date;
  
  @ViewInject(R.id.parking_details_address_all)
  private TextView parking_details_address_all;
  
  @ViewInject(R.id.parking_details_time)
  private TextView parking_details_time;
  
  @ViewInject(R.id.parking_details_info_time)
  TextView parking_details_info_time;
  
  @ViewInject(R.id.parking_details_time_click)
  private LinearLayout parking_details_info_click;
  
  @ViewInject(R.id.parking_details_coupon)
  private TextView parking_details_coupon;
  
  @ViewInject(R.id.parking_details_coupon_click)
  private LinearLayout parking_details_coupon_click;
  
  @ViewInject(R.id.parking_details_payment_date)
  private TextView parking_details_payment_date;
  
  @ViewInject(R.id.parking_details_payment_mode)
  private LinearLayout parking_details_payment_mode;  

  @ViewInject(R.id.parking_details_money_click)
  private LinearLayout parking_details_money_click;  
  
  @ViewInject(R.id.parking_details_payment_money)
  private TextView parking_details_payment_money;
  
  @ViewInject(R.id.parking_details_actual)
  private TextView parking_details_actual;
  
  @ViewInject(R.id.parking_details_img)
  private ImageView parking_details_img;
  
  @ViewInject(R.id.parking_details_payment_click)
  private Button parking_details_payment_click;
  
  @ViewInject(R.id.parking_details_count_time)
  private RelativeLayout parking_details_count_time;
  
  @ViewInject(R.id.parking_details_time_title)
  private TextView parking_details_time_title;
  
  /** 停车详情传参 */
  CarLog carLog;
  
  /** 倒计时 */
  private void getCountTime(int freeSec){
    
    // The formatted text is split on ":" and read as hours, minutes and seconds, so it must have
    // at least three numeric parts.
    String string = DateTimeUtil.formatTimeOfDay(freeSec);
    String str[] = string.split(":");
    int h = Integer.parseInt(str[0]);
    int m = Integer.parseInt(str[1]);
    int s = Integer.parseInt(str[2]);
    
    // A one-element array holds the count so the runnable shares the same value and can change it
    // between ticks.
    long[] countSecond = new long[1];
    // Example: the text 01:02:05 gives 5 + 3600 + 120 = 3725 seconds.
    countSecond[0] = s + (h*60*60 + m*60);
    
    Handler mHandler = new Handler();
    // First tick runs one second later; QueryDetailCountdownRunnable gets the same handler so it can post
    // itself again.
    mHandler.postDelayed(new QueryDetailCountdownRunnable(this, countSecond, mHandler), 1000);   
  }
  
  /**抵用券点击*/
  private void getCouponClick(String infoList[]){
    parking_details_coupon_click.setOnClickListener(new CouponClickListener(this, infoList));
  }

  private void getLayoutClick(String infoList[]){
    parking_details_info_click.setOnClickListener(new QueryDetailPaymentTimeClickListener(this, infoList));
  }
  
  private void getMoneyClick(String infoList[]){
    parking_details_money_click.setOnClickListener(new ActualPayClickListener(this, infoList));
  }
  
  /**查询已经缴费的信息*/
  private void getPayInfo(){
    
    // Both totals are kept in the same hundredth units as getPrice. Only these voucher sums are
    // deducted from the amount due further down.
    int couponSum = 0; //百事通电子代金券总额
    int zhtzSum = 0; //商家抵用券总额
    
    // A LinkedList is used because getFirst reads the head after sorting.
    LinkedList<String> payTimeToSort = new LinkedList<String>();
    List<String> layoutClickInfoList = new ArrayList<String>();
    List<String> couponClickInfoList = new ArrayList<String>();
    List<String> actualClickInfoList = new ArrayList<String>();
    
    /**查询缴费信息*/
    List<AppPayInfo> infoList = carLog.getPayInfoList();
    
    if(infoList != null && !"".equals(infoList)){
      for(int pageNum = 0; pageNum < infoList.size(); pageNum++){
        
        // Types 3, 4 and 5 add a line to the actual-pay list. Types 6 and 7 add to the voucher
        // list and a voucher total. Every handled type also records its pay time in both the time
        // list and the sort list. Any other type is skipped entirely.
        int payType = infoList.get(pageNum).getPayType(); //缴费类型
        int price = infoList.get(pageNum).getPrice(); // 缴费价格
        
        if(payType == 3){ //缴费类型 3：现金
          // The price is in hundredths: 1250 becomes "现金： 12.5元".
          actualClickInfoList.add("现金： " + (float)price/100 + "元");
          
          layoutClickInfoList.add("现金： " + infoList.get(pageNum).getPayTime());
          payTimeToSort.add(infoList.get(pageNum).getPayTime());
        } else if(payType == 4){ //缴费类型 4：在线支付
          actualClickInfoList.add("在线支付： " + (float)price/100 + "元");
          
          layoutClickInfoList.add("在线支付： " + infoList.get(pageNum).getPayTime());
          payTimeToSort.add(infoList.get(pageNum).getPayTime());
        } else if(payType == 5){ //缴费类型 5：余额
          actualClickInfoList.add("余额： " + (float)price/100 +"元");
          
          layoutClickInfoList.add("余额： " + infoList.get(pageNum).getPayTime());
          payTimeToSort.add(infoList.get(pageNum).getPayTime());
        } else if(payType == 6){ //缴费类型 6：商家抵用券
          layoutClickInfoList.add("商家抵用券： " + infoList.get(pageNum).getPayTime());
          payTimeToSort.add(infoList.get(pageNum).getPayTime());
          
          Integer sellerVoucher = infoList.get(pageNum).getPrice();
          zhtzSum += sellerVoucher;
          couponClickInfoList.add("商家抵用券： " + (float)price/100 + "元");
        } 
        else if(payType == 7) //缴费类型 7 百事通电子代金券
        {
          layoutClickInfoList.add("百事通电子代金券： " + infoList.get(pageNum).getPayTime());
          payTimeToSort.add(infoList.get(pageNum).getPayTime());
          
          Integer bstdzdj = infoList.get(pageNum).getPrice();
          couponSum += bstdzdj;
          couponClickInfoList.add("百事通电子代金券： " + (float)price/100 + "元");
        }
      }
    }
    // The record counts as paid only when at least one handled entry supplied a pay time.
    // Otherwise the date shows a placeholder and the "待交费" image is used.
    if(payTimeToSort.size() > 0){
      /**排序后取第一个缴费时间*/
      Collections.sort(payTimeToSort, new DateStringComparator(this));
      parking_details_payment_date.setText(payTimeToSort.getFirst() + " ");
      /*******将照片替换成”已交费“*******/
      parking_details_img.setImageDrawable(getResources().getDrawable(R.drawable.img_yijiaofei));
    } else{
      /*******将照片替换成”待交费“*******/
      parking_details_payment_date.setText("——/——");
      parking_details_img.setImageDrawable(getResources().getDrawable(R.drawable.img_daijiaofei));
    }
    /**应缴费用*/
    float money = Float.parseFloat(String.valueOf(carLog.getMoney()))/100;
    parking_details_payment_money.setText(money + "元");
    
    // Cash, online and balance payments (types 3 to 5) are listed but not subtracted; only the
    // type 6 and 7 sums reduce the amount.
    float manySum = (zhtzSum + couponSum);
    
    /**抵用券*/
    float zhtz =  manySum / 100;
    parking_details_coupon.setText("-" + zhtz + "元");
    /**实际缴费*/
    float realPay = money -zhtz;
    // The pay button appears only when something is still owed and ioStatus is non-null. At zero
    // or below it shows "0元" and the button is hidden.
    if(realPay > 0){
      parking_details_actual.setText(realPay + "元");
      if(carLog.getIoStatus() != null){
        parking_details_payment_click.setVisibility(View.VISIBLE);  
      }else{
        parking_details_payment_click.setVisibility(View.GONE);  
      }
    }else{
      parking_details_actual.setText("0元");
      parking_details_payment_click.setVisibility(View.GONE);  
    }
    
    /**缴费时间点击事件*/
    if(layoutClickInfoList.size() > 0){
      // A breakdown area gets a listener only when its list has entries; an empty category gets no
      // listener here.
      getLayoutClick(layoutClickInfoList.toArray(new String[layoutClickInfoList.size()]));
    }
    /**抵用券点击事件*/
    if(couponClickInfoList.size() > 0){
      getCouponClick(couponClickInfoList.toArray(new String[couponClickInfoList.size()]));

    }
    /**实际缴费点击事件*/
    if(actualClickInfoList.size() > 0){
      getMoneyClick(actualClickInfoList.toArray(new String[actualClickInfoList.size()]));
    }
  }
  
  private void init(){
    // The extra must be present; every later step dereferences carLog.
    carLog = (CarLog)getIntent().getSerializableExtra("carLog");
    // ioStatus 1 loads fresh data from the server first; initData then runs in the callback.
    if(carLog.getIoStatus() != null && carLog.getIoStatus() == 1){
      /********************  调取详情记录  *********************/
      ProgressDialogUtil.showProgress("数据加载中...", this);
      queryDetail();
    } else{
      initData();
    }
    // The pay listener is attached at once, even while the refreshed record is still loading,
    // because it reads carLog only when tapped.
    onPayClick();
  }
  
  /**初始化数据*/
  final void initData(){
    // The countdown row and its notice appear only when freeSec is set; otherwise the row is
    // hidden.
    if(null != carLog.getFreeSec()){
      parking_details_count_time.setVisibility(View.VISIBLE);
      getCountTime(carLog.getFreeSec());
      parking_details_time_title.setText("注 : 您的爱车(" + carLog.getLicenceNo() + ")已缴费,请于剩余时间内出场,若超时系统将另外自动生成停车订单");
    }else{
      parking_details_count_time.setVisibility(View.GONE);
    }
    parking_details_car.setText(carLog.getLicenceNo());  
    parking_details_address.setText(carLog.getParkName());  //车场名称
    parking_details_address_all.setText(carLog.getParkAddr()); //车场地址
    parking_details_approach_date.setText(carLog.getInTime()); //入场时间
    /**离场时间*/
    if(carLog.getOutTime() != null && !"".equals(carLog.getOutTime())){
      // With ioStatus set, the exit field shows a placeholder even though outTime exists. The
      // duration is still computed from outTime and inTime.
      if(carLog.getIoStatus() == null){
        parking_details_exit_date.setText(carLog.getOutTime()); //出场时间
      }else{
        parking_details_exit_date.setText("——/——"); //出场时间
      }
      // The duration is passed out-time first, then in-time.
      parking_details_time.setText("" + DateTimeUtil.formatInterval(carLog.getOutTime(), carLog.getInTime())); //停车时长
    } else{
      parking_details_exit_date.setText("——/——"); //出场时间
      parking_details_time.setText("——/——");
    }
    // Payment figures are filled last, after the basic fields.
    getPayInfo();
  }
  
  /**车辆信息查询*/
  private void onPayClick(){
    parking_details_payment_click.setOnClickListener(new PayClickListener(this));
  }
  
  private void queryDetail(){    
    // The request carries only the log id besides the base fields. The safecode is made from
    // sysType and appVer read after setBase, plus a fixed suffix, encoded by SafeCodeUtil.
    ParkingRecordQueryDetailBean bean = new ParkingRecordQueryDetailBean();
    bean.setBase();
    
    bean.setLogId(carLog.getLogId());
    
    StringBuilder sb = new StringBuilder();
    sb.append(bean.getSysType()).append(bean.getAppVer()).append("F42YOUR_SAFECODE_SALT");
    bean.setSafecode(SafeCodeUtil.encode(sb.toString()));
    
     // The reply goes to QueryDetailCallback, which closes the progress dialog opened in init.
     LogicListenerRegistry.register(LogicEnum.ParkingRecordQueryDetail.setRequestData(bean),
        new QueryDetailCallback(this));
  }
  
  /**车辆信息查询*/
  final void queryOrder(){    
    // Orders are looked up by licence plate, not log id. PayClickListener opens the progress
    // dialog before this call, and QueryOrderCallback closes it.
    QueryOrderBean bean = new QueryOrderBean();
    bean.setBase();
    
    bean.setLicenceNo(carLog.getLicenceNo());
    
    StringBuilder sb = new StringBuilder();
    // The same safecode scheme as queryDetail is used, with a different fixed suffix.
    sb.append(bean.getSysType()).append(bean.getAppVer()).append("F51YOUR_SAFECODE_SALT");
    bean.setSafecode(SafeCodeUtil.encode(sb.toString()));
    
     LogicListenerRegistry.register(LogicEnum.IoOrderQueryOrder.setRequestData(bean),
        new QueryOrderCallback(this));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.parking_records_detail);
    
    setTopTitle(getResources().getString(R.string.parking_records_detail));
    
    // init runs after the layout and title are set because it writes to the layout's views.
    init();
  }
}
