package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * The rows of BaseStartDiscussionGroupActivity: class members open the class list (555), family
 * members the family page (9); the title bar's right button opens the role filter.
 */
class ButtonClickListener extends RepeatSafeClickListener {
	private final BaseStartDiscussionGroupActivity page;

	ButtonClickListener(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		int id = v.getId();
		if (id == R.id.start_discussion_select_class_member_rl) {
			page.parentGroup.setDataType(555);
			page.onOpenClassDiscussion(page.parentGroup.classIdKey);
		} else if (id == R.id.start_discussion_select_family_member_rl) {
			page.parentGroup.setDataType(9);
			page.onOpenDiscussionGroup(page.parentGroup.familyIdKey);
		} else if (page.roleMenu != null) {
			page.roleMenu.showAt(v, v.getWidth() * 3, -2);
		}
	}
}
