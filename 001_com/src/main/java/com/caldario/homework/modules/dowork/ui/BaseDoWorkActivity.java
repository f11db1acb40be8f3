/*
 * Hosts the resources of one homework assignment inside an activity group. preCreate reads the
 * DoWorkInfo and the starting index from the intent. Each resource becomes a pop-menu entry, and
 * the current resource's screen is started as an embedded child activity whose decor view is
 * placed in frameContainer. createWorkIntent picks that child screen from the work type, the
 * resource's module id and, for speaking work, its speaking type; when it returns null the host
 * finishes. index, getCurrentDetail and showCurrentWork are package-visible for the listener
 * objects built with this activity, and back presses are passed to the embedded activity.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.modules.assignwork.bean.RequirementContent;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivityGroup;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.PopMenu;
import com.caldario.zuoyelib.widget.PopMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BaseDoWorkActivity extends BaseActivityGroup {

	private DoWorkInfo workInfo;

	ImageView leftBtn;
	ImageView rightBtn;
	Button menuBtn;
	int index = 0;
	Handler handler = new ProgressHandler(this);

	private Window window;

	ViewGroup frameContainer;
	PopMenu workMenu;

	public Button playOrPauseBtn;
	public Button allPlayOrPauseBtn;

	@Override
	protected void preCreate() {
		super.preCreate();
		// workInfo must be present: findViews and initBackEvent read its resource list right away.
		workInfo = (DoWorkInfo) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");
		// index is a position in workInfo.getWorkResources(); the default of 0 selects the first
		// resource.
		index = getIntent().getIntExtra("INTENT_FLAG_ID",
				0);
	}

	@Override
	protected int setView() {
		return R.layout.base_do_work;
	}

	@Override
	protected void findViews() {
		leftBtn = (ImageView) findViewById(R.id.btn_left_work);
		rightBtn = (ImageView) findViewById(R.id.btn_right_work);
		menuBtn = (Button) findViewById(R.id.btn_work_menu);
		// The resource menu is hidden when the assignment has exactly one resource.
		menuBtn.setVisibility(workInfo.getWorkResources().size() == 1 ? View.GONE
				: View.VISIBLE);
		frameContainer = (ViewGroup) findViewById(R.id.frame_do_work);
		playOrPauseBtn = (Button) findViewById(R.id.playOrPause);
		allPlayOrPauseBtn = (Button) findViewById(R.id.allPlayOrPause);
	}

	@Override
	protected void initEvent() {
		leftBtn.setOnClickListener(clickListener);
		rightBtn.setOnClickListener(clickListener);
		menuBtn.setOnClickListener(clickListener);
	}

	@Override
	protected void init() {
		hideTitleBar();
		initBackEvent();
		initContentView();
	}

	/**
	 * Adds one menu item per resource, titled with its resource name and kept in the same order as
	 * the resource list.
	 */
	public void initBackEvent() {
		List<PopMenuItem> popItems = new ArrayList<PopMenuItem>();
		PopMenuItem item;
		for (DoWorkDetail work : workInfo.getWorkResources()) {
			item = new PopMenuItem();
			item.setTitle(work.getResourceName());
			popItems.add(item);
		}
		workMenu = new PopMenu(BaseDoWorkActivity.this, popItems);
		workMenu.setBackgroundRes(this, R.drawable.do_work_menu_bg);
		workMenu.setOnItemClickListener(new WorkTabItemClickListener(this));
	}

	/**
	 * Left is enabled unless index is at the first resource, and right unless it is at the last.
	 * With three resources and index 2, left is on and right is off. With a single resource, both
	 * are off.
	 */
	final void initContentView() {
		leftBtn.setEnabled(index != 0);
		rightBtn.setEnabled(index != workInfo.getWorkResources().size() - 1);
	}

	@Override
	protected void loadData() {
		showCurrentWork();
	}

	private View.OnClickListener clickListener = new BaseDoWorkClickListener(this);

	/**
	 * For types 101 and 102, the module id decides the screen. Modules 5 and 18 open a page at the
	 * delete URL and module 7 a page at the submit URL. Module 10 picks one of four WorkNavigator
	 * screens by speaking type 0 to 3. Module 15 opens the listen-speak screen when the work
	 * status is 0, and otherwise a page at the query URL. Type 103 and every unmatched case return
	 * null; unmatched cases also show an unsupported-type toast.
	 */
	private Intent createWorkIntent() {
		DoWorkDetail work = getCurrentDetail();
		int type = workInfo.getWorkType();
		int moduleId = work.getModuleId();
		RequirementContent content = work.fromJson();
		// A missing requirement gives -1, which reaches the unsupported-type toast if the module
		// is 10.
		int speakingType = content == null ? -1 : content.getSpeekingtype();
		Intent intent = null;
		switch (type) {
		case 101:
		case 102:
			switch (moduleId) {
			case 5:
			case 18:
				intent = IntentHelper.createHomeWorkIntent(this,
						R.string.work_detail, WorkUploadManager.getInstance()
								.buildDeleteUrl(workInfo.getDoworkId(),
										work.getContentId()), true, moduleId);
				break;
			case 7:
				intent = IntentHelper.createHomeWorkIntent(this,
						R.string.work_detail, WorkUploadManager.getInstance()
								.buildSubmitUrl(workInfo.getDoworkId(),
										work.getContentId()), true, moduleId);
				break;
			case 10:
				switch (speakingType) {
				case 0:
					intent = WorkNavigator.createZhujuIntent(
							R.string.work_detail, this, workInfo.getDoworkId(),
							work, true, true);
					break;
				case 1:
					intent = WorkNavigator.createDuLiIntent(
							R.string.work_detail, this, workInfo.getDoworkId(),
							work, true, true);
					break;
				case 2:
					intent = WorkNavigator.createXuanDuanIntent(
							R.string.work_detail, this, workInfo.getDoworkId(),
							work, true, true);
					break;
				case 3:
					intent = WorkNavigator.createWordReadIntent(
							R.string.work_detail, this, workInfo.getDoworkId(),
							work, true, true);
					break;
				default:
					showToastError(R.string.unsport_type);
					break;
				}
				break;
			case 15:
				intent = work.getWorkStatus() == 0 ? WorkNavigator
						.createListenSpeakIntent(
								R.string.work_detail,
								BaseDoWorkActivity.this,
								2,
								work.getVersionId(),
								workInfo.getWorkName(), workInfo.getDoworkId(),
								work.getContentId())
						: IntentHelper.createHomeWorkIntent(this,
								R.string.work_detail,
								WorkUploadManager.getInstance().buildQueryUrl(
										workInfo.getDoworkId(),
										work.getContentId()), true, moduleId);
				break;
			default:
				showToastError(R.string.unsport_type);
				break;
			}
			break;
		case 103:
			break;
		default:
			showToastError(R.string.unsport_type);
			break;
		}
		return intent;
	}

	/**
	 * The resource's content id is the local activity id. Old views are removed before the new
	 * decor view is added, so only one child screen is in the frame. A null intent closes the host
	 * instead.
	 */
	final void showCurrentWork() {
		Intent intent = createWorkIntent();
		if (intent != null) {
			// The child receives the current index under HOMEWORK_INDEX.
			intent.putExtra("HOMEWORK_INDEX", index);
			window = getLocalActivityManager().startActivity(
					getCurrentDetail().getContentId(), intent);
			View view = window.getDecorView();
			frameContainer.removeAllViews();
			frameContainer.addView(view);
		} else {
			finish();
		}
	}

	/**
	 * Throws if index is outside the resource list, so callers that change index must keep it in
	 * range.
	 */
	final DoWorkDetail getCurrentDetail() {
		return workInfo.getWorkResources().get(index);
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose. Confirming passes the tapped view
	 * to TabSwitchDialogListener.
	 */
	void showSwitchDialog(final View v) {
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle(R.string.hint);

		dialog.setContentText("确认切换作业吗？");
		dialog.setCancelable(false);
		dialog.setOkButton(R.string.confirm,
				new TabSwitchDialogListener(this, v));
		dialog.setCancelButton("取消", new BaseDoWorkDialogDismissListener(this))
				.show();
	}

	/**
	 * Only the back key-down is taken: it goes to the currently embedded activity's onBackPressed
	 * and is consumed. Key-up and all other keys take the default path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Activity activity = getLocalActivityManager().getCurrentActivity();

			activity.onBackPressed();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

}
