/*
 * One level entry for ClassGridViewMenuSelector. Through GridMenuItem it gives the grid menu a
 * label and a selection flag, and it also stores its level number and owning selector.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import com.caldario.zuoyelib.widget.GridMenuItem;

/**
 * 年级
 */
public class ClassItem implements GridMenuItem {

	private int level;

	private String label;

	private boolean selected;
	
	final ClassGridViewMenuSelector owner;
	
	public ClassItem(ClassGridViewMenuSelector owner, int level, String s) {
		this.owner = owner;
		setLevel(level);
		label = s;
	}
	
	/**
	 * Changes only the flag. The owner must refresh its items before the change shows on screen.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

}
