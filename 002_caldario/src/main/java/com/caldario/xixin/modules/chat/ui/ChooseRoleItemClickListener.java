/*
 * Handles a pick in the role popup of the discussion-group member picker. Each known row sets the
 * right-button label and the select-all caption, then either restores the full member list or asks
 * the activity to filter by a role code. After any row, it recomputes the select-all state, syncs
 * the checkbox, refreshes the member list and closes the popup.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;

class ChooseRoleItemClickListener implements AdapterView.OnItemClickListener {

	final StartDiscussionGroupActivity activity;
	
	ChooseRoleItemClickListener(StartDiscussionGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (position) {
		
		//  all
		case 0:
			// Row 0 clears members and refills them from allMembers, so an earlier role filter no
			// longer limits the list.
			activity.members.clear();
			activity.setRightBtnText(activity.getString(R.string.group_list_all));
			activity.allSelectText.setText(R.string.all_select);
			activity.members.addAll(activity.allMembers);
			break;

		//  teacher
		case 1:
			activity.setRightBtnText(activity.getString(R.string.role_teacher));
			activity.filterByRole(2);
			activity.allSelectText.setText(R.string.all_teacher_select);
			break;

		//  student
		case 2:
			activity.setRightBtnText(activity.getString(R.string.role_student));
			activity.filterByRole(1);
			activity.allSelectText.setText(R.string.all_student_select);
			break;

		//  guardian
		case 3:
			activity.setRightBtnText(activity.getString(R.string.role_jiazhang));
			activity.filterByRole(4);
			activity.allSelectText.setText(R.string.all_parent_select);
			break;
			
		default:
			break;
		}

		// This runs for unknown positions too, so the checkbox and list always reflect members
		// after the switch.
		activity.checkAllSelected();
		activity.allSelectCheckBox.setChecked(activity.allSelected);
		activity.memberAdapter.notifyDataSetChanged();

		activity.rolePopupMenu.dismissMenu();
		
	}

}
