/*
 * State and actions behind the assign-homework screen, layered over the view class whose show/hide
 * methods it calls. It follows two paths: an e-paper Work taken from the intent is uploaded as one
 * task, and a QuicklyWork (text, voice, pictures) is turned into an UploadQueue and uploaded as
 * one task. Both paths go through createUploadTask, which copies the shared fields (flow and sub
 * type, deadline, public type, selected objects) into an AssignWork. The two task listeners are
 * added in init and removed in onDestroy, so each registration is paired with a removal.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QuicklyWork;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.modules.assignwork.bean.Work;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWork;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;
import com.caldario.zuoyelib.modules.assignwork.upload.UploadQueue;
import com.caldario.zuoyelib.utils.DisplayUtils;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;

import java.util.List;

public abstract class AbsAssignHomeWorkModel extends AbsAssignHomeWorkView {
	private String packageName;
	private Work work;
	/**
	 * Set from the intent (default 101) or by setFlowType; 103 selects the quick-homework reset in
	 * initViewsState. It is sent as the task's class id.
	 */
	private int flowType = -1;// 提交类型，初始-1.
	private int subType = -1; // -1 即 null
	private String quickWorkName;
	private String ownerId;
	/**
	 * Defaults to 1 until initObjectListFromIntent reads the caller's value; it is sent as the
	 * task's deadline field.
	 */
	protected int publicType = 1;
	protected List<CheckableItem> objectList;
	protected List<AdapteBean> selectGroups;
	protected int objectListIndex = 0;
	private QuicklyWork quicklyWork;
	private int submitType = 1;// 布置作业
	/**
	 * Kept in fields so that onDestroy removes the same instances init added.
	 */
	private TaskListener sendTaskListener = new AssignHomeWorkCallback(this);
	private TaskListener saveTaskListener = new AssignHomeWorkTaskListener(this);

	@Override
	protected void init() {
		super.init();
		
		TaskManager.getInstance().addListener(sendTaskListener);
		TaskManager.getInstance().addListener(saveTaskListener);
	}
	
	@Override
	protected void loadData() {
	}

	@Override
	protected void initViewsState() {
		// Requires quicklyWork to be set already. Clearing all three flags makes applyQuicklyWork
		// hide voice and pictures, clear the selection and reset both types to -1. The name is
		// then cleared.
		if (flowType == 103) {
			quicklyWork.setTextIsNull(false);
			quicklyWork.setVoiceIsNull(false);
			quicklyWork.setPicIsNull(false);
			applyQuicklyWork(quicklyWork);
			quickWorkName = null;
		}
		else {
			hideSelectedContent();
			packageName = null;
			work = null;
			flowType = -1;
			subType = -1;
			
			// packageName was set to null just above, so this shows no title and passes false.
			showHomeWorkText(packageName, false);
		}
	}

	@Override
	protected void bindListeners() {
		// Uploads at once only when a Work was already taken from an intent.
		if (work != null) {
			uploadWork();
		}
	}
	
	@Override
	protected void loadHomeWorkType() {
		// Requires quicklyWork to be non-null, because each add step reads its flags.
		prepareQuicklyWork();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		TaskManager.getInstance().removeListener(sendTaskListener);
		TaskManager.getInstance().removeListener(saveTaskListener);
	}

	public void setFlowType(int type) {
		flowType = type;
	}
	
	public int getFlowType() {
		return flowType;
	}
	
	public void setSubType(int type) {
		subType = type;
	}

	/**
	 * Requires an "INTENT_FLAG_OBJ" extra that is a Work; a missing extra fails on getPackageName.
	 * The flow type defaults to 101 when the intent has none.
	 */
	public void initWorkFromIntent(Intent intent) {
		work = (Work) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		packageName = work.getPackageName();
		flowType = intent.getIntExtra("INTENT_FLAG_TYPE", 101);

		showHomeWorkText(packageName, true);
		resetAttachments();
	}
	
	public void initObjectListFromIntent(Intent intent) {
		publicType = intent.getIntExtra("INTENT_VALUE_PUBLIC_TYPE", 1);
		// Unchecked casts: a wrong element type fails only later, when an element is used.
		objectList = (List<CheckableItem>) intent.getSerializableExtra("INTENT_ASSIGN_OBJECT_LIST");
		selectGroups = (List<AdapteBean>) intent.getSerializableExtra("INTENT_ASSIGN_SELECT_GROUP");
		objectListIndex = intent.getIntExtra("INTENT_ASSIGN_OBJECT_LIST_INDEX", 0);
		
		showSelectedClasses(objectList);
	}

	public void initQuicklyWorkFromIntent(Intent intent) {
		quicklyWork = (QuicklyWork) intent.getExtras().getSerializable("quicklyWork");
		applyQuicklyWork(quicklyWork);
	}
	
	private void applyQuicklyWork(QuicklyWork quicklyWork) {
		if (quicklyWork != null) {
			applyQuicklyWorkName(quicklyWork);
			applyQuicklyVoice(quicklyWork);
			applyQuicklyPics(quicklyWork);
		
			// Example: all three flags false means nothing to assign, so any earlier selection and
			// types are cleared back to -1.
			if (!quicklyWork.isTextIsNull() && 
					!quicklyWork.isVoiceIsNull() && 
					!quicklyWork.isPicIsNull()) {
				hideSelectedContent();
				flowType = -1;
				subType = -1;
			}
		}
	}
	
	private void applyQuicklyWorkName(QuicklyWork quicklyWork) {
		String name = getQuicklyWorkName();
		// getResources().getString does not return null, so the title is set whenever the resource
		// text is not empty.
		if (name != null && !"".equals(name)) {
			quickWorkName = name;
			showHomeWorkText(quickWorkName, true);
		}
	}
	
	private void applyQuicklyVoice(QuicklyWork quicklyWork) {
		if (quicklyWork.isVoiceIsNull()) {
			int voiceTime= quicklyWork.getVoiceTime();
			String path = quicklyWork.getVoiceFilePath();
			// Voice is shown only with a non-zero duration. A null path passes this check; only an
			// empty one is rejected.
			if (voiceTime != 0 && !"".equals(path)) {
				showVoice(voiceTime, path, true);
			}
		}
		else {
			showVoice(0, null, false);
		}
	}
	
	private void applyQuicklyPics(QuicklyWork quicklyWork) {
		if (quicklyWork.isPicIsNull()) {
			List<String> paths = quicklyWork.getPicFilePaths();
			if(paths != null && paths.size() > 0) {
				showPictures(paths, true);
			}
		}
		else {
			showPictures((List<String>) null, false);
		}
	}
	
	/**
	 * 作业提交
	 */
	public void submit() {
		Logger.d("assignHomework", ((work != null) ? work.toString() : ""));
		if (work != null && hasClassName() && getDeadlineSeconds() > 0) {
			showConfirmDialog(packageName);
		}else{
			showUploadHint();
		}
	}
	
	/**
	 * 快速作业提交
	 */
	public void submitQuickly() {
		// With quickWorkName still null the method does nothing, not even the hint. The preview
		// prefers the typed text and falls back to the generated title.
		if (hasClassName() && getDeadlineSeconds() > 0) {
			if (quickWorkName != null) {
				if (quicklyWork != null && quicklyWork.getTextContent() != null) {
					showPreviewDialog(quicklyWork.getTextContent());
				}
				else {
					showPreviewDialog(quickWorkName);
				}
			}
		}
		else {
			showUploadHint();
		}
	}

	/**
	 * 准备快速布置作业数据
	 */
	private void prepareQuicklyWork() {
		// The queue is filled text, voice, pictures, each part only when its flag is true and it
		// has content. An empty queue is never uploaded.
		UploadQueue queue = new UploadQueue();
		addQuicklyText(queue, quicklyWork);
		addQuicklyVoice(queue, quicklyWork);
		addQuicklyPics(queue, quicklyWork);

		// 上传
		uploadQuicklyWork(queue);
	}

	private void addQuicklyText(UploadQueue queue, QuicklyWork quicklyWork) {
		// 没有评论就不上传
		if (quicklyWork.isTextIsNull()) {
			// The text content is queued as-is, even when it is null.
			queue.addUrl(quicklyWork.getTextContent(), 5);
		}
	}

	private void addQuicklyVoice(UploadQueue queue, QuicklyWork quicklyWork) {
		// 没有录音就不上传
		if (quicklyWork.isVoiceIsNull()) {
			String filePath = quicklyWork.getVoiceFilePath();
			if (filePath != null && !"".equals(filePath)) {
				queue.addUrl(filePath, 2);
			}
		}
	}

	private void addQuicklyPics(UploadQueue queue, QuicklyWork quicklyWork) {
		// 没有图片就不上传
		if (quicklyWork.isPicIsNull()) {
			List<String> filePaths = quicklyWork.getPicFilePaths();
			if (filePaths != null && filePaths.size() > 0) {
				queue.addUrls(filePaths, 1);
			}
		}
	}

	private void uploadWork() {
		// packageName comes from the Work, so it becomes the upload title.
		AssignWork task = createUploadTask(packageName);
		task.setWork(work);
		
		AssignWorkDao.getInstance().assignEpaper(task);
	}

	private void uploadQuicklyWork(UploadQueue queue) {
		if (queue != null && queue.size() > 0) {
			AssignWork task = createUploadTask(quickWorkName);
			task.setState(queue);
			
			AssignWorkDao.getInstance().assignQuickly(task);
		}
	}
	
	private AssignWork createUploadTask(String title) {
		// Every task creation shows the progress bar and the upload toast, even before the task is
		// sent.
		showMiddleProgressBar();
		showToastAlert(R.string.add_server_upload);
		
		AssignWork task = new AssignWork();
		task.setWorkId(ownerId);
		task.setTitle(title);
		task.setContent(this.getString(R.string.homework_leave_a_message));
		task.setType(this.submitType);
		// The deadline in seconds goes into the grade field, the flow type into class id, the sub
		// type into subject id and the public type into deadline. The receiver must read these
		// fields in that same mapping.
		task.setGrade((int) getDeadlineSeconds());
		task.setClassId(flowType);
		task.setSubjectId(subType);
		task.setTeacherId(3);
		task.setDeadline(publicType);
		task.setRemark(DisplayUtils.listToString(objectList));
		task.setStatus(1);
		
		return task;
	}
	
	private String getQuicklyWorkName() {
		int nameId = R.string.work_name_quickly_homework;
		// Picks the title from which flags are true. Example: text and pictures true with voice
		// false gives work_name_quickly_homework_text_pic. All false matches no branch and keeps
		// the generic name.
		if (quicklyWork.isTextIsNull() && !quicklyWork.isVoiceIsNull() && !quicklyWork.isPicIsNull()) {
			nameId = R.string.work_name_quickly_homework_text;
		}
		else if (!quicklyWork.isTextIsNull() && quicklyWork.isVoiceIsNull() && !quicklyWork.isPicIsNull()) {
			nameId = R.string.work_name_quickly_homework_voice;
		}
		else if (!quicklyWork.isTextIsNull() && !quicklyWork.isVoiceIsNull() && quicklyWork.isPicIsNull()) {
			nameId = R.string.work_name_quickly_homework_pic;
		}
		else if(quicklyWork.isTextIsNull() && quicklyWork.isVoiceIsNull() && !quicklyWork.isPicIsNull()){
			nameId = R.string.work_name_quickly_homework_text_voice;
		}
		else if (quicklyWork.isTextIsNull() && !quicklyWork.isVoiceIsNull() && quicklyWork.isPicIsNull()) {
			nameId = R.string.work_name_quickly_homework_text_pic;
		}
		else if (!quicklyWork.isTextIsNull() && quicklyWork.isVoiceIsNull() && quicklyWork.isPicIsNull()) {
			nameId = R.string.work_name_quickly_homework_voice_pic;
		}
		else if(quicklyWork.isTextIsNull() && quicklyWork.isVoiceIsNull() && quicklyWork.isPicIsNull()){
			nameId = R.string.work_name_quickly_homework_text_voice_pic;
		}
		return this.getResources().getString(nameId);
	}

}
