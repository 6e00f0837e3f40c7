/*
 * Maps a numeric code to the city name stored with each constant; getCityName scans the constants
 * in declaration order and returns the name of the first whose code matches.
 */
package com.dratavik.code;

public enum CityCode {
	GZ("广州市",4401),
	SHG("韶关市",4402),
	SZ("深圳市",4403),
	ZH("珠海市",4404),
	SHT("汕头市",4405),
	FS("佛山市",4406),
	JM("江门市",4407),
	ZJ("湛江市",4408),
	MM("茂名市",4409),
	ZHQ("肇庆市",4412),
	HZ("惠州市",4413),
	MZ("梅州市",4414),
	SHW("汕尾市",4415),
	HY("河源市",4416),
	YJ("阳江市",4417),
	QY("清远市",4418),
	DG("东莞市",4419),
	ZHSH("中山市",4420),
	CHZH("潮州市",4451),
	JY("揭阳市",4452),
	YF("云浮市",4453);
	
	private String cityName;
	private int code;
	
	private CityCode(String cityName,int code){
		this.cityName = cityName;
		this.code = code;
	}
	
	public static String getCityName(int code){
		for(CityCode c:CityCode.values()){
			if(c.code == code){
				return c.cityName;
			}
		}
		
		// Codes with no constant, such as 4410, give null.
		return null;
	}
}
