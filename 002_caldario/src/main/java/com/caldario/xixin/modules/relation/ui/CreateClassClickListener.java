/*
 * Dispatches taps on the create-class screen: choosing a school, choosing a grade, and the finish
 * button that validates and submits. Choosing a grade and submitting both need a school name
 * first. Submitting also needs a grade and a non-empty class name. Each missing field stops the
 * action with its own toast.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class CreateClassClickListener extends RepeatSafeClickListener {

	final CreateClassActivity activity;
	
	public CreateClassClickListener(CreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choose_shcool: // 选择学校
			RelationNavigator.startCreateSchool(activity, R.string.go_back);
			break;
		case R.id.ll_choose_class: //选择班级
			if (TextUtils.isEmpty(activity.schoolName)) {
				ToastUtil.makeText(activity, R.string.create_class_choose_school_please, 
						0, true).setIconType(0).show();
				return ;
			}
			// The activity's current school object is passed to the grade chooser.
			RelationNavigator.startChooseGrade(this.activity,
					this.activity.school,
					R.string.go_back);
			break;
		case R.id.button_right: // 完成
			if (TextUtils.isEmpty(activity.schoolName)) {
				ToastUtil.makeText(activity, R.string.create_class_choose_school_please, 
						0, true).setIconType(0).show();
				return ;
			}
			if (TextUtils.isEmpty(activity.gradeName)) {
				ToastUtil.makeText(activity, R.string.create_class_choose_grade,
						0, true).setIconType(0).show();
				return ;
			}
			if (TextUtils.isEmpty(activity.classNameEdit.getText().toString())) {
				ToastUtil.makeText(activity, R.string.create_class_input_className, 
						0, true).setIconType(0).show();
				return ;
			}
			// The progress bar is shown before createClass starts the request, and
			// CreateClassCallback hides it on failure.
			activity.showMiddleProgressBar(activity.getString(R.string.create_class));
			activity.createClass();
			// The class-name field is cleared right after createClass is called, so createClass
			// must read the name before this line runs.
			activity.classNameEdit.setText("");
			break;
		}
	}
	
}
