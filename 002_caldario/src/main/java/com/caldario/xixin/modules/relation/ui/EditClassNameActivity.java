/*
 * An edit form for a class's name and description, taken from the GroupInfo passed as
 * "INTENT_FLAG_OBJ". init fills both fields and the description counter, ClassNameTextWatcher
 * watches the description, and the "完成" title button is handled by EditClassNameClickListener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;

public class EditClassNameActivity extends BaseActivity {
	
	EditText classNameEdit;
	EditText classDescEdit;
	TextView lengthText;
	GroupInfo groupInfo;
	/**
	 * Built at construction, so it exists when initEvent attaches it.
	 */
	private RepeatSafeClickListener rightBtnListener = new EditClassNameClickListener(EditClassNameActivity.this);

	@Override
	protected void preCreate() {
		Intent intent = this.getIntent();
		// init dereferences groupInfo without a check, so the extra must be present.
		groupInfo = (GroupInfo) intent
				.getSerializableExtra("INTENT_FLAG_OBJ");
	}
	@Override
	protected int setView() {
		return R.layout.activity_edit_group_name;
	}

	@Override
	protected void findViews() {
		classNameEdit = (EditText) findViewById(R.id.edit_name_et);
		classDescEdit = (EditText) findViewById(R.id.edit_content_et);
		lengthText = (TextView) findViewById(R.id.txt_length_tv);
	}

	@Override
	protected void initEvent() {
		setRightBtnListener(rightBtnListener);
		classDescEdit.addTextChangedListener(new ClassNameTextWatcher(EditClassNameActivity.this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.edit_class_data);
		if(TextUtils.isEmpty(groupInfo.getClassName())){
			classNameEdit.setText("");
		}else{
			classNameEdit.setText(groupInfo.getClassName());
		}
		// A null or empty description shows "0/140"; otherwise the counter uses String.length,
		// e.g. "hello" gives "5/140".
		if(TextUtils.isEmpty(groupInfo.getClassDesc())){
			classDescEdit.setText("");
			lengthText.setText("0/140");
		}else{
			classDescEdit.setText(groupInfo.getClassDesc());
			lengthText.setText(groupInfo.getClassDesc().length() + "" + "/140");
		}
		
		setRightBtnText("完成");
	}

	@Override
	protected void loadData() {
	}
}
