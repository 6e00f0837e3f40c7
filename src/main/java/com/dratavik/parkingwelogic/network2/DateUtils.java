/*
 * Date helpers that build a fresh SimpleDateFormat on each call, so no formatter is ever shared
 * between threads.
 */
package com.dratavik.parkingwelogic.network2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static String formatNow(String pattern) {

		return format2(new Date(), pattern);
	}

	public static String timeDiff(String sTime, String eTime, String pattern) {

		long diff = 0;
		SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());

		try {
			Date sD = sf.parse(sTime);
			Date eD = sf.parse(eTime);
			// The difference is in milliseconds and is negative when eTime is earlier. For
			// example, "10:00" to "10:01" with pattern "HH:mm" gives "60000". If parsing fails,
			// diff stays 0 and "0" is returned.
			diff = eD.getTime() - sD.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return String.valueOf(diff);

	}

	public static String format2(Date date, String pattern) {
		SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sf.format(date);
	}

}
