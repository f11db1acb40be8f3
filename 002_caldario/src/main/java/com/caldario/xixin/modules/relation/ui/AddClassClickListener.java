/*
 * Routes taps on the add-class screen's three rows through the base class's avertRepeatOnClick
 * hook to a navigation call. The teacher row opens class creation, and the family and student rows
 * open the same join-class screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class AddClassClickListener extends RepeatSafeClickListener {

	final AddClassActivity activity;
	
	public AddClassClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		switch (v.getId()) {
		case R.id.ll_teacher:  // 创建班级
			RelationNavigator.startCreateClass(activity, R.string.go_back);
			break;
		case R.id.ll_family: // 监护人输班级
			// The family and student rows differ only in the integer passed, 1 here and 2 for the
			// student row.
			RelationNavigator.startIntoClass(activity, 1, R.string.go_back);
			break;
		case R.id.ll_student: // 学生输班级
			RelationNavigator.startIntoClass(activity, 2, R.string.go_back);
			break;
		}
	}
	
}
