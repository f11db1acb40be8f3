package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;

/** The role filter of a class's members: all, teachers (2), students (1), parents (4). */
class RoleSelectListener implements AdapterView.OnItemClickListener {
	private static final int[] ROLES = {0, 2, 1, 4};
	private static final int[] NAMES = {R.string.group_list_all, R.string.role_teacher,
			R.string.role_student, R.string.role_jiazhang};
	private final BaseStartDiscussionGroupActivity page;

	RoleSelectListener(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= ROLES.length) {
			return;
		}
		if (position == 0) {
			page.allMembers.clear();
			page.allMembers.addAll(page.checkedMembers);
		} else {
			page.filterByRole(ROLES[position]);
		}
		page.parentGroup.setRightText(page.getString(NAMES[position]));
		page.memberAdapter.notifyDataSetChanged();
		page.roleMenu.dismissMenu();
	}
}
