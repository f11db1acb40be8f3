/*
 * Grid menu of school levels from kindergarten to sixth grade. The list is built once in the
 * constructor and handed to the GridViewMenuSelector base, with kindergarten selected at first.
 * selectItem marks the given item selected, clears every other item, then asks the base to redraw.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldario.zuoyelib.widget.GridViewMenuSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级列表
 */
public class ClassGridViewMenuSelector extends GridViewMenuSelector {

	private List<ClassItem> classItems = new ArrayList<ClassItem>();

	public ClassGridViewMenuSelector(Context context) {
		this(context, null);
	}

	public ClassGridViewMenuSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other constructors lead here, so initItems runs once per instance.
	 */
	public ClassGridViewMenuSelector(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initItems();
	}

	private void initItems() {
		// Levels run from 0 for kindergarten to 6 for sixth grade, in list order.
		ClassItem item1 = new ClassItem(this, 0, "幼儿园");
		item1.setSelected(true);
		classItems.add(item1);
		classItems.add(new ClassItem(this, 1, "一年级"));
		classItems.add(new ClassItem(this, 2, "二年级"));
		classItems.add(new ClassItem(this, 3, "三年级"));
		classItems.add(new ClassItem(this, 4, "四年级"));
		classItems.add(new ClassItem(this, 5, "五年级"));
		classItems.add(new ClassItem(this, 6, "六年级"));
		super.setOnGridViewItemAdapter(classItems);
	}

	/**
	 * Matches by identity, so passing an item that is not in classItems clears every selection.
	 */
	public void selectItem(ClassItem i) {
		for (ClassItem iter : classItems) {
			if (iter == i) {
				iter.setSelected(true);
			} else {
				iter.setSelected(false);
			}
		}
		// The redraw is needed because ClassItem.setSelected only changes a flag and tells no
		// view.
		super.refreshItems();
	}

}
