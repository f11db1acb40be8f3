/*
 * Screen for setting up arithmetic homework. It combines a class selector grid, two wheel menus
 * for time limit and per-type question count, and a list of questions toggled by tapping. init
 * creates the empty backing lists and binds them to their menus and adapter. loadData then fills
 * the menus, preselects an entry in each, writes the two labels and loads ten generated questions.
 * Selecting or deselecting questions keeps the right title button showing a confirm label while
 * any question remains selected.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.ArithmeticAdapter;
import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.modules.assignwork.bean.ArithmeticInfo;
import com.caldario.zuoyelib.modules.assignwork.widget.ClassGridViewMenuSelector;
import com.caldario.zuoyelib.modules.assignwork.widget.ClassItem;
import com.caldario.zuoyelib.modules.assignwork.widget.NamedBeanWheelAdapter;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.FullScreenListView;
import com.caldario.zuoyelib.widget.ValueListener;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticHomeWorkActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ValueListener {
	private ClassGridViewMenuSelector classSelector;
	private RelativeLayout patternLayout;
	private RelativeLayout amountLayout;
	private NamedBeanWheelAdapter patternMenu;
	private List<AdapteBean> patternItems;
	private NamedBeanWheelAdapter amountMenu;
	private List<AdapteBean> amountItems;
	private ClassItem currentMenu;
	TextView patternText;
	TextView amountText;
	private FullScreenListView questionList;
	private ArithmeticAdapter questionAdapter;
	private List<ArithmeticInfo> questions;
	private final int selectLimit = 3;
	private boolean confirmVisible = false;

	@Override
	protected int setView() {
		return R.layout.activity_arithmetic;
	}

	@Override
	protected void findViews() {
		setTitleText(R.string.arithmentc_homework);
		classSelector = (ClassGridViewMenuSelector) findViewById(R.id.class_selector);
		patternLayout = (RelativeLayout) findViewById(R.id.arithmentic_homework_deseno_rLayout);
		amountLayout = (RelativeLayout) findViewById(R.id.arithmentic_homework_questions_amount_rLayout);
		patternText = (TextView) findViewById(R.id.arithmentic_homework_deseno_tv);
		amountText = (TextView) findViewById(R.id.arithmentic_homework_questions_amount_tv);
		questionList = (FullScreenListView) findViewById(R.id.arithmentic_homework_listv);
	}

	@Override
	protected void initEvent() {
		classSelector.setOnGridViewItemCallbackListener(this);
		patternLayout.setOnClickListener(this);
		amountLayout.setOnClickListener(this);
		questionList.setOnItemClickListener(this);
		setRightBtnListener(new ArithmeticHomeWorkClickListener(this));
	}

	@Override
	protected void init() {
		patternItems = new ArrayList<AdapteBean>();
		// Each menu is bound to its list while the list is still empty. The items are added in
		// loadData, so these lists must exist first.
		patternMenu = new NamedBeanWheelAdapter(this, patternItems, new ArithmeticDeadlineListener(this));
		amountItems = new ArrayList<AdapteBean>();
		amountMenu = new NamedBeanWheelAdapter(this, amountItems, new ArithmeticCountListener(this));
		questions = new ArrayList<ArithmeticInfo>();
		questionAdapter = new ArithmeticAdapter(this, questions);
		questionList.setAdapter(questionAdapter);
	}

	@Override
	protected void loadData() {
		fillPatternItems();
		// Index 3 picks "不限时" from the pattern list here and "20" from the amount list below. The
		// labels become "限时:不限时" and "选择每个类型题量:(20)".
		patternMenu.setSelectedIndex(3);
		fillAmountItems();
		amountMenu.setSelectedIndex(3);
		patternText.setText("限时:" + patternMenu.nameAt(3));
		amountText.setText("选择每个类型题量:" + "(" + amountMenu.nameAt(3) + ")");
		loadQuestions();
	}

	/** 班级格子选择框 **/
	@Override
	public void onValue(Object value) {
		// Values from the class selector arrive as ClassItem. Because the comparison is by
		// identity, tapping the already-current item changes nothing.
		ClassItem item = (ClassItem) value;
		if (item != currentMenu) {
			currentMenu = item;
			classSelector.selectItem(currentMenu);
		}
	}

	@Override
	public void onClick(View v) {
		// 模式
		if (v.getId() == R.id.arithmentic_homework_deseno_rLayout)
			patternMenu.show(v);
		else if (v.getId() == R.id.arithmentic_homework_questions_amount_rLayout)
			amountMenu.show(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position indexes straight into questions, which is the adapter's backing list.
		ArithmeticInfo item = questions.get(position);
		if (item.isSelected()) {
			item.setSelected(false);
			refreshRightButton();
		} else {
			item.setSelected(true);
			showConfirmButton();
		}
		// Redraws the list so the changed selection state shows on the tapped row.
		questionAdapter.notifyDataSetChanged();
	}

	/**
	 * Hides the right button unless confirmVisible is set, then restores the confirm label if any
	 * question is still selected. With two selected and one deselected, the button is hidden and
	 * then shown again.
	 */
	private void refreshRightButton() {
		if (!confirmVisible) {
			hideRightBtn();
		}
		for (ArithmeticInfo item : questions) {
			if (item.isSelected()) {
				// The loop does not stop at the first match, so the label is set once per selected
				// question.
				showConfirmButton();
			}
		}
	}

	private void showConfirmButton() {
		setRightBtnText(getString(R.string.confirm), getResources().getColor(R.color.content_blue));
	}

	/**
	 * Replaces the contents in place because questionAdapter holds this same list object.
	 */
	private void setQuestions(List<ArithmeticInfo> questions) {
		this.questions.clear();
		this.questions.addAll(questions);
		questionAdapter.notifyDataSetChanged();
	}

	private void fillPatternItems() {
		patternItems.add(new AdapteBean(0, "12分钟"));
		patternItems.add(new AdapteBean(0, "15分钟"));
		patternItems.add(new AdapteBean(0, "20分钟"));
		patternItems.add(new AdapteBean(0, "不限时"));
		patternItems.add(new AdapteBean(0, "5分钟"));
		patternItems.add(new AdapteBean(0, "6分钟"));
		patternItems.add(new AdapteBean(0, "7分钟"));
	}

	private void fillAmountItems() {
		amountItems.add(new AdapteBean(0, "80"));
		amountItems.add(new AdapteBean(0, "90"));
		amountItems.add(new AdapteBean(0, "100"));
		amountItems.add(new AdapteBean(0, "20"));
		amountItems.add(new AdapteBean(0, "30"));
		amountItems.add(new AdapteBean(0, "40"));
		amountItems.add(new AdapteBean(0, "50"));

	}

	/**
	 * Builds ten items whose data runs from "数据：0" to "数据：9".
	 */
	private void loadQuestions() {
		List<ArithmeticInfo> items = new ArrayList<ArithmeticInfo>();
		for (int i = 0; i < 10; i++) {
			ArithmeticInfo item = new ArithmeticInfo();
			item.setData("数据：" + i);
			items.add(item);
		}
		setQuestions(items);
	}
}
