/*
 * Turns millisecond timestamps into display strings in the device's default time zone, and seconds
 * into clock-style durations. Every formatter builds its own SimpleDateFormat per call, so no
 * instance is shared. formatRelativeTime compares the timestamp with the current clock, picks a
 * Chinese relative label, and otherwise falls back on formatTime or formatDateMinute.
 */
package com.caldario.libs.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期操作工具类
 * <p>
 * 此类包含日期格式化和相关的运算
 * </p>
 * 
 */
public class DateUtils {

    /**
     * 格式化当前时间(日期)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatDate(long dateTime) {
        String temp = null;
        try {
        	Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            temp = sdf.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }
    
    /**
     * 格式化当前时间(日期时间)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatDateTime(long dateTime) {
        String temp = null;
        try {
        	Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            temp = sdf.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }
    
    /**
     * 格式化当前时间(日期时间)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatDateMinute(long dateTime) {
        String temp = null;
        try {
        	Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            temp = sdf.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }
    
    /**
     * 格式化当前时间(时间)
     * 
     * @param dateTime 需要格式化的时间
     * @return
     */
    public static String formatTime(long dateTime) {
        String temp = null;
        try {
        	Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            temp = sdf.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return temp;
    }
    
    /**
     * 时间转化为相对时间的方式表达
     * @param dateTime 时间毫秒数
     * @return
     */
    public static String formatRelativeTime(long dateTime){
    	long currentTime = System.currentTimeMillis();
    	
    	// 得到当前的时间差
    	long diffTime = (currentTime - dateTime) / 1000;
    	
    	Date date = new Date();
    	Calendar currentCal = Calendar.getInstance(Locale.CHINA);
    	currentCal.setTime(date);
    	
    	Date d = new Date(dateTime);
    	Calendar cal = Calendar.getInstance(Locale.CHINA);
    	cal.setTime(d);
    	
    	// Day-of-year gap, corrected across one new year: a timestamp on day 365 of a 365-day
    	// year, seen on day 1, gives 1 - 365 + 365 = 1 and counts as yesterday.
    	int date_dif = currentCal.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
    	if (cal.get(Calendar.YEAR) < currentCal.get(Calendar.YEAR)) {
    		date_dif += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
    	}
    	
    	// Only a whole-day count of 0 to 3 passes. Because division truncates toward zero, a time
    	// up to a day in the future also counts as 0 days and passes.
    	if((diffTime / 60 / 60 / 24) >= 0 && (diffTime / 60 / 60 / 24) < 4){
    		if(date_dif == 0){	// 如果是今天的时间
    			// Up to 60 s gives 刚刚, 61 to 3600 s gives whole minutes (150 s gives 2分钟前), and
    			// any other time today, future ones included, gives 今天 plus HH:mm.
    			if(diffTime >= 0 && diffTime <= 60){
    				return "刚刚";
    			}else if(diffTime > 60 && diffTime <= 3600){
    				return "" + (diffTime / 60) +"分钟前";
    			}else{
    				return "今天" + formatTime(dateTime);
    			}
    		}else if(date_dif == 1){	// 如果是昨天
    			return "昨天" + formatTime(dateTime);
    		}else if(date_dif == 2){	// 如果是前天
    			return "前天" + formatTime(dateTime);
    		}else{
    			// 其他情况按 yyyy-MM-dd HH:mm 显示
    			return formatDateMinute(dateTime);
    		}
    	}else{
			return formatDateMinute(dateTime);
    	}
    	
    }

    /**
     * 秒数格式化为 mm:ss（一小时以上为 h:mm:ss），例如 65 为 01:05
     */
    public static String formatSeconds(int seconds) {
        // Hours are neither padded nor capped: 3725 gives h 1, m 2, sec 5 and prints 1:02:05.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int sec = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, sec) : String.format("%02d:%02d", m, sec);
    }
}
