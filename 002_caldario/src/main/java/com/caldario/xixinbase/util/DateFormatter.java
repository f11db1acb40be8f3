/*
 * Turns epoch-millisecond timestamps into display strings. The two relative formatters combine two
 * measures: elapsed whole 24-hour blocks (days) and the calendar-day gap in the default time zone
 * (dayDiff). Only when days is 0 to 3 does the calendar gap choose today, yesterday or similar
 * wording; otherwise the code falls back to fixed patterns. Each pattern helper builds its own
 * SimpleDateFormat per call and returns null only if formatting throws.
 */
package com.caldario.xixinbase.util;

import android.content.Context;

import com.caldario.xixinbase.StringIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	public static String formatRelative(long utcTime, Context ctx) {
		long curTime = System.currentTimeMillis(); // UTC
		long seconds = (curTime - utcTime) / 1000;
        // Integer division truncates toward zero, so a timestamp up to a day in the future still
        // gives 0 and enters the near branch.
        long days = seconds/60/60/24;
		Date today_date = new Date();
		Calendar today = Calendar.getInstance(Locale.CHINA);
		today.setTime(today_date);

		Date time_date = new Date(utcTime);
		Calendar time = Calendar.getInstance(Locale.CHINA);
		time.setTime(time_date);

		// A time in the year before counts that year's days, so the first day of a year against
		// the last day of the year before gives 1.
		int dayDiff = today.get(Calendar.DAY_OF_YEAR)
				- time.get(Calendar.DAY_OF_YEAR);
		if (time.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
			dayDiff += time.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		int yearDiff = today.get(Calendar.YEAR) - time.get(Calendar.YEAR);
		
		// Worked case: 23:00 the previous day against 01:00 now gives days 0 and dayDiff 1, so
		// "yesterday" is shown although only two hours passed. A time 10 hours ahead gives days 0
		// and dayDiff 0 or -1.
		if (days >= 0 && days < 4) {
			if (dayDiff==0/* 今天 */) {
				return formatTime(utcTime);
			}else if(dayDiff==1) {
				return ctx.getString(StringIds.yestoday);
			} else if (yearDiff == 0) {
				return formatMonthDay(utcTime);
			} else {
				return formatDate(utcTime);
			} 
		} else {
			// Also taken for times a day or more in the future, since days is then negative.
			if (yearDiff==0) {//同一年
				return formatMonthDay(utcTime);
			} else {
				return formatDate(utcTime);
			}
		}
	}
	
	/**
	 * 
	 * @param utcTime
	 * @param ctx
	 * @return 4天内：今天/昨天/前天 + 时间；其余：完整日期时间
	 */
	public static String formatRelativeWithTime(long utcTime, Context ctx) {
		long curTime = System.currentTimeMillis(); // UTC
		long seconds = (curTime - utcTime) / 1000;
        long days = seconds/60/60/24;
		Date today_date = new Date();
		Calendar today = Calendar.getInstance(Locale.CHINA);
		today.setTime(today_date);

		Date time_date = new Date(utcTime);
		Calendar time = Calendar.getInstance(Locale.CHINA);
		time.setTime(time_date);

		int dayDiff = today.get(Calendar.DAY_OF_YEAR)
				- time.get(Calendar.DAY_OF_YEAR);
		if (time.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
			// When the time is in the previous year, the day count of that year is added: a time
			// on day 365 of a 366-day year against today's day 2 gives 2 - 365 + 366 = 3.
			dayDiff += time.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		
		// Only dayDiff 0 to 2 get a word prefix; 80 hours ago with dayDiff 3 falls through to the
		// full date and time.
		if (days >= 0 && days < 4) {
			if (dayDiff==0/* 今天 */) {
				// The prefix is joined straight to HH:mm, with no separator added here.
				return ctx.getString(StringIds.today) + formatTime(utcTime);
			}else if(dayDiff==1) {
				 return ctx.getString(StringIds.yestoday) + formatTime(utcTime);
			} else if (dayDiff == 2){
				return ctx.getString(StringIds.before_yestoday) + formatTime(utcTime);
			}else{
				return formatFullDateTime(utcTime);
			}
		} else {
			return formatFullDateTime(utcTime);
		}
	}

	public static String formatFullDateTime(long utcTime) {
		String outputDateStr = null;

		try {
			Date dd = new Date(utcTime);
			// A new formatter per call means no instance is shared between calls; the default
			// locale and time zone apply.
			SimpleDateFormat format = new java.text.SimpleDateFormat(
					"yyyy年MM月dd日 HH:mm");
			outputDateStr = format.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outputDateStr;
	}

	public static String formatMonthDay(long utcTime) {
		String outputDateStr = null;

		try {
			Date dd = new Date(utcTime);
			SimpleDateFormat format = new java.text.SimpleDateFormat("MM-dd");
			outputDateStr = format.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outputDateStr;
	}

	public static String formatDate(long utcTime) {
		String outputDateStr = null;

		try {
			Date dd = new Date(utcTime);
			SimpleDateFormat format = new java.text.SimpleDateFormat(
					"yyyy-MM-dd");
			outputDateStr = format.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outputDateStr;
	}

	public static String formatTime(long utcTime) {
		String outputDateStr = null;

		try {
			Date dd = new Date(utcTime);
			SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm");
			outputDateStr = format.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outputDateStr;
	}

	public static String formatCompactDateTime(long utcTime) {
		String outputDateStr = null;

		try {
			Date dd = new Date(utcTime);
			SimpleDateFormat format = new java.text.SimpleDateFormat(
					"yyyyMMddHHmmss");
			outputDateStr = format.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return outputDateStr;
	}
}
