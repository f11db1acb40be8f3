package com.caldario.zuoyelib.modules.dowork.upload;

import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.modules.dowork.bean.QuickAnswer;
import com.caldario.zuoyelib.modules.dowork.callback.DoWorkRequests;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the answer files of a quick homework one after another, then submits them with
 * submit_filework. A failed run keeps the files uploaded so far as its extra and goes on from there.
 */
public class UploadFilesTask implements Task {

	List<String> filePaths;
	int uploadIndex;
	ArrayList<FileResources> resources = new ArrayList<FileResources>();
	private int mode;
	private int fileType;
	private DoWorkInfo workInfo;
	private String answer;

	UploadFilesTask(List<String> filePaths, int mode, int fileType, DoWorkInfo workInfo) {
		this.filePaths = new ArrayList<String>(filePaths);
		this.mode = mode;
		this.fileType = fileType;
		this.workInfo = workInfo;
	}

	UploadFilesTask(String answer) {
		this.filePaths = new ArrayList<String>();
		this.answer = answer;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run(TaskCallback callback, Serializable extra) {
		if (answer != null) {
			submitResult(answer, callback);
			return;
		}
		resources = extra instanceof ArrayList ? (ArrayList<FileResources>) extra : new ArrayList<FileResources>();
		uploadIndex = resources.size();
		if (uploadIndex < filePaths.size()) {
			uploadFile(filePaths.get(uploadIndex), mode, callback);
		} else {
			submitResult(getUploadResult().toString(), callback);
		}
	}

	final void uploadFile(String path, int mode, TaskCallback callback) {
		ContentDataManager.getInstance().requestDataWithType(path, mode, new UploadNextCallback(this, callback, mode));
	}

	final void addResource(FileResources file) {
		resources.add(file);
	}

	final FileResources toFileResources(UploadInfo info) {
		FileResources file = new FileResources();
		file.setFileType(fileType);
		file.setFileUrl(info.getUrl());
		file.setFileName(info.getFileName());
		file.setFileExt(info.getSurfix());
		return file;
	}

	final QuickAnswer getUploadResult() {
		QuickAnswer answer = new QuickAnswer();
		answer.setDoWorkId(workInfo.getDoworkId());
		answer.setRecordId(workInfo.getRecordId());
		answer.setWorkLong(workInfo.getWorkLong());
		answer.setWorkAnswers(resources);
		return answer;
	}

	final void submitResult(String json, TaskCallback callback) {
		DoWorkRequests.submitFileWork(json, new UploadErrorCallback(this, callback));
	}

	@Override
	public String getName() {
		return WorkUploadManager.UPLOAD_TAG;
	}
}
