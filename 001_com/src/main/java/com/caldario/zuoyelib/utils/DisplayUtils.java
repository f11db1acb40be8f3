package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.caldario.zuoyelib.click.CheckableItem;

import java.util.List;

/**
 * Small screen and text helpers of the homework screens.
 */
public class DisplayUtils {

	private static final String[] CHINESE_NUMBERS = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/**
	 * Lets the window resize for the soft keyboard, keeping input fields in view.
	 */
	public static void initActivity(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void setup(Activity activity) {
		initActivity(activity);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static void hideKeyboard(Context context) {
		if (context instanceof Activity) {
			View focus = ((Activity) context).getCurrentFocus();
			if (focus != null) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Ids of the checked items joined by commas, e.g. "12,15"; "" when none is checked.
	 */
	public static String listToString(List<CheckableItem> items) {
		StringBuilder sb = new StringBuilder();
		if (items != null) {
			for (CheckableItem item : items) {
				if (item.isCheck()) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(item.getId());
				}
			}
		}
		return sb.toString();
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0 || "null".equals(text);
	}

	/**
	 * Rounds half up to the given number of decimals and returns the whole part.
	 */
	public static int round(float value, int scale) {
		return new java.math.BigDecimal(value).setScale(scale, java.math.BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * Chinese numeral of 1..99 for question titles: 1 -> 一, 12 -> 十二, 20 -> 二十.
	 */
	public static String formatNumber(int number) {
		if (number <= 10) {
			return CHINESE_NUMBERS[Math.max(number, 0)];
		}
		if (number < 20) {
			return CHINESE_NUMBERS[10] + CHINESE_NUMBERS[number % 10];
		}
		if (number < 100) {
			return CHINESE_NUMBERS[number / 10] + CHINESE_NUMBERS[10] + (number % 10 == 0 ? "" : CHINESE_NUMBERS[number % 10]);
		}
		return String.valueOf(number);
	}
}
