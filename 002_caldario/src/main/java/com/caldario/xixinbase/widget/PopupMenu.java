/*
 * Drop-down menu that shows a list of PopupMenuItem rows inside a PopupWindow anchored below a
 * view. The adapter reads fullWidth from this object when it draws rows. Each show method anchors
 * the window first and then resizes it with update.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

import java.util.List;

public class PopupMenu {
	
	private View contentView;
	
	private PopupWindow popupWindow;
	
	private ListView listView;
	
	/**
	 * PopupMenuAdapter reads this when rows are drawn, so set it before showing.
	 */
	boolean fullWidth = false;
	
	private final int horizontalOffset = 0;
	
	/**
	 * Pixels below the anchor, used by showAt.
	 */
	private final int verticalOffset = 10;
	
	public PopupMenu(Context context, List<PopupMenuItem> popupItems) {
		contentView = View.inflate(context, LayoutRes.popmenu, null);
		listView = (ListView)contentView.findViewById(ViewIds.popMenuLV);
		listView.setAdapter(new PopupMenuAdapter(this, context, popupItems));
		
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Starts focusable and closable by an outside tap; setCancelable changes both.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		setMenuBackground(context, DrawableRes.popmenu_bg);
	}
	
	public void enableFullWidth(boolean enable) {
		fullWidth = enable;
	}
	
	public void setMenuBackground(Context context, int resid) {
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(resid));
	}
	
	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		listView.setOnItemClickListener(itemClickListener);
	}
	
	public void showAt(View parent, int width, int height) {
		popupWindow.showAsDropDown(parent, horizontalOffset, verticalOffset);
		// The window opens at its content size, and update then resizes it to width by height.
		popupWindow.update(width, height);
	}
	
	public void showAtWithSize(View parent, int x, int y,int width, int height) {
		popupWindow.showAsDropDown(parent, x, y);
		popupWindow.update(width, height);
	}
	
	public void showLeftOfView(View parent) {
		// The anchor must be laid out first, or getWidth returns 0 and so do both widths. E.g. for
		// a 90 px anchor: width 270, shifted left by 135, final width 270 * 4 / 3 = 360, which is
		// four anchor widths.
		int width = parent.getWidth() * 3;
		int horizontalOffset = -width / 2;
		int verticalOffset = 0;
		popupWindow.showAsDropDown(parent, horizontalOffset, verticalOffset);
		popupWindow.update(width * 4 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void showBelowView(View parent) {
		// Three anchor widths, 10 px below the anchor, with left edges aligned; e.g. a 90 px
		// anchor gives 270.
		int width = parent.getWidth() * 3;
		int horizontalOffset = 0;
		int verticalOffset = 10;
		popupWindow.showAsDropDown(parent, horizontalOffset, verticalOffset);
		popupWindow.update(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void dismissMenu() {
		popupWindow.dismiss();
	}

	/** false: a tap outside or Back leaves the menu open (only an item closes it). */
	public void setCancelable(boolean cancelable) {
		popupWindow.setOutsideTouchable(cancelable);
		// true restores the state the constructor set.
		popupWindow.setFocusable(cancelable);
	}
}
