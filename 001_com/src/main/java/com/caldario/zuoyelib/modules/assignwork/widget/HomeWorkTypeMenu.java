/*
 * Paged menu of homework types, shown as a single grid page. On construction it inflates the grid
 * layout and builds one MenuItem per icon, with the matching title and the array index as id. It
 * then attaches a MenuItemAdapter and adds the page. A grid click is translated from adapter
 * position to the item id stored in the cell's view holder, then passed to the listener from
 * setOnItemClickListener. That listener must be set before the first click.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.widget.flowview.FlowViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业类型 菜单
 */
public class HomeWorkTypeMenu extends FlowViewPager implements AdapterView.OnItemClickListener {

	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * iconResIds and titles are parallel arrays. initAdapter loops over the icon array, so titles
	 * needs at least as many entries.
	 */
	private Integer[] iconResIds = new Integer[] {
			DrawableRes.homework_menu_quicksp_icon_selector,
			DrawableRes.homework_menu_sunny_english_selector,
			DrawableRes.homework_menu_related_exercises_selector };
	private String[] titles = new String[] { "作业快传", "阳光英语报", "配套练习" };
	@SuppressWarnings("unused")
	private Integer[] altIconResIds = new Integer[] { DrawableRes.homework_menu_sync_reading_icon_selector };
	@SuppressWarnings("unused")
	private String[] altTitles = new String[] { "口算作业" };

	private GridView gridView;

	public HomeWorkTypeMenu(Context context) {
		this(context, null);
	}

	public HomeWorkTypeMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeWorkTypeMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs inside the constructor, so the page exists before any caller can set a listener.
		updateIndicator();
	}

	private void updateIndicator() {
		View view = initAdapter();
		addPage(view);
	}

	/**
	 * Left empty, so the page scroll state has no effect on this menu.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	private View initAdapter() {
		View view = View.inflate(getContext(), LayoutIds.book_gridv_layout,
				null);
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (int i = 0; i < iconResIds.length; i++) {
			MenuItem item = new MenuItem(this);
			item.setIconRes(iconResIds[i]);
			item.setTitle(titles[i]);
			// The id is the array index. Click handlers see 0 for 作业快传, 1 for 阳光英语报 and 2 for
			// 配套练习.
			item.setId(i);
			items.add(item);
		}
		gridView = (GridView) view.findViewById(ViewIds.book_gridv);
		MenuItemAdapter adapter = new MenuItemAdapter(this, getContext(), items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tag is the MenuViewHolder set in MenuItemAdapter.getView, which carries the id of
		// the item bound to this cell.
		MenuViewHolder holder = (MenuViewHolder) view.getTag();
		// The item id takes the place of the position argument. While ids equal list indices,
		// position 1 gives 1.
		this.itemClickListener.onItemClick(parent, view, holder.id, id);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
