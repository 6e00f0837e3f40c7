/*
 * A singleton that turns a date-time string into a short day label.
 */
package com.taltetec.parkingfs.util;

import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//处理时间格式的工具类
public class DateFormatter{
    private static DateFormatter instance;
    
    public static DateFormatter getInstance(){
    	if(instance == null){
    		instance = new DateFormatter();
    	}
    	
    	return instance;
    }
    
    /**
     * Keeps the text up to and including the first space, parses it as yyyy-MM-dd and compares it
     * with today's midnight. The same day gives "今天", exactly 24 hours earlier gives "昨天", and
     * anything else gives the text after the first "-". For example, a "yyyy-MM-dd HH:mm:ss" input
     * yields "MM-dd" with a trailing space.
     */
    public String getRelativeDay(String dateTime){
    	String dateString = dateTime.substring(0,dateTime.indexOf(" ")+1);
    	
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    	Date now = new Date();
    	try {
    		LogUtils.i("---"+(format.parse(format.format(now)).getTime() - (format.parse(dateString)).getTime()));
    		if(format.parse(format.format(now)).getTime() == (format.parse(dateString)).getTime()){
    			dateString = "今天";
    		}else if(format.parse(format.format(now)).getTime()-24*60*60*1000 == (format.parse(dateString)).getTime()){
    			dateString = "昨天";
    		}else{
    			dateString = dateString.substring(dateString.indexOf("-")+1);
    		}
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    	return dateString;
    }
}
