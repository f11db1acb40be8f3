/*
 * Abstract popup window tied to an anchor view. The constructor stores the anchor, its context and
 * the items, passes any extra arguments to bindArgs, sets the popup to close on outside touches,
 * then calls initViews, initData and initListeners in that order. These hooks run inside the
 * superclass constructor, so subclass fields with declared initial values are not yet assigned
 * when they run.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BaseListPopupWindow<T> extends PopupWindow
{
	protected View anchorView;
	protected Context context;
	protected List<T> items;
	
	public BaseListPopupWindow(View anchor, int width, int height, boolean focusable,
			List<T> items) 
	{
		this(anchor, width, height, focusable, items, new Object[0]);
	}
	
	public BaseListPopupWindow(View anchor, int width, int height, boolean focusable,
			List<T> items, Object... initArgs)
	{
		super(anchor, width, height, focusable);
		anchorView = anchor;
		context = anchor.getContext();
		// A null list leaves items null rather than replacing it with an empty list.
		if (items != null) {
			this.items = items;
		}
		if (initArgs != null && initArgs.length > 0) {
			bindArgs(initArgs);
		}
		setBackgroundDrawable(new BitmapDrawable());  
		setTouchable(true);
		setOutsideTouchable(true);
		// PopupTouchDismisser closes the popup on ACTION_OUTSIDE events.
		setTouchInterceptor(new PopupTouchDismisser(this));
		initViews();
		initData();
		initListeners();
	}
	
	/**
	 * Searches the anchor's view tree, not the popup's content view.
	 */
	public View findView(int id) {
		return anchorView.findViewById(id);
	}
	
	public abstract void initViews();
	protected abstract void bindArgs(Object... initArgs);
	public abstract void initData();
	public abstract void initListeners();
}
