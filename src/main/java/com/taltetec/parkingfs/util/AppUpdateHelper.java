/*
 * Static helpers shared across screens: money and date formatting, password and network checks,
 * phone-call intents, the SMS verification requests and the version-update flow. The update flow
 * runs in order. checkUpdate saves the context in appContext and sends the CheckUp request.
 * CheckUpCallback then fills upgradeAvailable, forceUpgrade and apkUrl and sets
 * ParkingConstants.apkFileName. A tap on its update button calls downloadApk, which reads all of
 * these and hands the download id and path to MyDownService. loadBitmap starts a
 * BitmapLoaderThread whose BitmapHandler delivers the result to a BitmapCallback.
 */
package com.taltetec.parkingfs.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.request.CheckUpBean;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.network2.Md5Util;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.MyDownService;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUpdateHelper {
	
	/**
	 * Receives a bitmap fetched by loadBitmap. It runs through BitmapHandler on the Looper of the
	 * thread that called loadBitmap, and gets null if the stream decoded to nothing.
	 */
	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}
	/**
	 * Divides arg0 by arg1 exactly with BigDecimal and rounds half-up to arg2 decimal places. It
	 * returns 0 when arg1 is 0 instead of throwing. For example, safeDivide(2, 3, 2) gives 0.67
	 * and safeDivide(1, 3, 2) gives 0.33.
	 */
	public static double safeDivide(int arg0,int arg1,int arg2) {
		double result = 0d;
		if (arg1 == 0) {
			result  = 0d;
		}else {
			BigInteger big0 = new BigInteger(String.valueOf(arg0));
			BigInteger big1 = new BigInteger(String.valueOf(arg1));
			BigDecimal decimalBig0 = new BigDecimal(big0);
			BigDecimal decimalBig1 = new BigDecimal(big1);
			result = decimalBig0.divide(decimalBig1,arg2,BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		return result;
	}
	/**
	 * Converts cents to yuan with float division and no fixed decimals, so 150 gives "1.5" and 100
	 * gives "1.0". formatMoney gives two fixed places instead.
	 */
	public static String centsToYuan(int p) {
		return String.valueOf(p / 100.0F);
	}
	/**
	 * Set by checkUpdate and read later by downloadApk and CheckUpCallback, so checkUpdate must
	 * run before either of them.
	 */
	static Context appContext;
	
	/**
	 * 检查是否有新版本
	 * @param context
	 */
	public static void checkUpdate(Context context) {
		appContext = context;
		CheckUpBean bean = new CheckUpBean();
		PackageInfo packInfo;
    	try {
			packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES);
			String localVersion = packInfo.versionName;
			LogUtils.v("当前版本："+localVersion);
	    	
	    	// The installed version name is written to the INIT prefs and read back, so the
	    	// request carries the value just stored.
	    	PrefsUtils.getEditor(PrefsFile.INIT).putString("version_name", localVersion).commit();
	    	String versionName = PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "");
			bean.setAppVersion(versionName);
			// The context is cast to Activity for the callback, so checkUpdate must be given an
			// Activity or this throws ClassCastException.
			LogicManager.getInstance().sendWithHandler(LogicEnum.CheckUp.setRequestData(bean),new CheckUpCallback((Activity) context,context));
    	} catch (NameNotFoundException e) {
    		// If the app's own package info can't be found, no request is sent.
    		e.printStackTrace();
    	}
		
	}
	
	public static void callPhone(Context context,String phone) {
		Intent intent = new Intent();
		// ACTION_CALL places the call at once instead of opening the dialer, which needs the
		// CALL_PHONE permission.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		context.startActivity(intent);
    }
	
	public static String removeColons(String time) {
		// Removes every colon, so "08:30" becomes "0830".
		return time.replaceAll(":", "");
	}
	
//	发送短信验证码相关的请求
	public static void sendSmsRequest(String smsCodeNumber,int type, String phoneNumber, String tokenRandom, ActivityHandler callBack) {
		// type picks the request. Types 1 and 2 send the phone number with a safecode hashed from
		// the number plus a per-type salt, and type 2 also adds the entered code and its token.
		// Type 3 adds the stored userID. Type 4 hashes the stored userID instead of the number.
		ParkingListBean bean = new ParkingListBean();
		LogicEnum logicEnum = null;
		switch (type) {
		case 1:
			bean.setType("fs");
			bean.setMobile(phoneNumber);
			bean.setSafecode(Md5Util.md5(phoneNumber + "SAFECODE_SALT_1"));
			logicEnum = LogicEnum.New1GetCode.setRequestData(bean);
			break;
		case 2:
			bean.setType("fs");
			bean.setMobile(phoneNumber);
			bean.setCodenum(smsCodeNumber);
			bean.setCodetoken(tokenRandom);
			bean.setSafecode(Md5Util.md5(phoneNumber + "SAFECODE_SALT_2"));
			logicEnum = LogicEnum.SendCode.setRequestData(bean);
			break;
		case 3:
			bean.setType("fs");
			bean.setUserId(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
			bean.setMobile(phoneNumber);
			bean.setSafecode(Md5Util.md5(phoneNumber + 
					"SAFECODE_SALT_3"));
			logicEnum = LogicEnum.ChangeNumber2.setRequestData(bean);
			break;
		case 4:
			bean.setType("fs");
			bean.setUserid(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
			bean.setMobile(phoneNumber);
			bean.setSafecode(Md5Util.md5(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "")+"SAFECODE_SALT_4"));
			logicEnum = LogicEnum.OldUser1.setRequestData(bean);
			break;
		default:
			break;
		}
		LogicManager.getInstance().sendWithHandler(logicEnum,callBack);
	}

	/**
	 * Returns immediately because the download runs on a new thread. The callback fires only if
	 * the connection and the read succeed.
	 */
	public static void loadBitmap(String path, final BitmapCallback callback) {
		new BitmapLoaderThread(path, callback).start();
	}
	/**
	 * 登录成功后的标识
	 * @return boolean值
	 */
	public static boolean isLoggedIn() {
		// False when the flag was never stored.
		return PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
	}
	
	/**
	 * Accepts 6 to 24 ASCII letters or digits and nothing else. "abc123" passes, "abc12" fails on
	 * length, and "abc_123" fails on the underscore. A null psd throws NullPointerException.
	 */
	public static  boolean isValidPassword(String psd){
		  /*
	     * 判断密码是只有字母、数字且6-24个字符
	     */
	    String str="^[a-zA-Z0-9]{"+
	            6+","+24+"}$";//密码只有字母或者数字     
	    String str1="^[0-9]{"+
	            6+","+24+"}$";//只有数字  
	    String str2="^[a-zA-Z]{"+
	            6+","+24+"}$";//只有字母  
	    
	    
	    if(psd.matches(str1) || psd.matches(str2) || psd.matches(str)){  
	        return true;  
	    }else{  
	        return false;  
	    }   
	}
	
/**将接口提供的String类型的时间转换成标准的时间（年月日时分）***/
	public static String formatDateTime(String time)
	{
	// Drops the seconds from a "yyyy-MM-dd HH:mm:ss" string. If parsing fails, the input comes
	// back unchanged because outDateString starts as time.
	SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	Date date = null;
	String outDateString = time;

	try {
	date = inputFormat.parse(time);
	outDateString = outFormat.format(date);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return outDateString;
	}
//	获取缓存中保存的用户约定手机号
	public static String getMobile() {
		String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
		return mobile;
	}
//	判断手机是否连接网络
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return info != null ? info.isAvailable() : false;
	}
	
	/**
	 * 去掉"元"结尾
	 * @param string 要处理的字符串
	 * @return 处理完成的字符串
	 */
	public static String stripYuanSuffix(String string) {
		// Cuts at the last "元", so "12.50元" becomes "12.50". Without a "元", lastIndexOf returns -1
		// and substring throws StringIndexOutOfBoundsException.
		return string.substring(0, string.lastIndexOf("元"));
	}
	public static String formatMoney(int p) {
		// Cents to yuan with exactly two decimals: 1234 gives "12.34" and 5 gives "0.05". The
		// division happens in float before DecimalFormat rounds.
		float detailFee = p / 100f;
		String formatStr = "0.00";
		DecimalFormat df = new DecimalFormat(formatStr);
		String strFee = null;
		strFee = df.format(detailFee);
		return String.valueOf(strFee);
	}
	
	public static void callHelpNumber(Context context) {
		// The number comes from the help_number string resource.
		callPhone(context,context.getResources().getString(R.string.help_number));
	}
	/**
	 * These three fields are written by CheckUpCallback.handleMessage from the server reply and
	 * read by downloadApk and by the dialog it shows.
	 */
	static boolean upgradeAvailable = false;
	static String apkUrl = null;
	static boolean forceUpgrade = false;
	/**
	 * The id returned by DownloadManager.enqueue, passed to MyDownService so that it can follow
	 * this download.
	 */
	private static long downloadId;
	/**
	 * Needs appContext from checkUpdate, plus apkUrl and ParkingConstants.apkFileName from
	 * CheckUpCallback. filePath must match the destination set on the request, because
	 * MyDownService receives only that path and the id.
	 */
	@SuppressLint("NewApi")
	static void downloadApk() {
		// Newer systems take public downloads only under a standard folder, here Download/.parkingwe.
		String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getAbsolutePath() + "/.parkingwe/" + ParkingConstants.apkFileName;
		
		
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request downloadReq = new DownloadManager.Request(Uri.parse(apkUrl));
        downloadReq
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        downloadReq.setAllowedOverRoaming(true);
        downloadReq.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadReq.setTitle("停车百事通");
        downloadReq.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ".parkingwe/" + ParkingConstants.apkFileName);
        downloadReq.setVisibleInDownloadsUi(true);
        // The MIME type is looked up from the file extension of the URL.
        downloadReq.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));

        File outfile = new File(filePath);
        // A file left at the same path is deleted first, so the new download lands under the name
        // that filePath points to.
        if (outfile.exists()) {
        	outfile.delete();
        }
        downloadId = downloadManager.enqueue(downloadReq);
       
		Intent updateService = new Intent();
		updateService.setClass(appContext, MyDownService.class);
        updateService.putExtra("downid", downloadId);
        updateService.putExtra("path", filePath);
        appContext.startService(updateService);
       
	}
	
}
