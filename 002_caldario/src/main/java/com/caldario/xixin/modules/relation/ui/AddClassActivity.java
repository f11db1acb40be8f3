/*
 * Shows the add-class screen. BaseActivity takes the layout from setView, then findViews looks up
 * four row layouts, initEvent gives the teacher, family and student rows one shared click
 * listener, and init sets the title. The no-class layout is looked up but gets no listener here.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.ui.BaseActivity;

/**
 * 添加班级
 */
public class AddClassActivity extends BaseActivity {
	
	private RelativeLayout noClassLayout,teacherLayout, familyLayout, studentLayout;

	
	@Override
	protected int setView() {
    	return R.layout.activity_add_class;
	}
    
	@Override
	protected void findViews() {
		noClassLayout = (RelativeLayout)findViewById(R.id.ll_no_addclass);
		teacherLayout = (RelativeLayout)findViewById(R.id.ll_teacher);
		familyLayout = (RelativeLayout)findViewById(R.id.ll_family);
		studentLayout = (RelativeLayout)findViewById(R.id.ll_student);
	}
	
	@Override
	protected void initEvent() {
		
		// One listener instance serves all three rows.
		AddClassClickListener mClickListener = new AddClassClickListener(this);
		
		teacherLayout.setOnClickListener(mClickListener);
		familyLayout.setOnClickListener(mClickListener);
		studentLayout.setOnClickListener(mClickListener);
		
	}
	
	@Override
	protected void init() {
		setTitleText("添加班级");
	}
	@Override
	protected void loadData() {
	}
}
