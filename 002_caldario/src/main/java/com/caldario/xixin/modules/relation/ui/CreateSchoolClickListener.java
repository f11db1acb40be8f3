/*
 * Handles every tap on the create-school screen and its school-type menu dialog. locateFirst marks
 * which tab is showing, so the tab animation runs only on a real switch. Each school-type button
 * toggles one stage and keeps counts, the dialog selection, the stages collection and typeIndex in
 * step. typeIndex adds or subtracts weights 1, 2, 4, 8 and 16. Starting from 0, it is the sum of
 * the selected stages' weights; for example, primary plus senior gives 2 + 8 = 10. Confirming
 * writes the chosen stages into the type text.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;

class CreateSchoolClickListener implements View.OnClickListener {

	final CreateSchoolActivity activity;
	
	CreateSchoolClickListener(CreateSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.choose_province) { // 选择默认地区
			activity.chooseDefaultArea();
		} else if (i == R.id.choose_school_school_search_btn) {
			activity.validateAndSearch();
		} else if (i == R.id.tv_check_school) { // 查询学校
			// locateFirst true means the search tab is showing. The views swap only when coming
			// from the create tab, but the flag is set either way.
			if(!activity.locateFirst) {// 由创建学校切换到查询学校
				activity.initAnimations();
				activity.lineLeft.startAnimation(activity.hideAnimation);
				activity.createSchoolLayout.setVisibility(View.GONE);
				activity.checkSchoolLayout.setVisibility(View.VISIBLE);
				activity.checkSchoolTab.setSelected(true);
				activity.createSchoolTab.setSelected(false);
			}
			activity.locateFirst = true;
		} else if (i == R.id.tv_create_school) { // 创建学校
			if(activity.locateFirst) { // 由查询学校切换到创建学校
				activity.initAnimations();
				activity.lineLeft.startAnimation(activity.showAnimation);
				activity.checkSchoolLayout.setVisibility(View.GONE);
				activity.createSchoolLayout.setVisibility(View.VISIBLE);
				activity.checkSchoolTab.setSelected(false);
				activity.createSchoolTab.setSelected(true);
			}
			activity.locateFirst = false;
			// The change-school popup may not exist yet, hence the null check before dismissing.
			if (activity.changeSchoolPopup != null) {
				activity.changeSchoolPopup.dismiss();
			}
		} else if (i == R.id.confirm_btn) { // 确认创建
			activity.createSchool();
		} else if (i == R.id.school_area_layout) { // 区域
			// The area picker is preset to the user's current address before it opens.
			activity.locationHelper.setAddress(activity.getUserInfo().getNowAddress());
			activity.locationHelper.show();
		} else if (i == R.id.school_type_layout) { // 学校类型
			activity.showMenuDialog();
		} else if (i == R.id.youeryuan_btn) { // 幼儿园
			// counts[0] is 1 while kindergarten is selected. Deselecting subtracts weight 1 and
			// removes the stage name, and selecting does the reverse.
			if (activity.counts[0] == 1) {
				activity.counts[0] = 0;
				activity.menuDialog.setKindergartenSelected(false);
				activity.typeIndex -= 1;
				activity.stages.remove("幼儿园");
				activity.schoolType = 1;
			}else {
				activity.counts[0] = 1;
				activity.menuDialog.setKindergartenSelected(true);
				activity.typeIndex += 1;
				activity.stages.add("幼儿园");
			}
		} else if (i == R.id.xiaoxue_btn) { // 小学
			if (activity.counts[1] == 1) {
				activity.counts[1] = 0;
				activity.menuDialog.setPrimarySelected(false);
				activity.typeIndex -= 2;
				activity.stages.remove("小学");
				activity.schoolType = 2;
			} else {
				activity.counts[1] = 1;
				activity.menuDialog.setPrimarySelected(true);
				activity.typeIndex += 2;
				activity.stages.add("小学");
			}
		} else if (i == R.id.chuzhong_btn) { // 初中
			if (activity.counts[2] == 1) {
				activity.counts[2] = 0;
				activity.menuDialog.setJuniorSelected(false);
				activity.typeIndex -= 4;
				activity.stages.remove("初中");
				activity.schoolType = 4;
			} else {
				activity.counts[2] = 1;
				activity.menuDialog.setJuniorSelected(true);
				activity.typeIndex += 4;
				activity.stages.add("初中");
			}
		} else if (i == R.id.gaozhong_btn) { // 高中
			if (activity.counts[3] == 1) {
				activity.counts[3] = 0;
				activity.menuDialog.setSeniorSelected(false);
				activity.typeIndex -= 8;
				activity.stages.remove("高中");
				activity.schoolType = 8;
			} else {
				activity.counts[3] = 1;
				activity.menuDialog.setSeniorSelected(true);
				activity.typeIndex += 8;
				activity.stages.add("高中");
			}
		} else if (i == R.id.daxue_btn) { // 大学
			if (activity.counts[4] == 1) {
				activity.counts[4] = 0;
				activity.menuDialog.setUniversitySelected(false);
				activity.typeIndex -= 16;
				activity.stages.remove("大学");
				activity.schoolType = 16;
			} else {
				activity.counts[4] = 1;
				activity.menuDialog.setUniversitySelected(true);
				activity.typeIndex += 16;
				activity.stages.add("大学");
			}
		} else if (i == R.id.cancel_button) { // 取消 
			// Cancelling dismisses the menu and sets schoolType to 0, while the stage choices made
			// in the dialog are kept.
			activity.menuDialog.dismiss();
			//恢复下设置
			activity.schoolType = 0;
		} else if (i == R.id.confirm_button) { // 完成
			activity.menuDialog.dismiss();
			// The label is the stages collection's toString form of the chosen stage names.
			activity.schoolTypeText.setText(activity.stages.toString());
		}
	}
	
}
