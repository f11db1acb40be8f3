/*
 * Shows a quick homework: the header from the DoWorkInfo in "INTENT_FLAG_OBJ", the assigned files
 * (images, audio, text) and, once answered, the user's answer with teacher comment and level.
 * loadWorkList and loadAnswerDetail read cached data through callbacks that receive this activity,
 * while cacheWorkList and cacheAnswer write under the same keys, so the read and write keys must
 * stay in step. showWorkFiles and showAnswer render the results and keep audio URLs in voiceUrl
 * and myVoiceUrl rather than in the views. Users with role 4 never get the submit area. Other
 * users get it while the work is unanswered, and a submission returned under request code 1003
 * replaces it with the answer and sets RESULT_OK.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.assignwork.bean.WorkQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.MultyPicView;
import com.caldario.zuoyelib.widget.PlayVoiceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoWorkQuickDetailActivity extends BaseActivity {

	PlayVoiceView voiceView;
	PlayVoiceView myVoiceView;
	PlayVoiceView audioView;
	DoWorkInfo workInfo;
	ViewGroup submitLayout;
	/**
	 * Audio URL of the assigned work; when several audio files exist, the last one in the list
	 * wins.
	 */
	String voiceUrl;
	/**
	 * The user's own audio URL; it stays set across results, so once filled it also decides which
	 * branch onActivityResult takes later.
	 */
	String myVoiceUrl;

	private RelativeLayout submitTextLayout;
	private RelativeLayout submitImgLayout;
	private RelativeLayout submitAudioLayout;
	private RelativeLayout submitTuyaLayout;
	/**
	 * One throttled listener instance serves all six clickable views registered in initEvent.
	 */
	private ThrottledClickListener clickListener = new QuickActionClickListener(
			this);
	private TextView nameView;
	private TextView assignNameView;
	private TextView timeView;
	private MultyPicView picView;
	private MultyPicView myPicView;
	private TextView commentView;
	private TextView scoreView;
	private TextView contentView;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			workInfo = (DoWorkInfo) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
		}
	}

	@Override
	protected int setView() {
		return R.layout.activity_do_work_quick_detail;
	}

	@Override
	protected void findViews() {
		nameView = (TextView) findViewById(R.id.doWorkQuickName);
		assignNameView = (TextView) findViewById(R.id.doWorkQuickAssignName);
		timeView = (TextView) findViewById(R.id.doWorkQuickTime);
		voiceView = (PlayVoiceView) findViewById(R.id.doWorkQuickVoice);
		myVoiceView = (PlayVoiceView) findViewById(R.id.doWorkQuickVoiceMy);

		picView = (MultyPicView) findViewById(R.id.doWorkQuickMulty);
		myPicView = (MultyPicView) findViewById(R.id.doWorkQuickMultyMy);

		submitLayout = (ViewGroup) findViewById(R.id.doWorkQuickSubmit);

		submitImgLayout = (RelativeLayout) findViewById(R.id.submitImg);
		submitAudioLayout = (RelativeLayout) findViewById(R.id.submitAudio);

		scoreView = (TextView) findViewById(R.id.doWorkQuickScore);
		commentView = (TextView) findViewById(R.id.doWorkQuickComment);

		submitTextLayout = (RelativeLayout) findViewById(R.id.submitText);
		submitTuyaLayout = (RelativeLayout) findViewById(R.id.submitTuya);
		contentView = (TextView) findViewById(R.id.doTextWorkContent);
	}

	@Override
	protected void initEvent() {
		voiceView.setOnClickListener(clickListener);

		myVoiceView.setOnClickListener(clickListener);

		submitImgLayout.setOnClickListener(clickListener);

		submitAudioLayout.setOnClickListener(clickListener);

		submitTextLayout.setOnClickListener(clickListener);

		submitTuyaLayout.setOnClickListener(clickListener);

		// The prompt player is a shared instance, so its listener points at this activity until
		// something replaces it; onPause stops playback.
		AudioPromptPlayer.getInstance().setListener(new PlayCallback(this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.work_detail);

		nameView.setText(workInfo.getWorkName());
		assignNameView.setText(workInfo.getPublishUserName());
		timeView.setText(DateUtils.formatDate(workInfo
				.getEffectiveDate() * 1000L));
	}

	@Override
	protected void loadData() {
		showMiddleProgressBar();

		loadWorkList();

		// Status 0 means unanswered: the submit area appears for roles other than 4 and no answer
		// is loaded, while any other status loads the cached answer.
		if (workInfo.getWorkStatus() == 0) {
			if (getUserInfo().getRole() != 4)
				submitLayout.setVisibility(View.VISIBLE);
		} else {
			loadAnswerDetail();
		}
	}

	/**
	 * 请求答案记录id
	 */
	final void loadRecordDetail() {
		WorkUploadManager.getInstance().getQuickWorkList(workInfo.getRecordId(),
				new QuickListCallback(this));
	}

	/**
	 * 加载答案记录
	 */
	private void loadAnswerDetail() {
		String cacheKey = "KEY_WORK_ANSWER_DETAIL" + workInfo.getDoworkId();
		ObjectCache.getInstance().getObject(cacheKey,
				new QuickDetailRefreshCallback(this));
	}

	/**
	 * 加载批语数据
	 */
	final void loadWorkComments() {
		WorkUploadManager.getInstance().getQuickWorkAnswer(workInfo.getDoworkId(),
				new QuickDetailLoadCallback(this));
	}

	/**
	 * Only the first WorkQuickInfo is rendered; a null or empty list, a null first entry or a null
	 * file list leaves the views untouched.
	 */
	void showWorkFiles(List<WorkQuickInfo> builds) {
		if (builds != null && !builds.isEmpty()) {
			WorkQuickInfo buildInfo = builds.get(0);

			if (buildInfo != null) {
				List<FileResources> fileList = buildInfo.getFileResources();
				if (null != fileList) {
					List<String> imgUrls = new ArrayList<String>();
					for (FileResources fileInfo : fileList) {
						String urlPath = fileInfo.getFileUrl();

						// 文件类型：1 图片，2 音频，5 文字
						switch (fileInfo.getFileType()) {
						case 1:
							picView.setVisibility(View.VISIBLE);
							imgUrls.add(urlPath);
							break;
						case 2:
							voiceView.setVisibility(View.VISIBLE);
							voiceUrl = urlPath;
							break;
						case 5:

							// Each text file resets the name to the work name and appends its
							// description on a new line, so with several text files only the last
							// description remains.
							nameView.setText("");

							nameView.setText(workInfo.getWorkName());
							nameView.append("\n" + fileInfo.getFileDesc());

							break;
						}
					}

					if (null != imgUrls && !imgUrls.isEmpty()) {
						String[] imgs = imgUrls.toArray(new String[imgUrls
								.size()]);
						// isShown is true only when this view and all its ancestors are visible,
						// so the images are set only if the whole branch is on screen; the child
						// cap is set to 9 first.
						if (picView.isShown()) {
							picView.setMaxChildCount(9);
							picView.setImgs(imgs);
							picView.setClickCallback(new QuickDetailChoiceListener(
									DoWorkQuickDetailActivity.this));
						}
					}
				}
			}
		}
	}

	void showAnswer(QuickWorkDetail workAnswer) {
		// A null answer is handled as status 0, so it never reaches the default branch, which
		// dereferences it.
		int status = workAnswer == null ? 0 : workAnswer.getStatus();
		switch (status) {
		case 0:
			if (getUserInfo().getRole() != 4)
				submitLayout.setVisibility(View.VISIBLE);
			break;
		default:
			// 展示答案
			
			submitLayout.setVisibility(View.GONE);

			// The comment line appears only for comment type 1, and the level line only when the
			// level is positive.
			if (workAnswer.getCommentType() == 1) {
				commentView.setVisibility(View.VISIBLE);
				commentView.setText(this.getString(
						R.string.teacher_comment,
						workAnswer.getComment()));
			} else {
				commentView.setVisibility(View.GONE);
			}

			if (workAnswer.getWorkLevel() > 0) {
				scoreView.setVisibility(View.VISIBLE);
				scoreView.setText(this.getString(
						R.string.achievement,
						workAnswer.getWorkLevel()));
			} else {
				scoreView.setVisibility(View.GONE);
			}

			List<CheckQuickInfo> answers = workAnswer.getWorkAnswers();

			List<String> myImgs = new ArrayList<String>();
			for (CheckQuickInfo builds : answers) {
				String imgUrl = builds.getComment();
				// An answer's URL comes from its comment when that is non-empty, otherwise from
				// its file URL.
				if (TextUtils.isEmpty(imgUrl)) {
					imgUrl = builds.getFileUrl();
				}

				switch (builds.getFileType()) {
				case 2:
					myVoiceView.setVisibility(View.VISIBLE);
					myVoiceUrl = imgUrl;
					break;
				case 1:
					myPicView.setVisibility(View.VISIBLE);
					myImgs.add(imgUrl);
					break;
				// Text answers show their file name as the content.
				case 5:
					contentView.setVisibility(View.VISIBLE);
					contentView.setText(builds.getFileName());
					break;
				}
			}

			if (myImgs != null && !myImgs.isEmpty()) {
				String[] imgs = myImgs.toArray(new String[myImgs.size()]);
				if (myPicView.isShown()) {
					myPicView.setMaxChildCount(9);
					myPicView.setImgs(imgs);
					myPicView.setClickCallback(new QuickDetailSelectListener(
							DoWorkQuickDetailActivity.this));
				}
			}

			break;
		}
	}

	void cacheWorkList(List<WorkQuickInfo> builds) {
		// 缓存作业列表
		ObjectCache.getInstance().putObject(
				"KEY_DO_WORK_DETAIL" + workInfo.getDoworkId(),
				(Serializable) builds);
	}

	void cacheAnswer(QuickWorkDetail workDetail) {
		// 缓存答案
		ObjectCache.getInstance().putObject(
				"KEY_WORK_ANSWER_DETAIL" + workInfo.getDoworkId(),
				workDetail);
	}

	/**
	 * 获取作业的题目
	 */
	void loadWorkList() {
		// 先查询本地有没缓存
		String cacheKey = "KEY_DO_WORK_DETAIL" + workInfo.getDoworkId();
		// Reads the key that cacheWorkList writes, with the work id as suffix.
		ObjectCache.getInstance().getObject(cacheKey,
				new QuickDetailListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1003:
				if (data != null) {
					List<FileResources> shots = (List<FileResources>) data
							.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
					List<String> imgs = new ArrayList<String>();

					// Audio sets myVoiceUrl, images are collected for the grid, and text shows its
					// file name at once.
					for (FileResources info : shots) {
						if (info.getFileType() == 2) {
							myVoiceUrl = info.getFileUrl();
						} else if (info.getFileType() == 1) {
							imgs.add(info.getFileUrl());
						} else if (info.getFileType() == 5) {
							contentView.setVisibility(View.VISIBLE);
							contentView.setText(info.getFileName());
						}
					}

					// A non-empty myVoiceUrl takes precedence: the voice view is shown and the
					// returned images are not displayed. The image grid is filled only when no
					// audio URL is set.
					if (myVoiceUrl != null && !myVoiceUrl.equals("")) {
						myVoiceView.setVisibility(View.VISIBLE);
					} else if (!imgs.isEmpty()) {
						// The progress bar is shown and dismissed within this same synchronous
						// block.
						showProgressBar();

						myPicView.setVisibility(View.VISIBLE);
						myPicView
								.setMaxChildCount(9);
						int count = imgs.size();
						myPicView.setImgs(imgs.toArray(new String[count]));
						myPicView.setClickCallback(new QuickDetailPickListener(
								DoWorkQuickDetailActivity.this));

						dismissProgressBar();
					}

					// In both branches the submit area is hidden and RESULT_OK is set with an
					// empty intent.
					submitLayout.setVisibility(View.GONE);
					setResult(RESULT_OK, new Intent());
				}
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPromptPlayer.getInstance().stop();
	}

	/**
	 * The parameter shadows the field of the same name; animation is turned off only for a view
	 * that is currently shown.
	 */
	public void stopVoice(PlayVoiceView voiceView) {
		if (voiceView != null && voiceView.isShown()) {
			voiceView.setAnimating(false);
		}
	}

}
