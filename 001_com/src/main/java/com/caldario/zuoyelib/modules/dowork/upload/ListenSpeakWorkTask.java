package com.caldario.zuoyelib.modules.dowork.upload;

import com.caldario.zuoyelib.bean.TempUploadInfo;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.modules.dowork.bean.Answer;
import com.caldario.zuoyelib.modules.dowork.bean.ListenspeakAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkAnswers;
import com.caldario.zuoyelib.modules.dowork.callback.DoWorkRequests;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Submits a listening and speaking exam: uploads each spoken answer (audio), adds it to the chosen
 * answers, then posts everything with submit_listenspeak_work.
 */
public class ListenSpeakWorkTask implements Task {

	private String userWorkId;
	private String contentId;
	private int usedTime;
	private ArrayList<TempUploadInfo> recordings;
	private ArrayList<WorkAnswers<ListenspeakAnswerInfo>> workAnswers;
	private int uploadIndex;

	public ListenSpeakWorkTask(String userWorkId, String contentId, int usedTime,
			List<TempUploadInfo> recordings, List<WorkAnswers<ListenspeakAnswerInfo>> workAnswers) {
		this.userWorkId = userWorkId;
		this.contentId = contentId;
		this.usedTime = usedTime;
		this.recordings = new ArrayList<TempUploadInfo>(recordings);
		this.workAnswers = new ArrayList<WorkAnswers<ListenspeakAnswerInfo>>(workAnswers);
	}

	@Override
	public void run(TaskCallback callback, Serializable extra) {
		next(callback);
	}

	private void next(final TaskCallback callback) {
		if (uploadIndex >= recordings.size()) {
			Answer<ListenspeakAnswerInfo> answer = new Answer<ListenspeakAnswerInfo>();
			answer.setDoWorkId(userWorkId);
			answer.setContentId(contentId);
			answer.setWorkLong(usedTime);
			answer.setWorkAnswers(workAnswers);
			DoWorkRequests.submitListenspeakWork(answer.toJson(ListenspeakAnswerInfo.class), new TaskResultCallback(callback));
			return;
		}
		final TempUploadInfo recording = recordings.get(uploadIndex);
		ContentDataManager.getInstance().requestDataWithType(recording.getAudioUrl(), 1, new TaskResultCallback(callback) {
			@Override
			public void onDefault(Object result) {
				ListenspeakAnswerInfo info = new ListenspeakAnswerInfo();
				info.setOptionId(recording.getOptionId());
				info.setAudioUrl(((UploadInfo) result).getUrl());
				List<ListenspeakAnswerInfo> answers = new ArrayList<ListenspeakAnswerInfo>();
				answers.add(info);
				WorkAnswers<ListenspeakAnswerInfo> workAnswer = new WorkAnswers<ListenspeakAnswerInfo>();
				workAnswer.setVersionId(recording.getVersionId());
				workAnswer.setResourceType(recording.getModuleId());
				workAnswer.setAnswers(answers);
				workAnswers.add(workAnswer);
				uploadIndex++;
				next(callback);
			}
		});
	}

	@Override
	public String getName() {
		return ListenSpeakWorkTask.class.getSimpleName();
	}

	/** Reports a request's end to the task queue: a server refusal counts as a failed try. */
	static class TaskResultCallback extends ItemCallback {

		final TaskCallback callback;

		TaskResultCallback(TaskCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onDefault(Object result) {
			callback.onSuccess();
		}

		@Override
		public void onSelect(Object data) {
			callback.onFailure(null, false);
		}

		@Override
		public void onEvent(int type, Object data) {
			callback.onFailure(null, true);
		}
	}
}
