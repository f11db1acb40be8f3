package com.caldario.zuoyelib.widget.wheelview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A popup with a day wheel and an hour wheel for a deadline; confirming tells the listener the
 * chosen time (e.g. "2024-05-03 18:00").
 */
public class WheelPicker {

	private final OnTimeSelectListener listener;
	private final NumberPicker dayWheel;
	private final NumberPicker hourWheel;
	private final PopupWindow popup;
	private int firstDay;

	public WheelPicker(Context context, OnTimeSelectListener listener) {
		this.listener = listener;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		LinearLayout wheels = new LinearLayout(context);
		dayWheel = new NumberPicker(context);
		hourWheel = new NumberPicker(context);
		hourWheel.setMinValue(0);
		hourWheel.setMaxValue(23);
		wheels.addView(dayWheel);
		wheels.addView(hourWheel);
		content.addView(wheels);
		Button confirm = new Button(context);
		confirm.setText(android.R.string.ok);
		content.addView(confirm);
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				Calendar time = dayAt(dayWheel.getValue());
				time.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
				WheelPicker.this.listener.onTimeSelected(
						new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time.getTime()),
						time.getTimeInMillis());
			}
		});
	}

	/**
	 * The days offered: dayCount days from today + firstDay on, selectedDay (0-based) shown first.
	 */
	public void initData(int firstDay, int dayCount, int selectedDay) {
		this.firstDay = firstDay;
		String[] days = new String[dayCount];
		SimpleDateFormat format = new SimpleDateFormat("MM-dd EEE", Locale.getDefault());
		for (int i = 0; i < dayCount; i++) {
			days[i] = format.format(dayAt(i).getTime());
		}
		dayWheel.setDisplayedValues(null);
		dayWheel.setMinValue(0);
		dayWheel.setMaxValue(dayCount - 1);
		dayWheel.setDisplayedValues(days);
		dayWheel.setValue(selectedDay);
		hourWheel.setValue(18);
	}

	private Calendar dayAt(int index) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, firstDay + index);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}
}
