/*
 * Year, month and day wheel picker shown as a CwDialog. init inflates the layout, sizes the wheel
 * text by screen density, fills the lists, then builds adapters and binds listeners in that order.
 * The package-private lists and selections are shared with the year, month and day change
 * listeners, which update the selections and call fillDays to rebuild days. setDate positions all
 * three wheels; confirm turns the selections into a yyyy-MM-dd string and epoch seconds for
 * DateSelectCallback.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.adapter.TimeWheelAdapter;
import com.caldario.xixinbase.bean.TimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDateDialog extends CwDialog implements View.OnClickListener {
	private Context context;
	/**
	 * Density-dpi cut-offs that init uses to pick the wheel text size.
	 */
	private final int highThreshold = 450;
	private final int midThreshold = 300;
	private final int lowThreshold = 150;
	private final int defaultItemSize = 22;
	/**
	 * Kept for densities from 151 to 299 dpi, which match no cut-off.
	 */
	private int itemSize = defaultItemSize;
	private final int largeItemSize = 45;
	private final int mediumItemSize = 30;
	private final int smallItemSize = 10;

	private LinearLayout contentView;
	private DateSelectCallback callback;

	private WheelChooserView yearWheel;
	private WheelChooserView monthWheel;
	private WheelChooserView dayWheel;
	/**
	 * Package-private so the change listeners can read the lists and write the selections; years
	 * runs newest first, so index 0 is the current year.
	 */
	List<TimeInfo> years = new ArrayList<TimeInfo>();
	TimeInfo selectedYear;
	List<TimeInfo> months = new ArrayList<TimeInfo>();
	TimeInfo selectedMonth;
	List<TimeInfo> days = new ArrayList<TimeInfo>();
	TimeInfo selectedDay;
	private TimeWheelAdapter yearAdapter;
	private TimeWheelAdapter monthAdapter;
	private TimeWheelAdapter dayAdapter;

	public WheelDateDialog(Context context) {
		super(context);
		init(context);
	}

	public void setCallback(DateSelectCallback callback) {
		this.callback = callback;
	}

	public void hideTitleBar() {
		showAtBottom();
	}

	public void close() {
		this.dismiss();
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		contentView = (LinearLayout) inflater.inflate(
				LayoutRes.widget_wheel_chooser, null);
		this.setCustomContentView(contentView, true);
		this.setCanceledOnTouchOutside(true);

		yearWheel = (WheelChooserView) findViewById(ViewIds.year);
		monthWheel = (WheelChooserView) findViewById(ViewIds.month);
		dayWheel = (WheelChooserView) findViewById(ViewIds.day);

		int dpi = DeviceUtils.getDensityDpi();
		// Cut-offs are checked from the top, e.g. 480 dpi gives 45, 320 gives 30, 240 keeps 22 and
		// 120 gives 10.
		if (dpi >= highThreshold) {
			itemSize = largeItemSize;
		} else if (dpi >= midThreshold) {
			itemSize = mediumItemSize;
		} else if (dpi <= lowThreshold) {
			itemSize = smallItemSize;
		}

		yearWheel.setTextSize(itemSize);
		monthWheel.setTextSize(itemSize);
		dayWheel.setTextSize(itemSize);

		setupAdapters();
		bindListeners();
	}

	private void setupAdapters() {
		// Must run first because each adapter is built with its list's size at this point.
		fillData();
		yearAdapter = new TimeWheelAdapter(years, years.size());
		yearWheel.setLabel("年");
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCyclic(true);

		monthWheel.setLabel("月");
		monthAdapter = new TimeWheelAdapter(months, months.size());
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCyclic(true);

		dayWheel.setLabel("日");
		dayAdapter = new TimeWheelAdapter(days, days.size());
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCyclic(true);
	}

	private void bindListeners() {
		yearWheel.setOnChangedListener(new YearChangeListener(this));
		monthWheel.setOnChangedListener(new MonthChangeListener(this));
		dayWheel.setOnChangedListener(new DayChangeListener(this));
		findViewById(ViewIds.wheel_chooser_cancel).setOnClickListener(this);
		findViewById(ViewIds.wheel_chooser_confirm).setOnClickListener(this);
	}

	/**
	 * Cancel only reports onCancel; neither button dismisses the dialog here, which close() does.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.wheel_chooser_cancel) {
			if (callback != null)
				callback.onCancel();
		} else if (v.getId() == ViewIds.wheel_chooser_confirm) {
			confirm();
		}
	}

	private void fillData() {
		Calendar calendar = Calendar.getInstance();
		int currYear = calendar.get(Calendar.YEAR);
		int currMonth = calendar.get(Calendar.MONTH) + 1;
		// Runs 119 times, listing the current year and the 118 before it.
		for (int i = 1; i < 120; i++) {
			currYear = calendar.get(Calendar.YEAR);
			TimeInfo time = new TimeInfo();
			time.setTimeType(1);
			time.setId(currYear);
			time.setTimeStr("" + currYear);
			years.add(time);
			calendar.add(Calendar.YEAR, -1);
		}
		for (int i = 1; i < 13; i++) {
			TimeInfo time = new TimeInfo();
			time.setTimeType(2);
			// Zero-pads to two digits, e.g. 3 becomes 03, matching MM in confirm's pattern.
			time.setTimeStr(i > 9 ? ("" + i) : ("0" + i));
			time.setId(i);
			months.add(time);
		}
		// currYear now holds the oldest listed year, so the days are built for the current year.
		fillDays(Calendar.getInstance().get(Calendar.YEAR), currMonth);

	}

	public void setDate(long date) {
		Logger.e("TT", "millis:" + date);
		Calendar calendar = Calendar.getInstance();
		// Read before setTimeInMillis overwrites the same calendar.
		int currYear = calendar.get(Calendar.YEAR);
		calendar.setTimeInMillis(date);
		int selYear = calendar.get(Calendar.YEAR);
		int selMonth = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// Index is years back from now, e.g. a date five years ago gives index 5; only years the
		// list holds give a valid index.
		yearWheel.setCurrentItem(currYear - selYear);
		monthWheel.setCurrentItem(selMonth - 1);
		// The days list is rebuilt for the given year and month before the day index is applied.
		fillDays(selYear, selMonth);
		dayWheel.setCurrentItem(dayOfMonth - 1);
		selectedYear = years.get(yearWheel.getCurrentItem());
		selectedMonth = months.get(monthWheel.getCurrentItem());
		selectedDay = days.get(dayWheel.getCurrentItem());
	}

	/** Same as setDate (the settings' personal-info screen calls it). */
	public void setTime(long date) {
		setDate(date);
	}

	void fillDays(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// day 0 of the following month is the last day of the given (1-based) month
		calendar.set(year, month, 0);
		days.clear();
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= maxDays; i++) {
			TimeInfo time = new TimeInfo();
			time.setTimeValue(i);
			time.setId(i);
			time.setTimeStr(i > 9 ? ("" + i) : ("0" + i));
			days.add(time);
		}
		// Re-applied so the wheel picks up the rebuilt days; index 15, the 16th day, then becomes
		// the default, and selectedDay is not touched here.
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCurrentItem(15);
	}

	private long parseDate(String pattern, String dateValue)
			throws ParseException {
		// Parsed in the default time zone, so the result is local midnight of that day.
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		return df.parse(dateValue).getTime();
	}

	/**
	 * Does nothing unless all three selections exist, and only setDate or the change listeners set
	 * them.
	 */
	public void confirm() {
		if (callback != null && selectedYear != null && selectedMonth != null
				&& selectedDay != null) {
			try {
				String dateStr = selectedYear.getTimeStr() + "-"
						+ selectedMonth.getTimeStr() + "-"
						+ selectedDay.getTimeStr();
				// Milliseconds divided by 1000 give epoch seconds for the callback.
				long date = parseDate("yyyy-MM-dd", dateStr) / 1000L;
				callback.onDateSelected(selectedYear, selectedMonth,
						selectedDay, dateStr, date);
			} catch (ParseException e) {
				// A string that fails to parse is reported as a cancel.
				callback.onCancel();
			}
		}
	}

}
