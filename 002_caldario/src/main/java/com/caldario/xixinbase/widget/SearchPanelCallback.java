/*
 * Events from SearchPanel: search with its keyword, input cleared, panel cancelled.
 */
package com.caldario.xixinbase.widget;

public interface SearchPanelCallback
{
	public abstract void onSearch(String keyword);
	public abstract void onClear();
	public abstract void onCancel();
}
