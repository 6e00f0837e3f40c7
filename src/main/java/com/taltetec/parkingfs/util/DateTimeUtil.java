/*
 * Converts parking time text to Timestamp and formats minute and second counts. formatInterval
 * parses both ends, subtracts them and passes the whole minutes to formatMinutes.
 */
package com.taltetec.parkingfs.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parking times: "yyyy-MM-dd HH:mm:ss" text to a timestamp, and durations as "d天h时m分".
 */
public class DateTimeUtil {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** Null when the text is not a date and time. */
	public static Timestamp parseDateTime(String text) {
		if (text == null) {
			return null;
		}
		try {
			// A new formatter on each call means no SimpleDateFormat state is shared between
			// calls; the text is trimmed before parsing.
			return new Timestamp(new SimpleDateFormat(PATTERN, Locale.US).parse(text.trim()).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	/** The time from in to out, as "d天h时m分"; "0天0时0分" when either cannot be read. */
	public static String formatInterval(String out, String in) {
		Timestamp end = parseDateTime(out);
		Timestamp start = parseDateTime(in);
		if (end == null || start == null) {
			return formatMinutes("0");
		}
		// Minutes are truncated: ends 25 h 30 min apart give 1530, shown as "1天1时30分". An out time
		// earlier than in gives negative parts.
		return formatMinutes(String.valueOf((end.getTime() - start.getTime()) / 60000));
	}

	/** A minute count as "d天h时m分". */
	public static String formatMinutes(String minutes) {
		// A non-numeric string throws NumberFormatException.
		long total = Long.parseLong(minutes.trim());
		return total / 1440 + "天" + total % 1440 / 60 + "时" + total % 60 + "分";
	}

	/** A second count as "HH:mm:ss". */
	public static String formatTimeOfDay(int seconds) {
		// Hours are not capped at 24: 3725 gives "01:02:05", and 90000 gives "25:00:00".
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}
}
