/*
 * Collects a quick homework made of optional text, one voice recording and pictures, and returns
 * it to the caller as a serializable QuicklyWork. Pictures come from an intent extra at load time,
 * from the camera-then-crop flow, from album selection or from the preview screen; each result is
 * handled in onActivityResult and kept in picPaths, which the grid adapter reads. Voice arrives
 * from VoiceRecordDialog through onRecordFinished and is cleared by VoiceDeleteCallback. The
 * listener classes read package-visible fields such as picDialog, picPaths, voiceDuration and
 * voiceDialog, so those must stay non-private. submit finishes only when at least one of the three
 * parts is present.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.adapter.PicGridAdapter;
import com.caldario.homework.modules.assignwork.bean.QuicklyWork;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.ButtonListDialog;
import com.caldario.zuoyelib.widget.FullScreenGridView;
import com.caldario.zuoyelib.widget.IntValueListener;
import com.caldario.zuoyelib.widget.ScrollViewEditText;
import com.caldario.zuoyelib.widget.VoiceRecordDialog;
import com.caldario.zuoyelib.widget.VoiceRecordListener;
import com.caldario.zuoyelib.widget.voiceview.PlayVoiceView;

import java.util.ArrayList;

public class HomeWorkQuicklySpreadActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, VoiceRecordListener, IntValueListener {

	private FullScreenGridView picGridView;
	/**
	 * Final and changed in place by addPic and replacePics; the same list object is handed to the
	 * adapter, the album picker and the preview screen.
	 */
	final ArrayList<String> picPaths = new ArrayList<String>();
	private RelativeLayout textTypeLayout;
	private RelativeLayout voiceLayout;
	private RelativeLayout voicePicLayout;
	private PlayVoiceView voiceView;

	private ScrollViewEditText editText;
	private TextView lengthText;

	private PicGridAdapter imageAdapter;

	/**
	 * Used only for the counter label, e.g. 37 characters typed shows 37/120.
	 */
	private int maxTextLength = 120;

	ButtonListDialog picDialog;

	VoiceRecordDialog voiceDialog;
	/**
	 * Stays 0 until a recording finishes; any value above 0 means a voice is attached, which both
	 * submit and the one-voice check rely on.
	 */
	int voiceDuration;
	String voicePath = "";

	private ThrottledClickListener clickListener = new QuicklySpreadClickListener(
			this);

	@Override
	protected int setView() {
		return R.layout.activity_homework_quicklyspread;
	}

	@Override
	protected void findViews() {

		textTypeLayout = (RelativeLayout) findViewById(R.id.homework_text_type_layout);
		voiceLayout = (RelativeLayout) findViewById(R.id.attachmentVoice_layout);
		voicePicLayout = (RelativeLayout) findViewById(R.id.attachmentVoicePic_layout);
		voiceView = (PlayVoiceView) findViewById(R.id.homework_vioce_view);
		voiceView.initView();

		editText = (ScrollViewEditText) findViewById(R.id.homework_edit);

		lengthText = (TextView) findViewById(R.id.homework_tv_edit_length);
		lengthText.setText("0/" + maxTextLength);

		picGridView = (FullScreenGridView) findViewById(R.id.homework_pic_gridv);

		picDialog = new ButtonListDialog(this);
		// The dialog must exist before initPicDialog wires its buttons and before any listener
		// that reads picDialog on click.
		initPicDialog();
	}

	@Override
	protected void initEvent() {
		// One throttled listener serves the confirm button and three layouts, telling them apart
		// by view id.
		setRightBtnListener(clickListener);
		textTypeLayout.setOnClickListener(clickListener);
		voiceLayout.setOnClickListener(clickListener);
		voicePicLayout.setOnClickListener(clickListener);
		picGridView.setOnItemClickListener(this);
		voiceView
				.setDelBtnCallbackListener(new VoiceDeleteCallback(
						this));
		editText.setEditTextListener(this);

	}

	@Override
	public void onValueChanged(int totalLength) {
		lengthText.setText(totalLength + "/" + maxTextLength);
	}

	@Override
	protected void init() {
		setTitleText(R.string.work_fast);
		setRightBtnText(R.string.confirm);
		View v = LayoutInflater.from(this).inflate(
				R.layout.popwindow_recoder_voice, null);
		voiceDialog = new VoiceRecordDialog(this, R.style.MyDialogStyle_Dim, v);
		voiceDialog.setListener(this);
		voicePath = voiceDialog.getVoicePath();
		// The adapter is given picPaths itself; addPic and replacePics change that list and then
		// set the same adapter again so the grid redraws.
		imageAdapter = new PicGridAdapter(this, picPaths);
		picGridView.setAdapter(imageAdapter);
		ArrayList<String> imgUrls = new ArrayList<String>();
		imgUrls.add(getString(R.string.photograph));
		imgUrls.add(getString(R.string.choose_from_album));
		imgUrls.add(getString(R.string.cancel));

	}

	@Override
	protected void loadData() {
		ArrayList<String> list = getIntent().getStringArrayListExtra(
				"intent_imgsPathTag");
		if (null != list) {
			picPaths.addAll(list);
		}
	}

	@Override
	public void onRecordFinished(String path, int duration) {
		voicePath = path;
		voiceDuration = duration;
		// A null path leaves the voice view hidden, but voiceDuration is still stored.
		if (voicePath != null) {
			// The duration is scaled by 1000 for the view, e.g. 12 becomes 12000.
			voiceView.setVoiceTime(voiceDuration * 1000);
			voiceView.setVoiceLocalPath(voicePath);
			setVoiceVisible(true);
		}
	}

	@Override
	public void onClosed() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// the cell after the last picture is the add button
		if (pos == picPaths.size()) {
			showPicChooser();
		} else {
			// Other cells open the preview with code 3, and the list the preview returns becomes
			// the new picture list.
			IntentHelper.openPreviewPicture(R.string.work_fast, this,
					picPaths, pos, 3, true);
		}
	}

	private void showPicChooser() {
		// At 9 or more pictures the chooser is refused, e.g. with 9 already added, tapping the add
		// cell only shows the alert.
		if (picPaths.size() >= 9) {
			showToastAlert(R.string.now_suport_nine_pic);
		} else {
			picDialog.show();
		}
	}

	private void initPicDialog() {
		// The labels and the listeners are added in the same order: photograph, album, cancel.
		ArrayList<String> btnItems = new ArrayList<String>();
		btnItems.add(getString(R.string.photograph));
		btnItems.add(getString(R.string.choose_from_album));
		btnItems.add(getString(R.string.cancel));
		picDialog.setShowCheck(false);
		picDialog.setItems(btnItems);

		ArrayList<View.OnClickListener> btnListeners = new ArrayList<View.OnClickListener>();
		btnListeners.add(new TakePhotoClickListener(this));
		btnListeners.add(new AlbumClickListener(this));
		btnListeners.add(new CancelClickListener(this));

		picDialog.setClickListeners(btnListeners);
	}

	private void addPic(String path) {
		picPaths.add(path);
		// Setting the same adapter again makes the grid rebuild from the changed list, and adding
		// any picture makes the grid visible.
		picGridView.setAdapter(imageAdapter);
		setPicVisible(true);
	}

	private void replacePics(ArrayList<String> paths) {
		picPaths.clear();
		picPaths.addAll(paths);
		picGridView.setAdapter(imageAdapter);
		// An empty returned list hides the grid.
		if (paths.size() > 0) {
			setPicVisible(true);
		} else {
			setPicVisible(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without data are ignored for every request code.
		if (resultCode == RESULT_OK && null != data) {
			switch (requestCode) {
			// Code 3: the list returned by the preview screen replaces the current pictures.
			case 3:
				ArrayList<String> list = data
						.getStringArrayListExtra("IMAGE_URLS");
				if (list != null) {
					replacePics(list);
				}
				break;
			// Code 0: the camera returned a path, which is sent on to cropping; the picture is
			// added only when case 1 returns the cropped path.
			case 0:
				String path = data.getStringExtra("PAHT_FLAG_PATH");
				IntentHelper.openCropImage(this, R.string.work_fast, path, 1, 1);
				break;
			case 1:
				String croppedImgPath = data.getStringExtra("cropedImagePath");
				if (null != croppedImgPath) {
					addPic(croppedImgPath);
				}
				break;
			// Code 5, the value AlbumClickListener passes: the selection replaces the whole list
			// rather than being appended.
			case 5:
				ArrayList<String> imageList = data.getStringArrayListExtra("path_list");
				if(null!=imageList)
					replacePics(imageList);
				break;
			}
		}
	}

	void setVoiceVisible(boolean flag) {
		if (flag) {
			voiceView.setVisibility(View.VISIBLE);
		} else {
			voiceView.setVisibility(View.GONE);
		}
	}

	private void setPicVisible(boolean flag) {
		if (flag) {
			picGridView.setVisibility(View.VISIBLE);
		} else {
			picGridView.setVisibility(View.GONE);
		}
	}

	/**
	 * One QuicklyWork instance, filled by submit through the three fill methods.
	 */
	private QuicklyWork work = new QuicklyWork();

	final void submit() {

		Intent data = new Intent();
		// All three fill steps run before the emptiness check, so each one writes its part into
		// work.
		boolean hasText = fillText(data);
		boolean hasVoice = fillVoice(data);
		boolean hasPic = fillPics(data);
	
		// Each flag is stored exactly as computed, true when that part is present.
		work.setTextIsNull(hasText);
		work.setVoiceIsNull(hasVoice);
		work.setPicIsNull(hasPic);

		// With no text, no voice and no pictures the activity stays open and shows an error.
		if (!hasText && !hasVoice && !hasPic) {
			showToastError(R.string.please_input_quicly_hwork_content);
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("quicklyWork", work);
			data.putExtras(bundle);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private boolean fillVoice(Intent data) {
		boolean isRecording = false;
		// Presence depends on duration, not on the path, so a recording with duration 0 counts as
		// absent.
		if (0 < voiceDuration) {
			isRecording = true;
			work.setVoiceTime(voiceDuration * 1000);
			work.setVoiceFilePath(voicePath);
		}
		return isRecording;
	}

	private boolean fillPics(Intent data) {
		boolean isPresent = false;
		if (picPaths.size() > 0) {
			work.setPicFilePaths(picPaths);
			isPresent = true;
		}
		return isPresent;
	}

	private boolean fillText(Intent data) {
		boolean isPresent = false;
		String text = editText.getText().toString();
		// Only an empty string counts as no text; whitespace alone still counts as content.
		if (!"".equals(text)) {
			work.setTextContent(text);
			isPresent = true;
		}
		return isPresent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		voiceView.release();
	}
}
