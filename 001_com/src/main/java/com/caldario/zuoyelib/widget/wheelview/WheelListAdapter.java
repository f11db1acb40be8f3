package com.caldario.zuoyelib.widget.wheelview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup wheel over a list of items (shown by their toString) with a confirm button; the
 * confirmed item and its position go to onItemSelected.
 */
public abstract class WheelListAdapter<T> {

	private List<T> items;
	private final NumberPicker wheel;
	private final PopupWindow popup;
	private int selectedIndex;

	public WheelListAdapter(Context context, List<T> items) {
		this.items = items;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		wheel = new NumberPicker(context);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		content.addView(wheel);
		Button confirm = new Button(context);
		confirm.setText(android.R.string.ok);
		content.addView(confirm);
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				selectedIndex = wheel.getValue();
				if (selectedIndex < getCount()) {
					onItemSelected(WheelListAdapter.this.items.get(selectedIndex), selectedIndex);
				}
			}
		});
	}

	public abstract void onItemSelected(T item, int position);

	public void setData(Context context, List<T> items) {
		this.items = items;
	}

	/** Shows the current data again, the first item chosen. */
	public void refresh() {
		selectedIndex = 0;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setVisibleItems(int count) {
		// the wheel shows as many rows as the platform picker does
	}

	private int getCount() {
		return items == null ? 0 : items.size();
	}

	public void show(View anchor) {
		show(anchor, selectedIndex);
	}

	public void show(View anchor, int index) {
		if (getCount() == 0) {
			return;
		}
		List<String> names = new ArrayList<String>();
		for (T item : items) {
			names.add(String.valueOf(item));
		}
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(names.size() - 1);
		wheel.setDisplayedValues(names.toArray(new String[names.size()]));
		wheel.setValue(Math.max(0, Math.min(index, names.size() - 1)));
		popup.showAsDropDown(anchor);
	}
}
