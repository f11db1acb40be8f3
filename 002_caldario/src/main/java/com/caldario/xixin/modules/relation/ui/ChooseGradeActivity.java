/*
 * Lets the user pick a grade for the school passed in the intent and returns the grade's name to
 * the caller. preCreate turns the school's period value into a list of periods and appends each
 * period's grades in order. findViews needs that list to build the names shown by GradeAdapter, so
 * preCreate has to run first. A tap reaches onGradeSelected through GradeItemClickListener, which
 * puts the chosen name in the result under INTENT_FLAG_CONTENT and closes the screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.widget.ListView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GradeAdapter;
import com.caldario.xixinbase.bean.GradeEnum;
import com.caldario.xixinbase.bean.PeriodEnum;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在年级：
 * 
 */
public class ChooseGradeActivity extends BaseActivity {
	private School school;// 所在学校
	/**
	 * Filled in preCreate in period order; its indices match gradeNames and the list rows.
	 */
	private List<GradeEnum> grades = new ArrayList<GradeEnum>();
	private List<PeriodEnum> periods;
	private List<String> gradeNames;// 年级名称
	private GradeAdapter gradeAdapter;// 与ListView绑定的Adpater
	private ListView gradeListView;// 指明自己所在年级的控件

	@Override
	protected void preCreate() {
		school = (School) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");
		periods = PeriodEnum.getPeriodByFixPeriodIndex(school.getPeriod());
		Logger.debug("debug", "mySchool.getPeriod():" + school.getPeriod());
		// A null period list closes the screen, and grades stays empty.
		if (null != periods) {
			for (int i = 0; i < periods.size(); i++) {
				grades.addAll(gradesForPeriod(periods.get(i).getIndex()));
			}
		} else {
			finish();

		}
	}

	private List<GradeEnum> gradesForPeriod(int period) {
		List<GradeEnum> result;
		// Period indices are matched against 1, 2, 4, 8 and 16; any other value falls back to the
		// same list as 2.
		switch (period) {
		case 1:
			result = GradeEnum.getyoueryuan();
			break;
		case 2:
			result = GradeEnum.getXiaoXue();
			break;
		case 4:
			result = GradeEnum.getChuzhong();
			break;
		case 8:
			result = GradeEnum.getgaozhong();
			break;
		case 16:
			result = GradeEnum.getdaxXue();
			break;
		default:
			result = GradeEnum.getXiaoXue();
			break;
		}
		return result;
	}

	@Override
	protected int setView() {
		return R.layout.activity_choose_grade;
	}

	@Override
	protected void findViews() {
		gradeNames = new ArrayList<String>();
		// Names are only built when periods was found; otherwise the adapter gets an empty list.
		if (null != periods) {
			for (int i = 0; i < grades.size(); i++)
				gradeNames.add(grades.get(i).getName());
		}
		gradeAdapter = new GradeAdapter(gradeNames, this);
		gradeListView = (ListView) findViewById(R.id.lv_grade_data);
		gradeListView.setAdapter(gradeAdapter);
	}

	@Override
	protected void initEvent() {
		gradeListView
				.setOnItemClickListener(new GradeItemClickListener(this));
	}

	/**
	 * position indexes gradeNames directly, which matches the rows because the adapter was built
	 * from the same list.
	 */
	final void onGradeSelected(int position) {
		Intent intent = new Intent();
		Logger.debug("debug", "-------------" + gradeNames.get(position));
		intent.putExtra("INTENT_FLAG_CONTENT", gradeNames.get(position));
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void init() {
		setTitleText(getString(R.string.create_class_choose_grade));
	}

	@Override
	protected void loadData() {

	}

}
