/*
 * Collects a remark, and for record work also a score, for one or more students. It queues the
 * remark through QuickWorkManager and returns the result to the caller. preCreate reads the mode
 * from the launch intent. Select mode shows the title bar and a member list for ticking students.
 * The other mode uses a dimmed dialog theme with the keyboard shown and targets only the first
 * member. Radio buttons fill the remark box with a prefix plus preset text, and only the text
 * after the first full-width colon is submitted. validateAndSubmit gathers the ticked ids, picks
 * the record or plain path, and both paths finish with RESULT_OK without waiting for the request.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.adapter.SelectWordAdapter;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RemarkActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	ListView memberList;
	SelectWordAdapter adapter;
	private View headerView;
	// header中的ui
	private TextView selectText;
	private TextView cancelSelectText;
	private EditText scoreEdit;

	private EditText remarkEdit;
	private TextView cancelButton;
	private TextView confirmButton;

	private View mainLayout;
	private View ownLayout;
	private View confirmLayout;
	private View remarkLayout;
	private View frameLayout;
	private RadioGroup remarkGroup;

	// 批注参数
	private boolean isSelectMode;
	private String workId;
	private boolean isRecordWork;
	private String recordId;
	/**
	 * Kept from preCreate so that loadIntentData can read the remaining extras once the views
	 * exist.
	 */
	private Intent launchIntent;
	/**
	 * The order matters: onCheckedChanged treats the first three ids as preset remarks and the
	 * fourth as free text.
	 */
	private int[] remarkIds = { R.id.remark_1, R.id.remark_2, R.id.remark_3,
			R.id.remark_own };

	List<WorkDetailBase> members = new ArrayList<WorkDetailBase>();
	private String contentId = "";
	private String remarkText = "";
	/**
	 * Comma-joined submit user ids. An empty string means no student is chosen.
	 */
	String userIds = "";

	@Override
	protected int setView() {
		return R.layout.check_work_remark;
	}

	@Override
	protected void preCreate() {
		super.preCreate();
		launchIntent = getIntent();
		if (launchIntent != null) {
			isSelectMode = launchIntent.getBooleanExtra(
					"INTENT_FLAG_TYPE", true);
			// WORK_TYPE defaults to 1 when absent, so only an explicit 103 marks record work.
			isRecordWork = launchIntent.getIntExtra("WORK_TYPE",
					1) == 103;
			if (isSelectMode) {
				setTheme(R.style.app_theme);
			} else {
				setTheme(R.style.MyDialogStyle_Dim);
				setSoftInputAdjust();
			}
		}
	}

	@Override
	protected void findViews() {
		memberList = (ListView) findViewById(R.id.lv_member);
		headerView = LayoutInflater.from(this).inflate(R.layout.select_layout,
				null);
		// 选择/取消选择
		selectText = (TextView) headerView.findViewById(R.id.tv_select);
		cancelSelectText = (TextView) headerView.findViewById(R.id.tv_cancel);

		scoreEdit = (EditText) findViewById(R.id.et_score);

		// 批注
		remarkEdit = (EditText) findViewById(R.id.et_own_remark);
		remarkLayout = findViewById(R.id.et_layout);
		cancelButton = (TextView) findViewById(R.id.cancel_remark);
		confirmButton = (TextView) findViewById(R.id.confirm_remark);
		// 取消/确定
		mainLayout = findViewById(R.id.main_layout);
		confirmLayout = findViewById(R.id.confirm_layout);
		ownLayout = findViewById(R.id.own_layout);
		remarkGroup = (RadioGroup) findViewById(R.id.gd_layout);
		frameLayout = findViewById(R.id.framelayout);
		DisplayUtils.initActivity(this);
	}

	@Override
	protected void initEvent() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		remarkGroup.setOnCheckedChangeListener(this);
		setRightBtnListener(new RemarkClickListener(this));
		remarkEdit.setOnEditorActionListener(new RemarkEditorActionListener(
				this));
		memberList.setOnItemClickListener(new RemarkItemClickListener(this));
		selectText.setOnClickListener(clickListener);
		cancelSelectText.setOnClickListener(clickListener);
		frameLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void init() {
		hideTitleBar();
		applyRemarkLayout(isRecordWork);
		// The header is added before setAdapter, which older ListView versions require.
		memberList.addHeaderView(headerView);
		adapter = new SelectWordAdapter(this, members);
		memberList.setAdapter(adapter);
		loadIntentData();
	}

	@Override
	protected void loadData() {
		adapter.notifyDataSetChanged();
	}

	View.OnClickListener clickListener = new RemarkButtonClickListener(this);

	/**
	 * 设置所有成员批注为选中状态或未选中状态
	 */
	final void setAllChecked(boolean check) {
		for (WorkDetailBase member : members) {
			member.setCheck(check);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置批注的布局
	 */
	private void applyRemarkLayout(boolean isRecordWork) {
		// 设置选择/取消选择颜色
		selectText.setTextColor(getResources().getColor(R.color.content_gray));
		cancelSelectText.setTextColor(getResources().getColor(
				R.color.content_gray));

		remarkEdit.setVisibility(View.VISIBLE);
		if (isRecordWork) {
			remarkLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交批注并返回结果
	 */
	private void submitRemark() {
		showProgressBar();
		setProgressBarMsg(R.string.confirm_remark);
		// Stored in a field because returnResult sends the same text back to the caller.
		remarkText = extractRemark(remarkEdit.getText().toString());
		QuickWorkManager.getInstance().enqueueRemark(workId, contentId,
				userIds, remarkText);
		// The result is returned right after queueing, so the screen closes without waiting for
		// the request to finish.
		returnResult();
	}

	/**
	 * 提交带分数的批注并返回结果
	 */
	private void submitRecordRemark() {
		showProgressBar();
		setProgressBarMsg(R.string.confirm_remark);
		remarkText = extractRemark(remarkEdit.getText().toString());
		// The record path also sends the parsed score, which is -1 when the box holds no integer,
		// and the recordId read at launch.
		QuickWorkManager.getInstance().enqueueQuickRemark(workId, userIds,
				remarkText, getScore(), recordId);
		returnResult();
	}

	private void loadIntentData() {
		contentId = launchIntent.getStringExtra("CONTENT_ID");
		workId = launchIntent.getStringExtra("WORK_ID");
		@SuppressWarnings("unchecked")
		List<WorkDetailBase> extraMembers = (List<WorkDetailBase>) launchIntent
				.getSerializableExtra("MEMBER_LIST");
		// MEMBER_LIST must be present; a null list makes addAll throw.
		members.addAll(extraMembers);

		remarkEdit.requestFocus();
		if (isRecordWork) {
			recordId = launchIntent.getStringExtra("RECORD_ID");
		}
		if (isSelectMode) {
			confirmLayout.setVisibility(View.GONE);
			ownLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			showTitleBar();
			setTitleText(R.string.check_remark);
			setRightBtnText(R.string.confirm);
			memberList.setVisibility(View.VISIBLE);
		} else {
			// Outside select mode at least one member is required, because userIds is taken from
			// the first member.
			remarkLayout.setVisibility(View.VISIBLE);
			workId = launchIntent.getStringExtra("WORK_ID");
			userIds = members.get(0).getSubmitUserId() + "";
		}
	}

	/**
	 * 提交前验证数据
	 */
	final void validateAndSubmit() {
		// Text whose remainder after the first full-width colon is a lone colon, e.g. "a：：",
		// counts as having no remark.
		if (extractRemark(remarkEdit.getText().toString()).equals("：")) {
			showToastAlert(R.string.input_remark);
			return;
		}
		collectUserIds();
		if (userIds.equals("") && isSelectMode) {
			showToastAlert(R.string.select_student);
		} else {
			// An empty remainder arises from an empty box or from text ending at the colon. With
			// no colon, the whole text is checked.
			if (extractRemark(remarkEdit.getText().toString()).equals("")) {
				showToastAlert(R.string.input_remark_content);
			} else {
				if (userIds.equals("") && isSelectMode) {
					showToastAlert(R.string.select_student);
				} else {
					if (isRecordWork) {
						submitRecordRemark();
					} else {
						submitRemark();
					}
				}
			}
		}
	}

	/**
	 * 批注框中取冒号后的字符串
	 */
	private String extractRemark(String s) {
		// indexOf gives -1 when there is no colon, so the whole string is returned. "Note：good"
		// with a full-width colon gives "good".
		return s.substring(s.indexOf("：") + 1);
	}

	/**
	 * 将批注结果返回上一页
	 */
	private void returnResult() {
		Intent i = new Intent();
		i.putExtra("remark", remarkText);
		// Callers read these three exact keys.
		i.putExtra("socre", getScore());
		i.putExtra("userId", userIds);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * 获得批注学生的id
	 */
	private void collectUserIds() {
		if (isSelectMode) {
			userIds = "";
			for (WorkDetailBase member : members) {
				if (member.isCheck()) {
					// Example: ticked members with ids 12 and 15 give "12,15", and with none
					// ticked the string stays empty.
					if (userIds.length() == 0) {
						userIds = member.getSubmitUserId() + "";
					} else {
						userIds = userIds + "," + member.getSubmitUserId();
					}
				}
			}
		} else {
			userIds = members.get(0).getSubmitUserId() + "";
		}
	}

	private int getScore() {
		String edit = scoreEdit.getText().toString();
		int socre = -1;
		try {
			// Empty text, non-numeric text and values beyond the int range all throw; the
			// exception is caught and -1 is returned.
			socre = Integer.parseInt(edit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return socre;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == remarkIds[0] || checkedId == remarkIds[1]
				|| checkedId == remarkIds[2]) {
			// The box is reset to the prefix string, then the chosen button's label is appended.
			remarkEdit.setText(R.string.remark_text);
			remarkEdit.append(((RadioButton) findViewById(checkedId)).getText()
					.toString());
		} else if (checkedId == remarkIds[3]) {
			// The free-text option clears the box and moves focus to it for typing.
			remarkEdit.setText("");
			remarkEdit.requestFocus();
		}
	}

	private void setSoftInputAdjust() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
