/*
 * Runs a listen-and-repeat reading exercise on top of BaseSpeechActivity. Subclasses supply
 * getReadMode; modes 1, 11 and 21 have titles here, and mode 21 also decides the read count and
 * the pass score. init reads the intent and sets up an EvaluateController over the sentence view,
 * and loadData starts ObjectCache lookups with callbacks built on this activity. The play/pause
 * button's tag carries the playback state that onPlayOrPause branches on. Controller callbacks
 * such as onSentenceScored, onComplete and onScoreChanged update the buttons and score. Answers
 * given to onSubmit are sent through WorkUploadManager.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.assignwork.bean.RequirementContent;
import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;
import com.caldario.zuoyelib.modules.dowork.bean.Answer;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.RepeatAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.modules.evaluate.EvaluateController;
import com.caldario.zuoyelib.modules.evaluate.AverageScoreListener;
import com.caldario.zuoyelib.modules.evaluate.ent.HomeWorkAnswer;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.evaluate.SentenceSpeechView;

import java.util.List;

public abstract class BaseListenerWorkActivity extends BaseSpeechActivity
		implements AverageScoreListener {

	private SentenceSpeechView speechView;
	private ViewGroup backPauseContainer;
	private ViewGroup playListenerContainer;

	// 返回按钮
	private Button backButton;

	// 暂停／播放
	private Button pausePlayButton;
	// 开始课文朗读
	private Button allPlayButton;
	private TextView maxScoreText;

	// 语音控制器(用来控制View刷新)
	EvaluateController speechController;

	List<SentencesDetail> sentences;
	// 回到播放页
	private void showBackPauseView() {
		playListenerContainer.setVisibility(View.GONE);
		backPauseContainer.setVisibility(View.VISIBLE);
	}

	// 回到暂停页
	private void showPlayListenerView() {
		playListenerContainer.setVisibility(View.VISIBLE);
		backPauseContainer.setVisibility(View.GONE);
	}

	/**
	 * Set to false by loadData and by the play-all tap, and back to true by restartReading, the
	 * back-to-listen tap and onComplete.
	 */
	boolean isLoading = true;

	/**
	 * Marks when the current attempt began. The first onPlayOrPause call with a zero value sets
	 * it, and onSubmit resets it to 0 so the next attempt records a new start.
	 */
	private long startTime;
	private ViewGroup loadContainer;
	private ListView resultList;

	@Override
	protected int setView() {
		return R.layout.base_speech;
	}

	@Override
	protected void findViews() {
		super.findViews();
		loadContainer = (ViewGroup) findViewById(R.id.loadContainer);
		speechView = (SentenceSpeechView) findViewById(R.id.speechView);
		backPauseContainer = (ViewGroup) findViewById(R.id.backPauseContainer);
		backButton = (Button) findViewById(R.id.backListenerRead);
		pausePlayButton = (Button) findViewById(R.id.pasuePlay);
		maxScoreText = (TextView) findViewById(R.id.maxScore);
		allPlayButton = (Button) findViewById(R.id.allPlayOrPause);
		playListenerContainer = (ViewGroup) findViewById(R.id.playListenerReadContainer);
		resultList = (ListView) findViewById(R.id.resultList);
	}

	@Override
	public String getReadText() {
		return getModeTitle();
	}

	/**
	 * Only modes 1, 11 and 21 get a title. Any other mode yields an empty string, so the button
	 * labels formatted with it have an empty title part.
	 */
	private String getModeTitle() {
		int mode = getReadMode();
		String title = "";
		switch (mode) {
		case 1:
			title = getString(R.string.listener_read_zhuju);
			break;
		case 11:
			title = getString(R.string.listener_read_duli);
			break;
		case 21:
			title = getString(R.string.listener_read_xuanduan);
		default:
			break;
		}
		return title;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		backButton.setOnClickListener(this);
		pausePlayButton.setOnClickListener(this);
		playOrPauseButton.setText(getString(R.string.listener_read_play,
				getModeTitle()));
		allPlayButton.setOnClickListener(this);
	}

	@Override
	protected void init() {
		spokenTotal = 2;
		Intent intent = getIntent();
		String title = "课文跟读";

		// readCount 1 is the standalone case that takes its version id and work name from extras.
		// readCount 2, the default, is the homework case driven by a DoWorkDetail extra. Other
		// values keep the fixed default title and the base-class field values.
		readCount = intent.getIntExtra("INTENT_FLAG_TYPE",
				2);

		// 是否显示得分
		isScoreVisible = intent.getBooleanExtra(
				"IS_SHOW_SCORE", true);
		// The hint layout is shown only when scores are hidden.
		if (!isScoreVisible) {
			hintLayout.setVisibility(View.VISIBLE);
		} else {
			hintLayout.setVisibility(View.GONE);
		}

		if (readCount == 1) {
			speechTitle = intent.getStringExtra("VERSION_ID");
			title = intent.getStringExtra("WORK_NAME");
			isNeedSubmit = false;
			currentPosition = 1;
			hideTitleBar();
		} else if (readCount == 2) {
			isNeedSubmit = intent.getBooleanExtra("IS_SUBMIT",
					true);
			// For readCount 2 the DoWorkDetail extra is required: its getVersionId is called
			// straight away.
			workDetail = (DoWorkDetail) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
			speechText = (String) intent
					.getSerializableExtra("DO_WORK_ID");
			speechTitle = workDetail.getVersionId();
			title = workDetail.getResourceName();
			speechResult = workDetail.getResourceType();
			speechUrl = workDetail.getContentId();
			showTitleBar();
		}
		setTitleText(title);
		Logger.d("listener", "isNeedSubmit=" + isNeedSubmit);
		speechController = new EvaluateController(speechView);
		speechController.setPlayMode(getReadMode());
		speechController.setSubmitListener(this);
		// Auto-play follows isNeedSubmit, so the standalone case (readCount 1) never auto-plays.
		speechController.setAutoPlay(isNeedSubmit);
		speechController.setShowScore(isScoreVisible);
		speechController.setListView(resultList);
		backButton.setText(getString(R.string.listener_read_back,
				getModeTitle()));
		setGoBackListener(new ListenerWorkBackCallback(this));
	}

	private void showExitDialog() {
		// Playback is toggled off first unless the controller has already stopped, so the dialog
		// appears over a paused reading.
		if (!speechController.isStopped()) {
			onPlayOrPause();
		}
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle(R.string.lear_title);
		dialog.setContentText(R.string.lear_message);
		dialog.setOkButton(R.string.confirm,
				new ListenerWorkExitDialogListener(this));
		dialog.setCancelButton(R.string.cancel, new ConfirmDialogClickListener(
				this));
		dialog.show();
	}

	/**
	 * In the standalone case the progress bar belongs to the parent WorkMainActivity, so this
	 * activity must be hosted there; otherwise the middle progress bar is used. Homework whose
	 * getIsFull is 1 loads a partial sentence list keyed by content id. Every other case loads the
	 * full list keyed by version id.
	 */
	@Override
	protected void loadData() {
		isLoading = false;
		if (readCount == 1) {
			((WorkMainActivity) getParent())
					.setProgressBarMsg(R.string.libs_listview_header_hint_loading);
			((WorkMainActivity) getParent()).showProgressBar();
		} else {
			showMiddleProgressBar(getTitleText());
		}
		if (readCount == 1) {
			loadSentenceList();
		} else {
			if (workDetail.getIsFull() == 1) {
				ObjectCache.getInstance().getObjectForUser(
						"KEY_PART_SENTENCE_LIST," + speechUrl,
						new SentenceListCallback(this), false);
			} else {
				loadSentenceList();
			}
		}
	}

	private void loadSentenceList() {
		ObjectCache.getInstance().getObjectForUser(
				"KEY_SENTENCE_LIST," + speechTitle,
				new FullSentenceListCallback(this), false);
	}

	final void loadAnswerDetail(String value, boolean saveData) {
		ContentDataManager.getInstance().requestData(value,
				new SentenceListSaveCallback(this, saveData, value));
	}

	public abstract int getReadMode();

	/**
	 * Dismisses the same progress indicator that loadData chose for this readCount.
	 */
	final void hideLoading() {
		if (readCount == 1) {
			((WorkMainActivity) getParent()).dismissProgressBar();
		} else {
			hideMiddleProgressBar();
		}
	}

	/**
	 * Re-enables play and rebuilds the controller's sentences from the currently loaded list.
	 */
	final void restartReading() {
		isLoading = true;
		setPlayEnabled(true);
		startReading(speechTitle);
	}

	final void loadRecordResult(String replayId, boolean showProgress) {
		WorkUploadManager.getInstance().reviewWork(
				replayId,
				new PartSentenceListSaveCallback(this, showProgress, replayId));
	}

	/**
	 * Mode 21 reads once, with a pass score of 60 in the standalone case and the requirement's
	 * passscorce otherwise. In other modes the standalone case reads once and homework reads
	 * content.getReadtimes() times; for example, readtimes 3 sets a total of 3 and draws three
	 * count icons. Mode 21 draws no count icons.
	 */
	private void startReading(String title) {
		if (getReadMode() == 21) {
			currentPosition = 1;
			if (readCount == 1) {
				passScore = 60.0F;
			} else {
				RequirementContent content = workDetail.fromJson();
				passScore = content.getPassscorce();
			}
			speechController.setPassScore(passScore);
		} else if (readCount == 1) {
			currentPosition = 1;
		} else {
			RequirementContent content = workDetail.fromJson();
			currentPosition = content.getReadtimes();
		}

		// setSentences returns false for unusable sentence data; the total count is then left
		// unset.
		if (!speechController.setSentences(sentences, title)) {
			// 数据格式错误
			showToastError(R.string.speek_error);
		} else {
			speechController.setTotalCount(currentPosition);
			if (getReadMode() != 21) {
				fillCountIcons(spokenCountLayout, currentPosition);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A true tag means playback is running, so pausePlaying also resets the button and
		// re-enables play-all. Otherwise only the controller is paused.
		if (isTagTrue(playOrPauseButton)) {
			pausePlaying();
		} else {
			speechController.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("listener", "onDestroy");
		speechController.stopPlayback();
		speechController.releaseEvaluator();
	}

	@Override
	public void onBackPressed() {
		onGoBack();
	}

	@Override
	public void onGoBack() {
		if (isSlidUp) {
			slideDown(resultContainer);
			showTitleBar();
		} else if (isPlaying) {
			showExitDialog();
		} else {
			finish();
		}
	}

	private void setPlayAllEnabled(boolean enabled) {
		allPlayButton.setEnabled(enabled);
	}

	private void resumePlaying() {
		Logger.info("listener", "playOrPause  continue");
		speechController.beginRound();
		setIconText(R.drawable.sound_speech_pause_selector,
				getString(R.string.listener_read_puase, getModeTitle()),
				playOrPauseButton);
		playOrPauseButton.setTag(true);
	}

	private void pausePlaying() {
		speechController.pause();
		setIconText(R.drawable.sound_speech_play_selector,
				getString(R.string.listener_read_play, getModeTitle()),
				playOrPauseButton);
		playOrPauseButton.setTag(false);
		setPlayAllEnabled(true);
	}

	/**
	 * A null tag starts the first round and sets the tag to true only if beginRound succeeds;
	 * otherwise the next tap tries again. "continue" begins the next round and "restart" resets
	 * the reading. Otherwise the tag toggles: false resumes and true pauses, and pausing shows
	 * play-all again. Any branch that starts or resumes playback sets valid, which disables
	 * play-all.
	 */
	@Override
	public void onPlayOrPause() {
		if (startTime == 0L) {
			startTime = System.currentTimeMillis();
		}
		boolean valid = false;
		if (playOrPauseButton.getTag() == null) {
			Logger.info("listener", "playOrPause  null");
			valid = speechController.beginRound();
			if (valid) {
				setIconText(R.drawable.sound_speech_pause_selector,
						getString(R.string.listener_read_puase, getModeTitle()),
						playOrPauseButton);
				playOrPauseButton.setTag(true);
			}

			allPlayButton.setVisibility(View.GONE);
		} else if ("continue".equals(playOrPauseButton.getTag())) {
			resumePlaying();
			allPlayButton.setVisibility(View.GONE);
			valid = true;
		} else if ("restart".equals(playOrPauseButton.getTag())) {
			Logger.info("listener", "playOrPause  restart");
			super.showPlayingState();
			resetReading();
			allPlayButton.setVisibility(View.GONE);
			valid = true;
		} else {
			// Reached with a Boolean tag, as set by the pause and resume paths and by the
			// back-to-listen tap.
			boolean tag = isTagTrue(playOrPauseButton);
			Logger.info("listener", "playOrPause  tag:" + tag);
			if (!tag) {
				valid = true;
				allPlayButton.setVisibility(View.GONE);
				speechController.resume();
				setIconText(R.drawable.sound_speech_pause_selector,
						getString(R.string.listener_read_puase, getModeTitle()),
						playOrPauseButton);
				playOrPauseButton.setTag(true);
			} else {
				pausePlaying();
				allPlayButton.setVisibility(View.VISIBLE);

			}
		}

		Logger.info("listener", "playOrPause  start:" + valid);
		if (valid) {
			setPlayAllEnabled(false);
		}
	}

	/**
	 * Count icons are redrawn with the full read count except in mode 21, which uses none.
	 */
	private void resetReading() {
		speechController.restart();

		if (getReadMode() != 21) {
			fillCountIcons(spokenCountLayout, currentPosition);
		}
	}

	@Override
	public void showPlayingState() {
		super.showPlayingState();
		resetReading();
		slideDown(resultContainer);
	}

	@Override
	public void onSubAgain() {
		super.onSubAgain();
		showProgress();
		speechController.submitPending();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.allPlayOrPause) {
			// Play-all starts only when its tag is not true. The back tap sets that tag to false,
			// so the next play-all tap starts again.
			boolean playingAll = isTagTrue(allPlayButton);
			Logger.d("listener", "playAll tag" + playingAll);
			if (!playingAll) {
				showBackPauseView();
				speechController.start();
			}
			isLoading = false;
		} else if (v.getId() == R.id.backListenerRead) {
			// Both tags become false here, so the next play/pause tap takes the resume branch of
			// onPlayOrPause instead of beginning a fresh round.
			subAgainButton.setVisibility(View.GONE);
			showPlayListenerView();
			speechController.reset();
			allPlayButton.setTag(false);
			playOrPauseButton.setTag(false);
			isLoading = true;
			setPlayAllEnabled(true);
		} else if (v.getId() == R.id.pasuePlay) {
			// A true tag means play-all is paused, so this tap resumes it; otherwise it pauses and
			// flips the label and tag.
			boolean needPause = isTagTrue(pausePlayButton);
			Logger.d("listener", "onClick pause=" + needPause);
			if (needPause) {
				speechController.resume();
				pausePlayButton.setText(R.string.listener_read_puase_play);
				pausePlayButton.setTag(false);
			} else {
				speechController.pause();
				pausePlayButton.setText(R.string.listener_read_resume_play);
				pausePlayButton.setTag(true);
			}
		}
	}

	private void submitAnswer(Answer answer) {
		// The answer is serialized as RepeatAnswerInfo JSON, once for the log and once for the
		// upload.
		Logger.d("listener",
				"submit string:" + answer.toJson(RepeatAnswerInfo.class));
		WorkUploadManager.getInstance()
				.resubmitWork(answer.toJson(RepeatAnswerInfo.class),
						new SubmitWorkCallback(this));
	}

	@Override
	public void onSubmit(HomeWorkAnswer answerObj) {
		// The answer must be an Answer instance, or the cast throws. speechText and speechUrl are
		// filled only in the homework case (readCount 2).
		Answer answer = (Answer) answerObj;
		answer.setDoWorkId(speechText);
		answer.setContentId(speechUrl);
		submitAnswer(answer);

		startTime = 0;
	}

	/**
	 * The readCount parameter shadows the field. The maximum score so far is kept, so a lower
	 * score leaves the text unchanged. The count passed on is currentPosition minus the parameter;
	 * with 3 reads set and a parameter of 1, it is 2. The button then becomes a "continue" button.
	 */
	@Override
	public void onSentenceScored(float score, int readCount) {
		if (scoreValue < score) {
			scoreValue = score;
		}

		maxScoreText.setText(getString(R.string.max_score, scoreValue));

		Logger.info("listener", "readCount:" + currentPosition
				+ "      count:" + readCount);
		updateCompleteCount(currentPosition - readCount);
		setIconText(R.drawable.sound_speech_play_selector, getString(
				R.string.listener_read_resume, getModeTitle()), playOrPauseButton);
		playOrPauseButton.setTag("continue");
	}

	@Override
	public void onComplete() {
		// Marks play-all as paused through its tag and label, so the next pause-button tap resumes
		// it.
		isLoading = true;
		pausePlayButton.setText(R.string.listener_read_resume_play);
		pausePlayButton.setTag(true);
		setPlayAllEnabled(true);
	}

	@Override
	public void onScoreChanged(float score) {
		onAllComplete(score);
	}

	@Override
	public void onError(int errorId) {
		// Only error 0 reveals the resubmit button, and only if it is hidden; every error
		// dismisses the progress dialog.
		if (errorId == 0
				&& subAgainButton.getVisibility() == View.GONE) {
			subAgainButton.setVisibility(View.VISIBLE);
		}
		dismissProgress();
	}
}
