/*
 * Drives a word-reading exercise: it loads the words, fetches their audio, and runs a thread that
 * plays each word, records the learner and scores the recording. The thread, the player callback
 * and the posted UI tasks all share this object's package fields, such as operateStatus, state,
 * currentIndex and pauseCount. operateStatus is 1 while listening, 2 while recording, 3 while
 * replaying a recording, 0 when idle and 5 when stopped. Pause negates it and resume negates it
 * back. Each recording is uploaded, and once all are in they are submitted as one answer.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.speech.evaluate.EvaluateCallback;
import com.caldario.libs.speech.evaluate.EvaluateHelper;
import com.caldario.libs.speech.evaluate.bean.EvaluateResult;
import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.speech.evaluate.engine.YzsEngineFactory;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.dowork.bean.Answer;
import com.caldario.zuoyelib.modules.dowork.bean.RepeatAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkAnswers;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;
import com.caldario.zuoyelib.widget.evaluate.SpeechTextView;
import com.caldario.zuoyelib.widget.evaluate.UnitSpeechView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.caldario.zuoyelib.request.ServerUrls;

public class SpeechEvaluateController extends BaseSpeechController implements
		AdapterView.OnItemClickListener, EvaluateCallback, UnitSpeechView.OnPageSelectChangeListener,
		UnitSpeechView.OnWordClickListener{

	List<WordDetail> wordDetails;
	private ListView listView;
	private ListAdapter listAdapter;
	AudioPromptListener evaluateCallback = new EvaluatePlayerCallback(this);
	UnitSpeechView unitSpeechView;
	private String folderName;
	ScoreListener resultListener;

	long recordStartTime;
	boolean fromItemClick;



	public SpeechEvaluateController(UnitSpeechView unitSpeechView) {
		super(unitSpeechView.getContext());
		this.unitSpeechView = unitSpeechView;

		init();
	}

	private void init() {
		context = unitSpeechView.getContext();

        unitSpeechView.setOnPageSelectChangeListener(this);

		evaluator = EvaluateHelper.createEngine(new YzsEngineFactory(context));
		evaluator.setListener(this);
		unitSpeechView.setOnWordClickListener(this);
	}

	void resetSpeechView(int position)
	{
		SpeechTextView currentSpeech = unitSpeechView.getSpeechTextView(position);
		if(currentSpeech!=null)
		{
			currentSpeech.setAudioNormal();
		}
	}

	public void setResultListener(ScoreListener listener) {
		this.resultListener = listener;
	}

	public void setListView(ListView lv)
	{
		listView = lv;
		if(listView!=null)
		{
			listView.setOnItemClickListener(this);
		}
	}


	public void setWordDetails(List<WordDetail> wordDetails) {
		this.wordDetails = wordDetails;
		// remaining counts the words whose uploads must finish before submitting; skipped words
		// lower it later.
		remaining = wordDetails == null ? 0 : wordDetails.size();

		if (unitSpeechView != null) {
			unitSpeechView.setData(wordDetails);
		}

		if(wordDetails==null || wordDetails.isEmpty())
		{
			return;
		}

		// Unless setFolderName was called first, the folder name is a hash of the first word's
		// text.
		if(folderName==null || "".equals(folderName))
		{
			folderName = StringHashUtil.toHash(wordDetails.get(0).getWords()+"");
		}

		// Relative audio paths are made absolute before download. The rewritten URL is stored back
		// so that later playback uses it.
		for(int len = wordDetails.size() - 1; len >= 0; --len) {
			WordDetail wordDetail = wordDetails.get(len);
			String url = wordDetail.getWordFile();
			if(url != null && !"".equals(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
				url = ServerUrls.rehost("http://file.example/xixi" + url);
			}

			wordDetail.setWordFile(url);
			downloadFile(wordDetail.getWordFile());
		}
	}

	public void setFolderName(String folderName)
	{
		this.folderName = folderName;
	}

	private File getWordAudioFile(WordDetail wordDetail)
	{
		File folder = getFolder();
		return new File(folder, StringHashUtil.toHash(wordDetail.getWords()));
	}

	/**
	 * The folder name ends in pauseCount, so each pass over a word writes to its own folder: with
	 * pauseCount 1 the name is the hash followed by 1.
	 */
	private File getFolder()
	{
		File folder = new File(getCacheDir(), StringHashUtil.toHash(folderName)+pauseCount);
		if(!folder.exists() && !folder.mkdirs())
		{
			showToast(StringResources.create_file_failure);
		}
		return folder;
	}


	public boolean checkFolder()
	{
		return com.caldario.zuoyelib.modules.evaluate.EvaluateHelper.deleteRecursively(getFolder());
	}

	/**
	 * Returns without playing when the word has no record yet. state 4 tells the stop callback
	 * that a recording, not a prompt, has ended.
	 */
	void playRecord(int currentWord) {
		if(currentWord >= answerRecords.size()) {
			return;
		}

		state = 4;
		Logger.logInfo("speechviewcontroler", "playRecord mp3");
		AnswerRecorder record = answerRecords.get(currentWord);
		Logger.logDebug("speechviewcontroler", "playRecord="+record.getSoundPath());
		AudioPromptPlayer.getInstance().play("file://" + record.getSoundPath(), "pcm");
	}

	final void playWord(final int position) {
		final WordDetail wordDetail = wordDetails.get(position);
		uiHandler.post(new WordUrlPlayTask(this, wordDetail));
	}

	
	/**
	 * RecordDurationTask stops the evaluator after the last prompt's length plus two seconds, so a
	 * 1500 ms prompt leaves 3500 ms to read.
	 */
	final void startRecording(final int current) {
		if(current < wordDetails.size()) {

			Logger.logDebug("speechviewcontroler", "record start");
			WordDetail wordDetail = wordDetails.get(current);

			evaluator.setText(wordDetail.getWords());
			evaluator.setRefText(getWordAudioFile(wordDetail).getAbsolutePath());
			evaluator.start();
			operateStatus = 2;
			uiHandler.post(new StartRecordTask(this));

			uiHandler.postDelayed(new RecordDurationTask(this), audioDuration + 2000L);
		}
	}


	/**
	 * Clears progress and queued uploads, then sets status 0 so that start launches a new thread.
	 * needSleep makes the stop callback ignore the player just stopped, and it delays the first
	 * loop by 500 ms.
	 */
	public boolean restart() {
		AudioPromptPlayer.getInstance().stop();
		needSleep = true;
		fromItemClick = false;
		Logger.logInfo("debug", "reStart");
		currentIndex = 0;
		retryCount = 0;

		unitSpeechView.resetWordColor();
		unitSpeechView.disableClick();
		remaining = wordDetails.size();

		replaying = false;
		isClick=false;
		answerRecords.clear();
		if(pendingRecords!=null)
		{
			pendingRecords.clear();
		}
		if(finishedRecords!=null)
		{
			finishedRecords.clear();
		}
		operateStatus = 0;
		return start();
	}

	/**
	 * pendingCount 1 or 3 shows a toast and returns false. Otherwise it returns true, but a thread
	 * starts only when the status is idle or stopped, so a call during a run adds none.
	 */
	public boolean start() {
		boolean result = false;
		if(pendingCount == 1) {
			showToast(StringResources.speek_init_status_normal);
		} else if(pendingCount == 3) {
			showToast(StringResources.speek_init_status_failure);
		} else {
			if(operateStatus == 0 || operateStatus == 5) {
				// A resume left from an earlier thread must not pass the new thread's first wait.
				resumePending = false;
				Thread thread = new EvaluateThread(this);
				thread.start();
			}
			result = true;
		}

		return result;
	}


	/**
	 * Only a word's final pass is stamped and uploaded, and only with autoPlay. usetime counts
	 * from the start of the first pass.
	 */
	void onWordComplete(int position, int pauseCount) {
		if(pauseCount == totalCount) {
			if (autoPlay) {
				AnswerRecorder record = answerRecords.get(position);
				long usetime = System.currentTimeMillis() - recordStartTime;
				Logger.logInfo("debug", "onOneWordComplete transcoding:" + record.getSoundPath() + "     time:" + usetime);
				record.setUsetime(usetime);
				submitRecorder(record);
			}
		}
	}


	/**
	 * Pairs each record with the word at the same index and skips null slots. Read times are in
	 * milliseconds and the total is cut to whole seconds: 4200, 3900 and 5100 ms sum to 13200, so
	 * workLong is 13.
	 */
	private void submitAnswers() {
		int size = answerRecords.size();
		Answer answer = new Answer();
		List<WorkAnswers> workAnswers = new ArrayList<WorkAnswers>();

		int usetime = 0;

		for(int i = 0; i < size; ++i) {
			AnswerRecorder record = answerRecords.get(i);
			if(record == null) {
				continue;
			}

			WorkAnswers workAnswer = new WorkAnswers();
			workAnswer.setVersionId(wordDetails.get(i).getwId());
			workAnswer.setResourceType("a7527f97-14e6-44ef-bf73-3039033f128e");
			workAnswer.setScore(record.getScore());
			workAnswer.setAssess(4);

			List<Object> list = new ArrayList<Object>();
			RepeatAnswerInfo audioAnswer = new RepeatAnswerInfo();
			audioAnswer.setWord(wordDetails.get(i).getWords());
			audioAnswer.setAudioUrl(record.getSoundUrl());

			audioAnswer.setReadTimes((int)record.getUsetime());
			usetime += audioAnswer.getReadTimes();

			list.add(audioAnswer);
			workAnswer.setAnswers(list);
			workAnswers.add(workAnswer);


		}

		answer.setWorkAnswers(workAnswers);
		answer.setWorkLong(usetime/1000);

		if(resultListener!=null)
		{
			resultListener.onSubmit(answer);
		}
	}


	void updateProgress(float score, int curMark)
	{
		if(resultListener != null)
		{
			uiHandler.post(new ProgressRunnable(this, score, curMark));
		}
	}


	public void resume()
	{
		// Pausing negated the status, so this restores it: -2 becomes 2.
		operateStatus = -operateStatus;
		isClick = false;
		// Page swipes while paused change currentIndex, so the word that was running is put back.
		currentIndex = lastIndex;
		if(currentIndex != sentenceTotal)
		{
			SpeechTextView oldSpeech = unitSpeechView.getSpeechTextView(sentenceTotal);
			if(oldSpeech != null)
			{
				oldSpeech.setAudioNormal();
			}
		}
		unitSpeechView.setCanScroll(false);
		Logger.logInfo("speechviewcontroler", "------resume operateStatus:"+operateStatus+"    currentListenAndRepeatIndex:"+currentIndex);
		// Listening or recording starts again from the word's prompt. Status 3 replays the word in
		// state 3, after which the stop callback plays the recording again.
		if(operateStatus == 2 || operateStatus == 1)
		{
			resumeListening();
		}
		else if(operateStatus == 3)
		{
			state = 3;
			playWord(currentIndex);
		}
		unitSpeechView.disableClick();
	}


	/**
	 * Plays the current word again after a pause in listening or recording; its end goes on to
	 * the recording.
	 */
	final void resumeListening() {
		state = 1;
		playWord(currentIndex);
	}

	public void pause()
	{
		// After negation, a paused prompt or replay (-1, -3) stops the player, and a paused
		// recording (-2) cancels the evaluator.
		operateStatus = -operateStatus;

		if(operateStatus == -1 || operateStatus == -3)
		{
			AudioPromptPlayer.getInstance().stop();
		}
		else if(operateStatus == -2)
		{
			evaluator.cancel();
		}
		unitSpeechView.setCanScroll(true);
		Logger.logInfo("speechviewcontroler", "------pause operateStatus:"+operateStatus);
		SpeechTextView speech = unitSpeechView.getCurrentSpeech();
		if(speech!=null)
		{
			speech.setAudioNormal();
		}
		// Clicks reach only words that already have a recording: if the last record has no sound
		// path yet, its word is left out.
		if(answerRecords!=null && !answerRecords.isEmpty())
		{
			AnswerRecorder recorder = answerRecords.get(answerRecords.size()-1);
			unitSpeechView.setClickLimit(recorder.getSoundPath() == null ? answerRecords.size() : answerRecords.size()+1);
		}
	}

	public void stop() {
		// Status 5 is set before waking the thread so that it breaks out at its next check instead
		// of moving on.
		this.operateStatus = 5;
		AudioPromptPlayer.getInstance().stop();
		notifyResume();
		resetSpeechView(currentIndex);
		if(evaluator != null) {
			evaluator.stop();
		}
	}



	public void release() {
		if(evaluator != null)
		{
			evaluator.release();
		}
	}


	/**
	 * With autoPlay, failed uploads are sent again one by one; if none ever failed, the answers
	 * are submitted at once.
	 */
	public void finishWork() {
		if(autoPlay) {
			if(pendingRecords != null) {
				while(!pendingRecords.isEmpty()) {
					AnswerRecorder record = pendingRecords.remove(0);
					submitRecorder(record);
				}
			} else {
				submitAnswers();
			}
		}
	}

	@Override
	public void onUploaded(AnswerRecorder recorder) {
		if(finishedRecords == null) {
			finishedRecords = new ArrayList<AnswerRecorder>();
		}

		finishedRecords.add(recorder);
		Logger.logInfo("speechviewcontroler", "-----uploadSuccess:"+finishedRecords.size()+","+answerRecords.size()+"     answerRecord:"+recorder+","+answerRecords.get(answerRecords.size()-1));

		// Submitting waits until the run has passed the last word and every counted word has
		// uploaded. With 5 words and one skipped, remaining is 4, so the fourth success submits.
		// If the last record uploads but the counts differ, the listener gets an error.
		if(currentIndex >= wordDetails.size()) {
			if(finishedRecords.size() == remaining) {
				submitAnswers();
			} else if(recorder == answerRecords.get(answerRecords.size()-1)) {
				if(resultListener != null) {
					resultListener.onError(0);
				}
			}
		}
	}

	@Override
	public void onUploadFailed(AnswerRecorder recorder, int errorCode) {
		if(pendingRecords == null) {
			pendingRecords = new ArrayList<AnswerRecorder>();
		}

		// Failed records are kept here for finishWork to send again.
		pendingRecords.add(recorder);
		if(currentIndex >= wordDetails.size() && recorder == answerRecords.get(answerRecords.size()-1)) {
			if(resultListener != null) {
				resultListener.onError(0);
			}
		}

	}

	@Override
	public void onError(int error) {
		// 5000 sets pendingCount to 2, which start accepts. Any other code sets 3, which start
		// refuses.
		switch(error) {
			case 5000:
				pendingCount = 2;
				break;
			default:
				pendingCount = 3;
				showToast(StringResources.speek_init_status_failure);
				break;
		}
	}


	private AnswerRecorder evaluateWord(float score, boolean upload) {
		File file = getWordAudioFile(wordDetails.get(currentIndex));
		return onEvaluated(score, file.getAbsolutePath(), upload);
	}


	@Override
	public void onResult(int error, EvaluateResult result) {
		Logger.logInfo("speechviewcontroler", "onEvaluated:"+error);
		// 5000 stores the normalised score, uploads the record and shows the result. 5102 ends the
		// session the way stop does. The other listed codes retry after 2000 ms with a message,
		// and unlisted codes are ignored.
		switch(error) {
			case 5000:
				result.setTotalScore(com.caldario.zuoyelib.modules.evaluate.EvaluateHelper.asFloat(result.getTotalScore()));
				evaluateWord(result.getTotalScore(), true);
				uiHandler.post(new ShowResultRunnable(this, result));
				break;
			case 5202:
			case 5304:
				retryListen(2000L, StringResources.sound_read_worng_text);
				break;
			case 5102:
				showToast(StringResources.sound_lib_out_of_date);
				operateStatus = 5;
				notifyResume();
				break;
			case 5301:
				retryListen(2000L, StringResources.sound_voice_too_short);
				break;
			case 5302:
				retryListen(2000L, StringResources.sound_volume_abnormal);
				break;
			case 5303:
				retryListen(2000L, StringResources.sound_noise_too_large);
				break;
			case 5305:
				retryListen(2000L, StringResources.sound_rate_error);
				break;
		}
	}
	
	@Override
	public void onVolume(double volume)
	{
		unitSpeechView.setRms(volume);
	}

	@Override
	public void onFinished()
	{
		// Splits the current word's text on spaces and gives each part a whole-number score from 0
		// to 4 taken from Math.random. The total shown is the score on the record that
		// evaluateWord returns.
		String udisk2udisk = wordDetails.get(currentIndex).getWords();
		String[] strs = udisk2udisk.split(" ");
		List<Word> words = new ArrayList<>();
		for(String str:strs)
		{
			Word w = new Word();
			w.setWord(str);
			w.setScore((int) (Math.random() * 10.0 / 2.0));
			words.add(w);
		}

		float totalScore = (int) (Math.random() * 10.0 / 2.0);

		EvaluateResult result = new EvaluateResult();
		result.setTotalScore(totalScore);
		result.setWords(words);
		result.setTotalScore(evaluateWord(totalScore, true).getScore());
		unitSpeechView.showResult(result);
	}

	@Override
	public void onClick(View v)
	{
		selectWord(currentIndex);
	}

	@Override
	public void onPageSelected(int curPage)
	{
		this.currentIndex = curPage;
	}

	private void selectWord(int curPage)
	{
		// sentenceTotal holds the clicked word and resetPosition counts clicks. state 3 with
		// isClick makes the stop callback play that word's recording afterwards.
		sentenceTotal = curPage;
	    isClick = true;
		resetPosition++;
	    Logger.logInfo("speechviewcontroler", "comparison curMark:"+resetPosition);
	    state = 3;
	    playWord(sentenceTotal);
	}

	/**
	 * The adapter is made once; later calls only scroll the list back to the top.
	 */
	final void bindAdapter() {
		if(listView !=  null) {
			if(listAdapter == null) {
				listAdapter = new WordResultAdapter(this);
				listView.setAdapter(listAdapter);
			} else {
				listView.setSelection(0);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Keeps the pager's play icon off for words chosen from the list.
		fromItemClick = true;
		selectWord(position);
	}

}
