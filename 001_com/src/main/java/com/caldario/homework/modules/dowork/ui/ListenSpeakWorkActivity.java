/*
 * Runs a timed listen-and-speak exercise, one screen for the whole exam. A start dialog comes
 * first, and then the exam is loaded through the object cache. After that, every audio URL in the
 * exam is gathered and handed to a downloader. The questions are walked as big question, small
 * question, then child question, with answerState marking the current step and moveToNextQuestion
 * advancing the three indices and questionCounter together. Chosen options go into workAnswers and
 * recordings go into tempUploadInfos. submitAnswers stops all playback, timing and recording,
 * queues both lists for upload and returns the summed score to the caller.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.AnswerCardAdapter;
import com.caldario.homework.modules.dowork.navigation.WorkStage;
import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.audio.recorder.AudioRecorder;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageScaleType;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.zuoyelib.data.ContentDataManager;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.bean.Attachments;
import com.caldario.zuoyelib.bean.ListenspeakExam;
import com.caldario.zuoyelib.bean.ModuleSet;
import com.caldario.zuoyelib.bean.OptionDetail;
import com.caldario.zuoyelib.bean.OptionInfo;
import com.caldario.zuoyelib.bean.QuestionScore;
import com.caldario.zuoyelib.bean.Questions;
import com.caldario.zuoyelib.bean.ResourceDetail;
import com.caldario.zuoyelib.bean.TempUploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.ListenspeakAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkAnswers;
import com.caldario.zuoyelib.modules.dowork.upload.ListenSpeakWorkTask;
import com.caldario.zuoyelib.modules.evaluate.AudioDownloader;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.ContentProviderConfig;
import com.caldario.zuoyelib.utils.DisplayUtils;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.Microphone;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.caldario.zuoyelib.request.ServerUrls;

/**
 * Most fields are package-private, and the listener and handler objects below are built with this
 * activity, so code in the same package can read and change this state.
 */
public class ListenSpeakWorkActivity extends BaseActivity {
	private TextView titleText;// 栏目标题
	TextView answerCardText;// 答题卡控制文字
	/**
	 * The option the student has picked for the current question. recordCurrentAnswer reads it and
	 * then clears it, so null means nothing is recorded when the question ends.
	 */
	OptionInfo selectedOption;
	List<ResourceDetail> resourceList;
	ListenspeakExam exam;
	/** 显示大题传来的题干 */
	private TextView bigStemText;
	/** 显示小题传来的题干 */
	private TextView smallStemText;
	/** 显示子题传来的题干 */
	private TextView childStemText;
	/** 答题显示的控件 */
	private TextView timerText;
	/** 选项布局 */
	LinearLayout optionsLayout;
	/** 进度条显示 */
	SeekBar timerSeekBar;
	/** 媒体按钮 */
	ProgressButton playButton; // 播放音频按钮
	Microphone microphone; // 说话的动画图
	AudioPromptPlayer audioPlayer;
	private AudioRecorder recorder;
	private View containerView;
	LinearLayout imageContainer;
	View progressBar;
	/**
	 * 题目的序列号，用于答题卡定位
	 * <p/>
	 * <ul>第几道大题.第几道中题.第几道小题</ul>
	 */
	int questionCounter = 0;
	/** 大题索引（某一张试卷中的第几道大题） 从0开始 */
	int bigQuestionIndex = 0;
	/** 小题中的第几道小题*/
	int smallQuestionIndex = 0;
	/** 子题中的第几道小题*/
	int childQuestionIndex = -1;
	/** question's type */
	int questionType = 1;
	/** 录音路径 */
	String recordFilePath;
	/** 每道大题看题时间 */
	int lookTime;
	/** 答题时间 */
	int timerProgress;
	/** 点击播放图片次数 */
	int audioViewCount;

	/**
	 * Rebuilt on every call to showAttachments that has attachments. playFileAudio plays only its
	 * first entry.
	 */
	List<String> fileAudioUrls;// 每小题对应的音频question
	/** 答题卡 */
	Dialog answerCardDialog;
	/** 答题卡适配器 */
	AnswerCardAdapter answerCardAdapter;
	/** 答题开始时间 */
	int beginTime;
	/** 答题完成时间 */
	int finishTime;
	/** 总共用了多少时间 */
	int usedTime;
	/** 终止作业标志 */
	boolean isStopped = false;
	boolean isDestroyed = false;
	/** 类型标志 */
	int flagType;
	/** 已提交作业标志 */
	boolean isSubmitted = false;
	/**
	 * Holds one entry per recorded option choice. finishWithScore sums the scores, and
	 * submitAnswers passes the list to the upload task.
	 */
	List<WorkAnswers<ListenspeakAnswerInfo>> workAnswers = new ArrayList<WorkAnswers<ListenspeakAnswerInfo>>();
	/** 当前答题状态 */
	WorkStage answerState = WorkStage.START;
	/** 所有的语音集合 */
	private List<TempUploadInfo> tempUploadInfos = new ArrayList<TempUploadInfo>();
	/**
	 * Built once when the activity is constructed and reused for every attachment image that is
	 * loaded.
	 */
	private DisplayOptions imageDisplayOptions = ContentProviderConfig
			.createBaseOptions().imageScaleType(ImageScaleType.NONE).build();
	/**
	 * These four helpers are created during construction, before any view exists, and each is
	 * given this activity.
	 */
	View.OnClickListener viewClickListener = new ListenSpeakAnswerCardListener(this);
	public Handler timerHandler = new ListenSpeakTimerHandler(this);
	AudioPromptListener audioListener = new ListenSpeakPlayListener(this);
	ItemCallback downloadListener = new ListenSpeakDownloadCallback(this);

	@Override
	protected int setView() {
		return R.layout.listen_speak_work;
	}

	@Override
	protected void findViews() {
		containerView = findViewById(R.id.container);
		titleText = (TextView) findViewById(R.id.question_title);
		answerCardText = (TextView) findViewById(R.id.tv_answer_card);
		bigStemText = (TextView) findViewById(R.id.big_question_stem);
		smallStemText = (TextView) findViewById(R.id.small_question_stem);
		childStemText = (TextView) findViewById(R.id.child_quesion_stem);
		timerText = (TextView) findViewById(R.id.tv_timer);
		timerSeekBar = (SeekBar) findViewById(R.id.seek_bar_timer);
		optionsLayout = (LinearLayout) findViewById(R.id.question_options);
		imageContainer = (LinearLayout) findViewById(R.id.img_container);
		playButton = (ProgressButton) findViewById(R.id.problemPlay); // 播放音频按钮
		microphone = (Microphone) findViewById(R.id.microRecording); // 说话的动画图
		progressBar = findViewById(R.id.pro_bar);
	}

	@Override
	protected void initEvent() {
		setTitleText(getIntent().getStringExtra("WORK_NAME"));
		flagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", 1);
		setGoBackListener(new ListenSpeakResetCallback(this));
	}

	final void playEnterAnimation() {
		containerView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.right_enter));
	}

	/**
	 * The adapter is created only on the first call and then reused. The number list is therefore
	 * fixed from resourceList at that moment, and it stays empty if the exam had not loaded yet.
	 */
	final void showAnswerCard() {
		answerCardDialog = new Dialog(this, R.style.MyDialogStyle_Dim);
		answerCardDialog.setCancelable(true);
		answerCardDialog.setCanceledOnTouchOutside(true);
		View answerCardView = View.inflate(this, R.layout.answer_card, null);
		GridView gridView = (GridView) answerCardView
				.findViewById(R.id.gv_question_no);
		if (answerCardAdapter == null) {
			answerCardAdapter = new AnswerCardAdapter(this,
					buildQuestionNumbers());
		}
		gridView.setAdapter(answerCardAdapter);

		// Highlights the item at questionCounter each time the card is opened. While the card is
		// showing, refreshAnswerCard keeps the highlight current.
		answerCardAdapter.setSelectedPosition(questionCounter);
		answerCardAdapter.notifyDataSetChanged();
		// 每个item的点击事件
		gridView.setOnItemClickListener(new ListenSpeakPageSelectListener(this));
		answerCardDialog.setOnDismissListener(new ListenSpeakPopupDismissListener(this));
		answerCardDialog.setContentView(answerCardView);
		answerCardDialog.show();
	}

	/**
	 * Only types 1, 5 and 6 are presented to the student. moveToNextQuestion shows a toast for any
	 * other type and skips straight past it.
	 */
	boolean isAnswerableType(int type) {
		return type == 1
				|| type == 5
				|| type == 6;
	}

	/**
	 * Stops everything that could keep running after the work ends: handler callbacks, audio
	 * playback, an active recording, the microphone animation and the timer views.
	 */
	final void releaseResources() {
		if (timerHandler != null) {
			timerHandler.removeCallbacksAndMessages(this);
		}
		if (recordHandler != null) {
			recordHandler.removeCallbacksAndMessages(this);
		}
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
		if (recorder != null && recorder.isRecording()) {
			recorder.stop();
		}
		if (microphone != null) {
			microphone.setVisibility(View.GONE);
		}
		hideTimerViews();
	}

	/**
	 * Produces one label per small question and one per child, in walk order. For example, big
	 * question 1 with two small questions, where the second has two children, gives "1.1", "1.2",
	 * "1.2.1", "1.2.2". Null lists add nothing, and a null small question still gets its own
	 * label.
	 */
	private List<String> buildQuestionNumbers() {
		List<String> answerCardItems = new ArrayList<String>();
		for (int bigIndex = 0; resourceList != null
				&& bigIndex < resourceList.size(); bigIndex++) {
			int bigOrder = bigIndex + 1;
			List<Questions> questions = resourceList.get(bigIndex)
					.getQuestions();
			for (int smallIndex = 0; questions != null
					&& smallIndex < questions.size(); smallIndex++) {
				int smallOrder = smallIndex + 1;
				answerCardItems.add(bigOrder + "." + smallOrder);
				Questions child = questions.get(smallIndex);
				if (child != null) {
					List<Questions> children = child.getChildren();
					for (int childIndex = 0; children != null
							&& childIndex < children.size(); childIndex++) {
						answerCardItems.add(bigOrder + "." + smallOrder + "."
								+ (childIndex + 1));
					}
				}
			}
		}
		return answerCardItems;
	}

	@Override
	protected void init() {
		// The player is a shared instance, so the listener is attached again here to route its
		// callbacks to this activity.
		audioPlayer = AudioPromptPlayer.getInstance();
		audioPlayer.setListener(audioListener);
	}

	/**
	 * Both flags are raised before anything is released, and the pending message 2 is removed
	 * first.
	 */
	private void stopWork() {
		isStopped = true;
		isDestroyed = true;
		timerHandler.removeMessages(2);
		releaseResources();
	}

	private void setAnswerCardText(String text) {
		answerCardText.setText(text);
	}

	/**
	 * When a recording is running it is only stopped here. The recorder was built with
	 * recordHandler, and this method advances to the next question only when no recording was
	 * active.
	 */
	final void finishRecordingStep() {
		playEnterAnimation();
		imageContainer.setVisibility(View.GONE);
		if(microphone!=null){
			microphone.setVisibility(View.GONE);
		}
		if (recorder != null && recorder.isRecording()) {
			recorder.stop();
		} else {
			moveToNextQuestion();
		}
	}

	/**
	 * Advances one step through the exam, trying levels in order. First it tries the next child of
	 * the current small question, then the next small question, then the next big question, and
	 * finally it ends the exam. The answer for the step being left is recorded before the indices
	 * move. A question of a type that cannot be answered calls this method again at once, so runs
	 * of such questions are skipped one after another.
	 */
	final void moveToNextQuestion() {
		List<Questions> smallQuestions = resourceList.get(bigQuestionIndex)
				.getQuestions();
		List<Questions> childQuestions = null;
		if (smallQuestions != null && !smallQuestions.isEmpty() && smallQuestionIndex < smallQuestions.size()) {
			Questions smallQuestion = smallQuestions.get(smallQuestionIndex);
			 childQuestions = smallQuestion.getChildren();
		}
		// Taken only while the current child is not the last one. For example, with two children
		// the index goes from -1 to 0, then from 0 to 1, and at 1 control falls to the
		// small-question branch.
		if (childQuestions != null && !childQuestions.isEmpty() && childQuestionIndex < childQuestions.size() -1) {
			// At -1 the small question stem was showing, so there is no child answer to record
			// yet.
			if (childQuestionIndex != -1) {
				Questions childQuestion = childQuestions.get(childQuestionIndex);
				if (isAnswerableType(childQuestion.getType())) { // 当前子题结束，开始记录当前子题的答案
					recordCurrentAnswer(childQuestion.getVersionId(), childQuestion.getModuleId());
				}
			}
			childQuestionIndex++;
			questionCounter++;
			// 当前子题结束，子题索引向后移动一位然后刷新答题卡
			refreshAnswerCard();
			Questions childQuestion = childQuestions.get(childQuestionIndex);
			if (!isAnswerableType(childQuestion.getType())) { // 如果是不可回答的类型，直接进入下一题
				showToastError(R.string.question_type_not_exist);
				moveToNextQuestion();
			} else {
				showChildQuestionItem(childQuestion);
			}
		} else {
			if (smallQuestions != null && !smallQuestions.isEmpty()) {
				Questions smallQuestion = smallQuestions.get(smallQuestionIndex);
				if (isAnswerableType(smallQuestion.getType())) { // 当前小题结束，开始记录当前小题的答案
					recordCurrentAnswer(smallQuestion.getVersionId(), smallQuestion.getModuleId());
				}

			}
			// 如果当前小题的所有子题已经做完，则子题索引归位为-1
			childQuestionIndex = -1;
			// Moving to the next small question needs one still ahead in the list. Otherwise
			// control passes to the next big question or to the end of the exam.
			if (smallQuestions != null && smallQuestionIndex < smallQuestions.size() - 1) {
				smallQuestionIndex++;
				questionCounter++;
				// 当前小题结束，小题索引向后移动一位然后刷新答题卡
				refreshAnswerCard();
				Questions smallQuestion = smallQuestions.get(smallQuestionIndex);
				if (!isAnswerableType(smallQuestion.getType())) { // 如果是不可回答的类型，直接进入下一题
					showToastError(R.string.question_type_not_exist);
					moveToNextQuestion();
				} else {
					showQuestion(smallQuestion);
				}
			} else {
				// When switching big questions, the small and child stems are cleared before
				// resetQuestionState redraws the title and options. After that, the big question's
				// own audio is played.
				if (bigQuestionIndex < resourceList.size() - 1) {
					bigQuestionIndex++;
					questionCounter++;
					smallQuestionIndex = 0; // 大题索引向后移动一位，小题索引归位
					// 为0
					showSmallStem((String) null);
					showChildStem((String) null);
					resetQuestionState();
					playBigQuestionAudio();
					refreshAnswerCard();
				} else {
					// 所有题目已做完，答题结束
					usedTime = finishTime - beginTime;
					answerState = WorkStage.END;
					// Reaching the end changes the state to END, plays the closing prompt and
					// hides the timer.
					audioPlayer.play(ServerUrls.rehost("http://files.example/xixi/UploadFile/mp3/shenzhen/examend.mp3"));
					hideTimerViews();
				}
			}
		}
	}

	/**
	 * Does nothing when no option is selected. The score is taken from the big question's score
	 * list at smallQuestionIndex. A correct pick with a score of 2.5 records 2.5 with assess 1,
	 * and a wrong pick records 0 with assess 2.
	 */
	private void recordCurrentAnswer(String versionId, String moduleId) {
		if (selectedOption != null) {
			List<QuestionScore> scores = resourceList.get(bigQuestionIndex).getScores();
			QuestionScore score = scores.get(smallQuestionIndex);
			int isAnswer = selectedOption.getIsAnswer(); // 选中的答案是否正确，1-正确
			Logger.info("DoListenSpeakWork", "记录答案,结果：" + isAnswer);
			addWorkAnswer(versionId, moduleId,
					(isAnswer == 1) ? score.getScore() : 0f,
					(isAnswer == 1 ? 1 : 2), selectedOption.getId(), null);
			// Clearing here stops the next question from reusing this choice.
			selectedOption = null; // 清除选中的选项
		}
	}

	/**
	 * Wraps one answer in a new WorkAnswers entry and appends it to workAnswers. The resourceId
	 * argument is stored as the resource type, and the audio URL is set only when it is non-empty.
	 */
	private void addWorkAnswer(String versionId, String resourceId,
							   float score, int assess, String optionId, String audioUrl) {
		WorkAnswers<ListenspeakAnswerInfo> workAnswer = new WorkAnswers<ListenspeakAnswerInfo>();
		workAnswer.setVersionId(versionId);
		Logger.d("DoListenSpeakWork", versionId + "：" + audioUrl);
		workAnswer.setResourceType(resourceId);
		workAnswer.setScore(score);
		workAnswer.setAssess(assess);
		List<ListenspeakAnswerInfo> answers = new ArrayList<ListenspeakAnswerInfo>();
		ListenspeakAnswerInfo answerInfo = new ListenspeakAnswerInfo();
		answerInfo.setOptionId(optionId);
		if (!TextUtils.isEmpty(audioUrl)) {
			answerInfo.setAudioUrl(audioUrl);
		}
		answers.add(answerInfo);
		workAnswer.setAnswers(answers);
		workAnswers.add(workAnswer);

	}

	/**
	 * The seek bar shows timerProgress as it stands, so callers set that value before calling this
	 * method.
	 */
	void showTimer(CharSequence time) {
		showTimerViews();
		timerText.setText(time);
		timerSeekBar.setProgress(timerProgress);
	}

	/**
	 * The one special case is the first small question's stem when that question has children. It
	 * goes through finishRecordingStep so that the walk moves into the children. Every other step
	 * goes straight to the answer phase.
	 */
	final void onQuestionStepDone() {
		if (answerState == WorkStage.SMALL_QUESTION_STEM
				&& smallQuestionIndex == 0) {
			Questions smallQuestion = resourceList.get(bigQuestionIndex)
					.getQuestions().get(smallQuestionIndex);
			List<Questions> children = smallQuestion.getChildren();
			if (children != null && !children.isEmpty()) {
				finishRecordingStep();
			} else {
				startAnswerPhase();
			}

		} else {
			startAnswerPhase();
		}
	}

	/**
	 * Only touches the adapter while the card is on screen. A closed card is brought up to date
	 * when showAnswerCard opens it.
	 */
	private void refreshAnswerCard() { // 刷新答题卡
		if (answerCardDialog != null && answerCardDialog.isShowing()
				&& answerCardAdapter != null) {
			answerCardAdapter.setSelectedPosition(questionCounter);
			answerCardAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * smallQuestionIndex is reset before the title and content are redrawn, because both read it.
	 */
	final void resetQuestionState() { // 大题切换时，重置数据
		smallQuestionIndex = 0;
		updateQuestionTitle();
		answerState = WorkStage.START;
		showQuestionContent();
	}

	/**
	 * questionType must be set first, because showOptions builds option views only for type 1.
	 * showSmallQuestion may already start the look phase, the answer phase or audio before the
	 * stem and options are drawn.
	 */
	void showQuestion(Questions smallQuestion) { // 小题切换
		questionType = smallQuestion.getType();
		updateQuestionTitle();
		showSmallQuestion(smallQuestion);
		showSmallStem(smallQuestion.getTrunk().getBody());
		showOptions(smallQuestion.getOptions());
	}

	void showChildQuestionItem(Questions childQuestion) { // 子题切换
		questionType = childQuestion.getType();
		showChildQuestionStem(childQuestion);
	}

	private void updateQuestionTitle() {
		titleText.setText(getString(R.string.question_title,
				DisplayUtils.formatNumber(bigQuestionIndex + 1), smallQuestionIndex + 1));
	}

	/**
	 * The state is set before the null checks, so it reads BIG_QUESTION_STEM even when nothing is
	 * played. The allowed number of audio views comes from the big question's rule.
	 */
	final void playBigQuestionAudio() {
		answerState = WorkStage.BIG_QUESTION_STEM;
		logState();

		if (resourceList == null) {
			return;
		}

		ResourceDetail resource = resourceList.get(bigQuestionIndex);

		if (resource == null) {
			return;
		}

		ModuleSet tempSettings = resource.getTemplateSettings();

		audioViewCount = tempSettings.getListeningAndSpeakingRule()
				.getAudioViews();

		audioPlayer.play(tempSettings.getAudioUrl());

	}

	void showSmallQuestion(Questions smallQuestion) {
		showSmallQuestionStem(smallQuestion, false);
	}

	/**
	 * playImg decides what happens when there is nothing to show. true goes straight to answering
	 * and false goes to the look phase. showSmallQuestion always passes false.
	 */
	private void showSmallQuestionStem(Questions smallQuestion, boolean playImg) {
		answerState = WorkStage.SMALL_QUESTION_STEM;
		logState();
		OptionDetail trunk = smallQuestion.getTrunk();
		showSmallStem(trunk.getBody());
		showAttachments(trunk, playImg);
	}

	private void showChildQuestionStem(Questions childQuestion) {
		answerState = WorkStage.CHILD_QUESTION_STEM;
		logState();
		OptionDetail trunk = childQuestion.getTrunk();
		showChildStem(trunk.getBody());
		showOptions(childQuestion.getOptions());
		showAttachments(trunk, false);
	}

	/**
	 * With no attachments, playImg chooses between answering at once and the look phase. Images
	 * are loaded only the first time the image container is hidden. If it is already shown,
	 * answering starts directly. With no images, the first audio attachment is played; with no
	 * audio either, playImg chooses as with no attachments.
	 */
	private void showAttachments(OptionDetail trunk, boolean playImg) {
		List<Attachments> attachments = trunk.getAttachments();
		if (attachments == null || attachments.isEmpty()) {
			if (playImg) {
				startAnswerPhase();
			} else {
				startLookPhase();
			}
		} else {
			List<String> imgUrls = new ArrayList<String>();
			fileAudioUrls = new ArrayList<String>();
			for (int i = 0; i < attachments.size(); i++) {
				Attachments attachment = attachments.get(i);
				if (attachment == null) {
					continue;
				}
				String url = attachment.getUrl();
				if (!TextUtils.isEmpty(url)) {
					switch (attachment.getFileType()) {
						case 1:// 图片
							imgUrls.add(url);
							break;
						case 2:// 音频
							fileAudioUrls.add(url);
							break;
						default:
							break;
					}
				}

			}
			if (!imgUrls.isEmpty()) {
				// Images are loaded only when the container is not already visible. Only the last
				// image gets true for isReadyPlayAudio; with three images, only index 2 does.
				if (!imageContainer.isShown()) { // 如果是第一次显示图片
					for (int i = 0; i < imgUrls.size(); i++) { // 加载图片
						timerSeekBar.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						imageContainer.removeAllViews();
						loadImageAttachment(imgUrls.get(i),
								i == imgUrls.size() - 1);
					}
				} else {
					startAnswerPhase();
				}
			} else {
				// With no images the container is hidden, so the next question's images count as a
				// first display again.
				imageContainer.setVisibility(View.GONE);
				if (fileAudioUrls.isEmpty()) {
					if (playImg) {
						startAnswerPhase();
					} else {
						startLookPhase();
					}
				} else {
					playFileAudio();
				}
			}
		}
	}

	/**
	 * A fresh fallback view is inflated for each image and passed to the load listener together
	 * with the URL and the ready flag.
	 */
	private void loadImageAttachment(String imgUrl, boolean isReadyPlayAudio) { // 加载题图
		final View view = View.inflate(this, R.layout.img_load_fail, null);
		ImageLoader.getInstance().loadImage(imgUrl, imageDisplayOptions,
				new ListenImageLoadListener(this, view, imgUrl, isReadyPlayAudio));

	}

	/**
	 * Callers must make sure fileAudioUrls is non-empty; showAttachments calls this only when it
	 * is. The view count is reset before playback starts.
	 */
	final void playFileAudio() {
		audioViewCount = 0;
		String url = fileAudioUrls.get(0);
		audioPlayer.play(url);
		updatePlayButton();
	}

	/**
	 * For type 1 (single choice) the play button is hidden. Note that this branch does not check
	 * playButton for null. For other types the button is bound to the shared player, started, and
	 * the microphone is hidden.
	 */
	final void updatePlayButton() {
		if (questionType != 1) {
			if (playButton != null) {
				playButton.setVisibility(View.VISIBLE);
				playButton.setAudioPlayer(audioPlayer);
				playButton.startPlay();
			}
			if (microphone != null) {
				microphone.setVisibility(View.GONE);
			}
		} else {// 当类型为选择类（选择一个选项）时
			playButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Repeats the stopWork steps so that timers, audio and recording stop even when the activity
	 * is destroyed without submitting.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isStopped = true;
		timerHandler.removeMessages(2);
		isDestroyed = true;
		releaseResources();
	}

	/**
	 * Nothing is loaded until the student answers the start dialog.
	 */
	@Override
	protected void loadData() {
		showStartDialog();
	}

	private void showTimerViews() {
		timerText.setVisibility(View.VISIBLE);
		timerSeekBar.setVisibility(View.VISIBLE);
	}

	/**
	 * isShown also needs every ancestor to be visible. The views are made INVISIBLE rather than
	 * GONE, so they keep their space in the layout.
	 */
	final void hideTimerViews() {
		if (timerText.isShown()) {
			timerText.setVisibility(View.INVISIBLE);
			timerSeekBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The dialog cannot be cancelled, so the student has to either start or quit.
	 */
	private void showStartDialog() { // 确认开始作业对话框
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("操作提醒");
		dialog.setContentText("确认开始答题?");
		dialog.setCancelable(false);
		dialog.setOkButton("开始答题", new SubmitDialogListener(this)).setCancelButton("退出答题", new FinishDialogListener(this)).show();
	}

	final void showEndDialog() {// 确认结束答题对话框
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("操作提醒");
		dialog.setContentText("确认结束答题?");
		dialog.setCancelable(false);
		dialog.setOkButton("继续答题", new ListenSpeakDismissListener(this)).setCancelButton("退出答题", new ListenSpeakExitListener(this)).show();
	}

	/**
	 * Back never finishes the activity directly. It opens the end dialog, where the student
	 * chooses to continue or exit.
	 */
	@Override
	public void onBackPressed() { // 退出弹窗
		showEndDialog();
	}

	/**
	 * Filled by prepareAudioDownload and read by the downloader. Nothing in this class removes
	 * entries, so startAudioDownload can be called again with the same URLs.
	 */
	List<String> audioUrls = new ArrayList<String>();

	/**
	 * Recurses through the children. Only the trunk and children are null-checked; the options,
	 * option values and attachments lists reached here must be non-null, or the for-each throws.
	 */
	private void collectAttachmentUrls(List<Questions> questions) {
		for (Questions question : questions) {
			OptionDetail trunk = question.getTrunk();
			if (trunk != null) {
				collectAudioUrls(trunk.getAttachments());
			}
			List<OptionInfo> options = question.getOptions();
			for (OptionInfo option : options) {
				List<OptionDetail> details = option.getValue();
				for (OptionDetail detail : details) {
					collectAudioUrls(detail.getAttachments());
				}
			}
			List<Questions> children = question.getChildren();
			if (children != null) {
				collectAttachmentUrls(children);
			}
		}
	}

	/**
	 * Keeps only attachments of file type 2 that have a non-empty URL. The list passed in must be
	 * non-null.
	 */
	private void collectAudioUrls(List<Attachments> attachments) {
		for (Attachments attachment : attachments) {
			int type = attachment.getFileType();
			if (type == 2) {
				String url = attachment.getUrl();
				if (!TextUtils.isEmpty(url)) {
					audioUrls.add(url);
				}
			}
		}
	}

	/**
	 * The cache key joins a fixed prefix with the VERSION_ID extra. The callback is given that
	 * version id.
	 */
	final void loadWorkData() {
		showMiddleProgressBar(getTitleText());
		String versionId = getIntent().getStringExtra("VERSION_ID");
		String key = "KEY_LISTEN_SPEAK_WORK," + versionId;
		ObjectCache.getInstance().getObjectForUser(key, new ListenSpeakExamLoadCallback(this, versionId), false);
	}

	/**
	 * The callback receives both the resource id and whether audio should play once loading is
	 * done.
	 */
	final void fetchResource(String resId, final boolean playAudioAfterLoad) {
		ContentDataManager.getInstance().requestDataCached(resId,
				new ListenSpeakExamCacheCallback(this, playAudioAfterLoad, resId));
	}

	/**
	 * Does nothing when exam is null or has no items, and then no download starts. For each big
	 * question, its template audio is queued first and then the audio from its questions.
	 */
	final void prepareAudioDownload() {
		if (exam != null) {
			resourceList = exam.getItems();
			if (resourceList != null && !resourceList.isEmpty()) {
				for (ResourceDetail resource : resourceList) {
					ModuleSet tempSettings = resource.getTemplateSettings();
					if (tempSettings != null) {
						String audioUrl = tempSettings.getAudioUrl();
						if (!TextUtils.isEmpty(audioUrl)) { // 保存大题的默认语音文件
							audioUrls.add(audioUrl);
						}
					}
					List<Questions> questions = resource.getQuestions();
					collectAttachmentUrls(questions);
				}
				Logger.info("DoListenSpeakWork", "共需下载音频个数：" + audioUrls.size());
				startAudioDownload();
			}
		}
	}

	/**
	 * Each call builds a new downloader over the shared audioUrls list and reports to
	 * downloadListener.
	 */
	final void startAudioDownload() {
		AudioDownloader task = new AudioDownloader(audioUrls, downloadListener);
		task.downloadAll();
	}

	final void showDownloadErrorDialog() {
		Activity parent = getParent();
		// Uses the hosting parent activity when there is one, so the dialog attaches to the window
		// that is actually showing.
		CustomDialog dialog = new CustomDialog(parent == null ? this : parent);
		dialog.setTitle(R.string.hint);
		dialog.setContentText("下载音频文件失败！");
		dialog.setCancelable(false);
		dialog.setOkButton("重试", new ListenSpeakRestartListener(this)).setCancelButton("退出答题", new ListenSpeakCloseListener(this))
				.show();
	}

	/**
	 * Hides the play and record controls and drops any pending message 0. The seek bar maximum is
	 * set to the big question's look time and the progress starts at 0.
	 */
	final void startLookPhase() {
		playButton.setVisibility(View.GONE);
		microphone.setVisibility(View.GONE);
		audioViewCount = 0;
		cancelTimerMessage(0);
		answerState = WorkStage.LOOK;
		logState();
		lookTime = resourceList.get(bigQuestionIndex).getTemplateSettings()
				.getListeningAndSpeakingRule().getLookTime();
		timerProgress = 0;
		showTimer(null);
		timerSeekBar.setMax(lookTime);
		// Removing message 1 before sending it keeps only one look timer message pending at a
		// time.
		timerHandler
				.removeMessages(1);
		timerHandler
				.sendEmptyMessage(1);
	}

	/**
	 * The state becomes ANSWER before the start-answering prompt is played.
	 */
	final void startAnswerPhase() {
		answerState = WorkStage.ANSWER;
		logState();
		audioPlayer.play(ServerUrls.rehost("http://files.example/xixi/UploadFile/mp3/shenzhen/ksdt.mp3"));
	}

	private void logState() {
		Logger.d("DoListenSpeakWork", "state：" + answerState);
	}

	/**
	 * Needs resourceList to be loaded. The option views follow the small question at
	 * smallQuestionIndex.
	 */
	final void showQuestionContent() {
		showBigStem(resourceList.get(bigQuestionIndex).getTemplateSettings()
				.getContent());
		List<Questions> questions = resourceList.get(bigQuestionIndex)
				.getQuestions();
		if (questions != null && !questions.isEmpty()) {
			questionType = questions.get(smallQuestionIndex).getType();
			showOptions(questions.get(smallQuestionIndex).getOptions());
		}

	}

	/**
	 * Only removes the message when one is actually queued.
	 */
	void cancelTimerMessage(int what) {
		if (timerHandler.hasMessages(what)) {
			timerHandler.removeMessages(what);
		}
	}

	/**
	 * Also refreshes the title. An empty stem hides its view instead of showing blank text.
	 */
	void showBigStem(String content) {
		updateQuestionTitle();
		if (TextUtils.isEmpty(content)) {
			bigStemText.setVisibility(View.GONE);
		} else {
			bigStemText.setText(content);
			bigStemText.setVisibility(View.VISIBLE);
		}
	}

	void showSmallStem(String content) {
		if (TextUtils.isEmpty(content)) {
			smallStemText.setVisibility(View.GONE);
		} else {
			smallStemText.setText(content);
			smallStemText.setVisibility(View.VISIBLE);
		}
	}

	private void showChildStem(String content) {
		if (TextUtils.isEmpty(content)) {
			childStemText.setVisibility(View.GONE);
		} else {
			childStemText.setText(content);
			childStemText.setVisibility(View.VISIBLE);
		}
	}

	final void startRecording() {
		Logger.d("DoListenSpeakWork", "开始录音");
		// The file name is the current time in milliseconds, so two recordings started in the same
		// millisecond would share one path.
		recordFilePath = StorageUtils.getAudioDir() + File.separator
				+ System.currentTimeMillis();
		recorder = new AudioRecorder(recordFilePath, 8000, recordHandler);
		recorder.start();
	}

	/**
	 * Links the last recording to the current child question when a valid child index is set.
	 * Otherwise it links it to the small question. The entry is then queued for upload.
	 */
	final void saveRecording() { // 保存录音数据
		TempUploadInfo audioEntity = new TempUploadInfo();
		audioEntity.setAudioUrl(recordFilePath);

		Questions smallQuestion = resourceList.get(bigQuestionIndex)
				.getQuestions().get(smallQuestionIndex);
		if (childQuestionIndex != -1) {
			List<Questions> children = smallQuestion.getChildren();
			if (children != null && childQuestionIndex < children.size()) {
				Questions childQuestion = children.get(childQuestionIndex);
				Log.d("DoListenSpeakWork", "子题保存语音 versionId=" + childQuestion.getVersionId());
				fillUploadInfo(audioEntity, childQuestion);
			} else {
				Log.d("DoListenSpeakWork", "小题保存语音 versionId=" + smallQuestion.getVersionId());
				fillUploadInfo(audioEntity, smallQuestion);
			}
		} else {
			Log.d("DoListenSpeakWork", "小题保存语音1, versionId=" + smallQuestion.getVersionId());
			fillUploadInfo(audioEntity, smallQuestion);
		}

		tempUploadInfos.add(audioEntity);
	}

	/**
	 * Copies the question's version and module ids. Of the options, only the first one's id is
	 * copied.
	 */
	private void fillUploadInfo(TempUploadInfo audioEntity,
								Questions childQuestion) {
		audioEntity.setVersionId(childQuestion.getVersionId());
		audioEntity.setModuleId(childQuestion.getModuleId());
		List<OptionInfo> options = childQuestion.getOptions();
		if (options != null && !options.isEmpty()) {
			OptionInfo option = options.get(0);
			if (option != null) {
				audioEntity.setOptionId(option.getId());
			}
		}
	}

	/**
	 * Passed to every AudioRecorder created in startRecording.
	 */
	Handler recordHandler = new ListenSpeakMessageHandler(this);
	View selectedView = null;

	/**
	 * Clears the previous options and any selection first. Views are built only for type 1, so for
	 * other types the layout stays empty.
	 */
	private void showOptions(List<OptionInfo> options) {
		optionsLayout.removeAllViews();
		if (selectedView != null) {
			selectedView.setSelected(false);
			selectedView = null;
		}
		if (questionType == 1) {
			// Adds 5 dp above and below each option row.
			int margin = DeviceUtils.dipToPx(5.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, margin, 0, margin);
			for (int i = 0; options != null && i < options.size(); i++) {
				OptionInfo info = options.get(i);
				LinearLayout viewOption = (LinearLayout) View
						.inflate(this,
								R.layout.item_listen_speak_radio_btn, null);
				Button btnOption = (Button) View.inflate(this,
						R.layout.item_listen_speak_btn, null);
				viewOption
						.setOnClickListener(new ListenSpeakOptionClickListener(this, info, btnOption));
				btnOption
						.setOnClickListener(new ListenSpeakOptionSelectListener(this, info, btnOption));
				viewOption.addView(btnOption);
				if (info != null) {
					List<OptionDetail> details = info.getValue();
					if (details != null && !details.isEmpty()) {
						OptionDetail detail = details.get(0);
						// A row is added only when its first detail has a non-null body. An option
						// without one gets no row.
						if (detail != null && detail.getBody() != null) {
							String body = detail.getBody();
							if (!TextUtils.isEmpty(body))
								btnOption.setText(body);
							List<Attachments> attachments = detail
									.getAttachments();
							if (attachments != null && !attachments.isEmpty()) {
								Attachments attachment = attachments.get(0);
								String url = attachment.getUrl();
								if (!TextUtils.isEmpty(url)) {
									switch (attachment.getFileType()) {
										// For an image attachment the button background is
										// removed, and an image view is added beside the button.
										case 1:
											btnOption
													.setBackgroundResource(0x00);
											ImageView image = new ImageView(this);
											image.setOnClickListener(new ListenSpeakTipListener(this, url));
											ImageLoader.getInstance().displayImage(url, image);
											viewOption.addView(image);
											break;
									}
								}
							}
							optionsLayout.addView(viewOption, params);
						}
					}
				}
			}
		}
	}

	/**
	 * Work is stopped before the task is built, so timers and recording cannot change anything
	 * afterwards. The upload is queued in TaskManager and the screen closes right away.
	 */
	final void submitAnswers() {
		stopWork();
		String userWorkId = getIntent().getStringExtra("DO_WORK_ID");
		String contentId = getIntent().getStringExtra("CONTENT_ID");
		ListenSpeakWorkTask task = new ListenSpeakWorkTask(userWorkId,
				contentId, usedTime, tempUploadInfos, workAnswers);
		TaskManager.getInstance().addTask(task);
		finishWithScore();

	}

	/**
	 * Adds up the scores of every recorded answer; for example, 2.0, 0 and 1.5 give 3.5.
	 * HOMEWORK_INDEX is passed back only when the caller supplied it. When the screen is hosted,
	 * the result goes to the parent, and the parent is finished as well.
	 */
	final void finishWithScore() { // 结束作业
		float totalScore = 0f;
		for (WorkAnswers<ListenspeakAnswerInfo> answers : workAnswers) {
			totalScore += answers.getScore();
		}
		Intent data = new Intent();
		data.putExtra("HOMEWORK_SCORE", totalScore);
		int position = getIntent()
				.getIntExtra("HOMEWORK_INDEX", -1);
		if (position != -1) {
			data.putExtra("HOMEWORK_INDEX", position);
		}
		Activity parent = getParent();
		if (parent != null) {
			parent.setResult(Activity.RESULT_OK, data);
			parent.finish();
		} else {
			setResult(Activity.RESULT_OK, data);
		}
		finish();
	}
}
