/*
 * Compound view that inflates a layout holding a grid and wires that grid to a GridViewMenuAdapter
 * created with this selector. Callers replace the menu contents through setOnGridViewItemAdapter,
 * which refills the shared items list in place and refreshes the adapter. A click hands the item
 * at the clicked position to the registered ValueListener.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class GridViewMenuSelector extends RelativeLayout implements
		AdapterView.OnItemClickListener {
	private GridView gridView;
	/**
	 * This is the same list instance for the view's whole life; it is only cleared and refilled,
	 * never reassigned.
	 */
	List<GridMenuItem> items;
	private ValueListener itemCallbackListener;
	private GridViewMenuAdapter adapter;

	public GridViewMenuSelector(Context context) {
		this(context, null);
	}

	public GridViewMenuSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridViewMenuSelector(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The layout must be inflated into this view before findViewById can locate the grid.
		inflateLayout();
		items = new ArrayList<GridMenuItem>();
		gridView = (GridView) findViewById(ViewIds.gridview_menu_selector_gridv);
		gridView.setOnItemClickListener(this);
		adapter = new GridViewMenuAdapter(
				GridViewMenuSelector.this);
		gridView.setAdapter(adapter);
	}

	public void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.gridview_menu_selector_layout, this);
	}

	@SuppressWarnings("unchecked")
	public void setOnGridViewItemAdapter(Object data) {
		// data must be a List of GridMenuItem. The cast is unchecked, so wrong element types only
		// fail when read later. A null data empties the list and then throws at addAll.
		List<GridMenuItem> temp = (List<GridMenuItem>) data;
		items.clear();
		items.addAll(temp);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Use after changing items in place, so the grid redraws without the list being replaced.
	 */
	public void refreshItems() {
		adapter.notifyDataSetChanged();
	}

	public void setOnGridViewItemCallbackListener(ValueListener callback) {
		itemCallbackListener = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// pos indexes directly into items, and a listener must be registered before the first
		// click.
		itemCallbackListener.onValue(items.get(pos));
	}

}
