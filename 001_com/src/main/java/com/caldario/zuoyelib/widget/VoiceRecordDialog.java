/*
 * Dialog that hosts a voice recorder inside a caller-supplied root view. The constructor looks up
 * the child views and creates a DictationRecordController on the say button and mic icon, with
 * this dialog as its callback. Recorder callbacks switch the tip text and icons. Chronometer ticks
 * count toward a 60-tick limit that cancels recording. A finished recording dismisses the dialog
 * and passes the path and duration to the VoiceRecordListener. show and several callbacks return
 * the view to its idle state.
 */
package com.caldario.zuoyelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.StyleResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.utils.DictationRecordController;
import com.caldario.zuoyelib.utils.RecordCallback;

public class VoiceRecordDialog extends Dialog implements
		View.OnClickListener, Chronometer.OnChronometerTickListener, RecordCallback
{
	private Context context;
	private View rootView;
	private Button sayButton;
    private ImageView micIcon;
    private ImageView deleteIcon;
    private View layoutContent;
    private TextView tipText;
    private Chronometer timer;
    private int elapsedSeconds = 0;
    private int maxSeconds = 60;
    private String voicePath;
    private int duration;
	private DictationRecordController recorder;
	private VoiceRecordListener listener;

	/**
	 * rootView must contain every id that initViews looks up; a missing view fails when it is
	 * first used.
	 */
	public VoiceRecordDialog(Context context, int theme, View rootView) {
		super(context, theme);
		this.context = context;
		this.rootView = rootView;
		setupWindow(context);
	}
	
	private void initViews(View root)
    {
        root.findViewById(ViewIds.iv_close_pop).setOnClickListener(this);
        layoutContent = root.findViewById(ViewIds.ll_content);
        sayButton = (Button) root.findViewById(ViewIds.btn_say);
        timer = (Chronometer) root.findViewById(ViewIds.chronometer);
        timer.setOnChronometerTickListener(this);
        micIcon = (ImageView) root.findViewById(ViewIds.iv_micro_state);
        deleteIcon = (ImageView) root.findViewById(ViewIds.iv_del_state);
        tipText = (TextView) root.findViewById(ViewIds.tv_voice_tip);
        recorder = new DictationRecordController(context, sayButton, micIcon);
        recorder.setListener(this);
    }

	/**
	 * Views are wired before setContentView attaches rootView as the dialog content.
	 */
	private void setupWindow(Context context) {
		this.context = context;
		initViews(rootView);
		getWindow().setWindowAnimations(StyleResources.dialogWindowAnim);
		setContentView(rootView);
	}
	
	public void setListener(VoiceRecordListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only the close icon is handled. It dismisses first, then notifies the listener.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.iv_close_pop)
        {
			dismiss();
			if (null != listener)
			{
				listener.onClosed();
			}
        }
	}
	
	public String getVoicePath() {
		return voicePath;
	}
	
	/**
	 * Resets after showing, so each opening starts at 00:00 with only the mic icon visible.
	 */
	@Override
	public void show() {
		super.show();
		resetState();
	}

	/**
	 * elapsedSeconds counts ticks since the last reset or onRecordPause. At 60 ticks the
	 * recorder's cancelRecording is called.
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		elapsedSeconds++;
		if (elapsedSeconds >= maxSeconds) {
			recorder.cancelRecording();
        }
	}

	@Override
	public void onRecordStart() {
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(StringResources.cancel_dictation);
		deleteIcon.setVisibility(View.VISIBLE);
		deleteIcon.setImageResource(DrawableRes.state_delete);
		micIcon.setVisibility(View.GONE);
	}

	@Override
	public void onRecordCancel()
	{
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(StringResources.move_cancel);
		deleteIcon.setVisibility(View.GONE);
		micIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRecordTimeout() {
		resetState();
	}

	/**
	 * This is the only place the chronometer is started; the count restarts from zero with the
	 * base set to now.
	 */
	@Override
	public void onRecordPause()
	{
		elapsedSeconds = 0;
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	/**
	 * Dismisses and resets before storing the results. The parameter shadows the field, so the
	 * qualified name passes the stored duration.
	 */
	@Override
	public void onRecordFinish(String audioPath, int duration) {
		dismiss();
		resetState();
		this.voicePath = audioPath;
		this.duration = duration;
		if (null != listener) {
			listener.onRecordFinished(voicePath, VoiceRecordDialog.this.duration);
		}
	}

	@Override
	public void onRecordResume() {
		resetState();
	}

	/**
	 * The listener is not notified, and voicePath keeps any earlier value.
	 */
	@Override
	public void onRecordError(int code, String message) {
		dismiss();
		resetState();
	}
	
	/**
	 * Idle state: timer stopped at 00:00, mic shown with its first image, delete icon gone, and
	 * tip INVISIBLE so it keeps its space.
	 */
	private void resetState()
	{
		elapsedSeconds = 0;
		timer.stop();
		timer.setText("00:00");
		micIcon.setVisibility(View.VISIBLE);
		micIcon.setBackgroundResource(DrawableRes.laba0);
		deleteIcon.setVisibility(View.GONE);
		tipText.setVisibility(View.INVISIBLE);
	}
}
