package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal category tabs with a sliding underline. Touching a tab selects it and tells the
 * listeners its index; setting the titles (or reset) shows the first selected without telling them
 * (the screens add their first tab's page themselves).
 */
public class CategoryHeaderWidght extends LinearLayout {
	int tabWidth;
	List<String> categoryNames = new ArrayList<String>();
	private final LinearLayout tabRow;
	private final TabScrollLayout indicatorRow;
	private final View indicator;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private int selected;
	private OnTabSelectListener selectListener;
	private OnTabSwitchListener switchListener;

	public CategoryHeaderWidght(Context context) {
		this(context, null);
	}

	public CategoryHeaderWidght(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		tabRow = new LinearLayout(context);
		tabRow.setOrientation(HORIZONTAL);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
		indicatorRow = new TabScrollLayout(this, context);
		indicator = new View(context);
		indicator.setBackgroundColor(0xFF2CA8E8);
		indicatorRow.addView(indicator, new LayoutParams(0, (int) (3 * density)));
		addView(indicatorRow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * density)));
	}

	public void setOnCategorySelectListener(OnTabSelectListener listener) {
		selectListener = listener;
	}

	public void setTabSwitchListener(OnTabSwitchListener listener) {
		switchListener = listener;
	}

	/** Builds one tab per title and selects the first. */
	public void setCategories(List<String> names) {
		categoryNames = new ArrayList<String>(names);
		tabRow.removeAllViews();
		tabs.clear();
		for (String name : categoryNames) {
			TextView tab = new TextView(getContext());
			tab.setText(name);
			tab.setGravity(Gravity.CENTER);
			tab.setOnTouchListener(new CategoryTouchListener(this));
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabs.add(tab);
		}
		selected = 0;
		updateTabWidth();
		reset();
	}

	public void setTabTitles(List<String> titles) {
		setCategories(titles);
	}

	/** Back to the first tab (its listeners are not told). */
	public void reset() {
		if (!tabs.isEmpty()) {
			show(0);
		}
	}

	public void resetSelection() {
		reset();
	}

	void selectCategory(TextView tab, int index) {
		if (index < 0 || index >= tabs.size()) {
			return;
		}
		show(index);
		if (selectListener != null) {
			selectListener.onTabSelected(tab, index);
		}
		if (switchListener != null) {
			switchListener.onTabSwitch(tab, index);
		}
	}

	private void show(int index) {
		int from = selected;
		selected = index;
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(i == index ? 0xFF2CA8E8 : Color.DKGRAY);
		}
		updateTabWidth();
		// scrollToTab(a, b) ends at tab b: it starts at a and moves by the difference.
		indicatorRow.scrollToTab(from, index);
	}

	private void updateTabWidth() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		tabWidth = tabs.isEmpty() ? width : width / tabs.size();
		LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
		if (lp.width != tabWidth) {
			lp.width = tabWidth;
			indicator.setLayoutParams(lp);
		}
	}
}
