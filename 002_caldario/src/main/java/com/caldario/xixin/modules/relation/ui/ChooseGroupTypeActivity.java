/*
 * Shows every GroupMenu in a grid so the user can pick a group type, then passes a result from a
 * follow-up screen back to its own caller. Item taps go to ChooseGroupTypeItemClickListener. When
 * a child started with request code 1 returns result code 1, its data is passed on as RESULT_OK
 * and this screen closes.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.widget.GridView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GroupMenuAdapter;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

/**
 * 选择小组类型：
 * 
 */
public class ChooseGroupTypeActivity extends BaseActivity {
	private List<GroupMenu> menus;
	private GridView menuGrid;
	private GroupMenuAdapter menuAdapter;

	@Override
	protected int setView() {
		return R.layout.activity_choose_group_type;
	}

	@Override
	protected void findViews() {
		menuGrid = (GridView) findViewById(R.id.create_group_menus);
	}

	@Override
	protected void initEvent() {
		menuGrid.setOnItemClickListener(new ChooseGroupTypeItemClickListener(
				this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.group_type);
		menus = GroupMenu.getAllMenus();
		menuAdapter = new GroupMenuAdapter(menus, this);
		// The adapter is attached in init, so findViews must have run first to set menuGrid.
		menuGrid.setAdapter(menuAdapter);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other pair of codes, including a cancel, leaves this screen open.
		if (requestCode == 1 && resultCode == 1) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

}
