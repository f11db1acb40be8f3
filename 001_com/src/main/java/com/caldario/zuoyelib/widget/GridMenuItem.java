/*
 * Grid menu entry: the label text and whether it is drawn as selected.
 */
package com.caldario.zuoyelib.widget;

public interface GridMenuItem {

	String getLabel();

	boolean isSelected();
}
