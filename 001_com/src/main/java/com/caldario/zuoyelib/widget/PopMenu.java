/*
 * Dropdown menu built on a PopupWindow that holds a ListView fed by PopMenuAdapter. The window is
 * focusable and outside touches close it; callers attach an item click handler, show the menu
 * under an anchor view, and close it with dismiss or by touching outside. The adapter reads
 * centerText from here for each row it builds.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.List;

public class PopMenu {
	private PopupWindow popupWindow;
	private View contentView;
	private ListView listView;
	private final int xOffset = 0;
	private final int yOffset = 0;

	public PopMenu(Context context, List<PopMenuItem> items) {
		contentView = View.inflate(context, LayoutIds.popmenu, null);
		listView = (ListView) contentView.findViewById(ViewIds.popMenuLV);
		PopMenuAdapter adapter = new PopMenuAdapter(this, context, items);
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		setBackgroundRes(context, DrawableRes.popmenu_bg);
	}

	public void setBackgroundRes(Context context, int drawableid) {
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(drawableid));
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemclicklistener){
		listView.setOnItemClickListener(itemclicklistener);
	}

	/**
	 * The height is set before showing and applied again with the width through update, which is
	 * the only place the width is set.
	 */
	public void showDropDown(View anchor , int w , int h){
		popupWindow.setHeight(h);
		popupWindow.showAsDropDown(anchor, xOffset, yOffset);
		popupWindow.update(w, h);
	}
	
	public void showDropDown(View anchor) {
		// update ignores a negative height, so the wrapping height is set before showing.
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(anchor, xOffset, yOffset);
		// Makes the popup as wide as the anchor is at this moment.
		popupWindow.update(anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void dismiss(){
		popupWindow.dismiss();
	}
	
	/**
	 * When true, rows stretch to full width and centre their text.
	 */
	boolean centerText;
}
