/*
 * Screen for composing a post with text plus pictures, a recorded voice clip or a video, then
 * either publishing it or handing it back to the calling screen. Intent extras read in preCreate
 * choose the content type and prefill text and media. setContentMode keeps the picture grid and
 * the voice button in step with contentType, which also drives buildShuoShuo and sendShuoShuo.
 * Publishing uploads media through PublishManager, with callback classes that lead to
 * onSendSuccess or onSendFailed. Camera and album results come back through onActivityResult and
 * are compressed by ImageCompressor, while a compressing flag blocks sending.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.WritePicAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.voice.ListVoicePlayer;
import com.caldario.xixinbase.modules.friendcircle.voice.VoicePlayer;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ImageCompressor;
import com.caldario.xixinbase.widget.FaceWidget;
import com.caldario.xixinbase.widget.LoadingPopupWindow;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.VoiceRecordPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：编写说说
 * 
 */
public class WriteShuoShuoActivity extends BaseActivity implements
		PopupWindow.OnDismissListener {
	/**
	 * Picture paths from the pic_url extra; loadData uses them only to fill the grid when the
	 * content type is 2.
	 */
	private List<String> picUrls;

	CheckBox shareCheckBox;
	/**
	 * Starts true and is set false only in findViews when sourceType is 1; handleClick needs it
	 * true before it shares through MessageSender.
	 */
	private boolean shareToCircle = true;

	@Override
	protected int setView() {
		return R.layout.activity_write_shuoshuo_before;
	}

	/**
	 * Current content kind, which buildShuoShuo also stamps on each post. The branches of
	 * sendShuoShuo use 1 for text, 2 for pictures, 3 for video and 4 for voice; setContentMode
	 * also handles 5 and, by default, any other value such as -1.
	 */
	private int contentType;

	private GridView picGrid;

	private Button voiceButton;

	/**
	 * Path of the recorded voice or the video; when it is empty or null there is no media, which
	 * hasContent and the play branch of handleClick rely on.
	 */
	private String mediaPath = "";// 视频和音频共用

	private int mediaTime;// 视频和音频共用

	private long mediaSize;

	private Button faceButton;// 表情按钮
	EditText contentEdit;// 编辑框
	TextView remainderText;// 剩余字数
	private String intentText;
	private ImageView voiceAnimImage;// 播放录音的显示控件
	private MenuDialog actionSheet;// 菜单栏--选择图片
	private RelativeLayout contentLayout;
	private View videoItemView;
	private ImageView deleteImage;
	private View voiceItemView;
	private ImageView videoDeleteImage;
	FaceWidget faceWidget;
	TextView voiceSecText;// 语音的秒数
	private WriteShuoShuoPublishClickListener clickListener;
	/**
	 * Paths of the pictures to post; they are given to picAdapter, and buildShuoShuo turns them
	 * into the post's picture array.
	 */
	ArrayList<String> selectedPictures = new ArrayList<String>();
	private VoiceRecordPopup recordPopup;
	private ListVoicePlayer voicePlayer;
	/**
	 * When false, addPicture replaces the current picture instead of appending to the selection.
	 */
	boolean appendPictures = false;

	/**
	 * Hands the face panel's move handler to the base activity once the opening animation ends,
	 * which needs faceWidget to be already found.
	 */
	@Override
	public void activityAnimationComplete() {
		setActivityCanMoveHandler(faceWidget.getMoveHandler());
		super.activityAnimationComplete();
	}

	/**
	 * From INTENT_FLAG_TYPE, default 2. The value 1 hides the share checkbox and makes send
	 * publish directly instead of returning the post to the calling screen.
	 */
	private int sourceType;

	/**
	 * Shows or hides the picture grid and the voice button for the given type: 2 keeps only the
	 * grid, 4 only the voice button, 3 and 5 neither (5 also swaps the input hint), and any other
	 * value both.
	 */
	private void setContentMode(int type) {
		this.contentType = type;
		switch (this.contentType) {
		case 2:
			picGrid.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			break;
		case 3:
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			break;
		case 4:
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			break;
		case 5:
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			contentEdit.setHint(R.string.public_hint);
			break;
		default:
			picGrid.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On a finger-down outside the text box the keyboard is hidden, and the face panel is closed
	 * too unless the touch lands on it; the event always goes on to super so views still receive
	 * it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int[] contentEditLocation = { 0, 0 };
			// Builds the edit box's rectangle in window coordinates from its location and size;
			// for example, origin (0, 200) with size 720x300 gives (0,200)-(720,500).
			contentEdit.getLocationInWindow(contentEditLocation);
			Rect contentEditRect = new Rect(contentEditLocation[0],
					contentEditLocation[1], contentEditLocation[0]
							+ contentEdit.getWidth(), contentEditLocation[1]
							+ contentEdit.getHeight());

			if (!contentEditRect.contains((int) event.getX(),
					(int) event.getY())) {
				this.hideSoftInput(contentEdit);

				if (faceWidget.isShowing()) {
					// 判断是否选中的是表情面板
					int[] faceWidgetLocation = { 0, 0 };
					faceWidget.getLocationInWindow(faceWidgetLocation);
					Rect faceWidgetRect = new Rect(faceWidgetLocation[0],
							faceWidgetLocation[1], faceWidgetLocation[0]
									+ faceWidget.getWidth(),
							faceWidgetLocation[1] + faceWidget.getHeight());
					if (!faceWidgetRect.contains((int) event.getX(),
							(int) event.getY())) {
						faceWidget.hide();
					}
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Reads only intent extras: type defaults to 1 and INTENT_FLAG_TYPE to 2, and a missing
	 * media_url or pic_url leaves mediaPath or picUrls null.
	 */
	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		contentType = intent.getIntExtra("type", 1);
		
		sourceType = intent.getIntExtra("INTENT_FLAG_TYPE", 2);
		textContent = intent.getStringExtra("text_content");
		mediaPath = intent.getStringExtra("media_url");
		picUrls = intent.getStringArrayListExtra("pic_url");
		// media_size is read as an int and widened into the long field.
		mediaSize = intent.getIntExtra("media_size", 0);
		mediaTime = intent.getIntExtra("media_time", 0);
		clickListener = new WriteShuoShuoPublishClickListener(
				WriteShuoShuoActivity.this);
	}

	@Override
	protected void findViews() {
		faceButton = (Button) findViewById(R.id.write_ss_face);
		deleteImage = (ImageView) findViewById(R.id.iv_del);
		videoDeleteImage = (ImageView) findViewById(R.id.shuoshuo_videoItem_del_iv);
		voiceButton = (Button) findViewById(R.id.write_ss_voice);
		voiceItemView = findViewById(R.id.already_voice_item);
		contentEdit = (EditText) findViewById(R.id.write_ss_edit);
		// Caps the edit box at 140 characters, which is why init trims textContent before placing
		// the cursor.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				140) });
		picGrid = (GridView) findViewById(R.id.write_ss_pic_list);
		faceWidget = (FaceWidget) findViewById(R.id.write_ss_faces);
		remainderText = (TextView) findViewById(R.id.write_ss_remainder);
		actionSheet = new MenuDialog(this);
		voiceSecText = (TextView) findViewById(R.id.tv_voice_sec);
		contentLayout = (RelativeLayout) findViewById(R.id.write_shuoContain);
		voiceAnimImage = (ImageView) findViewById(R.id.iv_voice_anim);
		videoItemView = findViewById(R.id.already_video_item);

		// The three labels are in the same order as the camera, album and blank listeners that
		// init hands to actionSheet.
		ArrayList<String> labels = new ArrayList<String>();
		labels.add(getString(R.string.photograph));
		labels.add(getString(R.string.choose_from_album));
		labels.add(getString(R.string.cancel));
		actionSheet.setLabels(labels);

		shareCheckBox = (CheckBox) findViewById(R.id.is_share_fcircle_or_ccircle_checkbox);
		shareCheckBox.setText(getString(R.string.shared_to_friend_circlee_current));

		// Otherwise the checkbox is restored from the CCCheckBoxState pref, which handleClick
		// reads again when sending.
		if (sourceType == 1) {
			shareToCircle = false;
			shareCheckBox.setVisibility(View.GONE);
		} else {
			shareCheckBox.setChecked(StorageUtils.getBooleanPref(
					"CCCheckBoxState", false));
		}
	}

	/**
	 * Wires the listeners. The publish click listener serves the face, voice, delete and right
	 * buttons, picGrid taps go to ImageGridItemClickListener, and ContentCountWatcher follows
	 * typing.
	 */
	@Override
	protected void initEvent() {
		clickListener = new WriteShuoShuoPublishClickListener(
				WriteShuoShuoActivity.this);
		// 监听各类点击事件
		faceButton.setOnClickListener(clickListener);
		voiceButton.setOnClickListener(clickListener);
		deleteImage.setOnClickListener(clickListener);
		videoDeleteImage.setOnClickListener(clickListener);
		setRightBtnListener(clickListener);

		picGrid.setOnItemClickListener(new ImageGridItemClickListener(
				WriteShuoShuoActivity.this));

		contentEdit.setOnTouchListener(new InputPanelTouchListener(
				WriteShuoShuoActivity.this));
		contentEdit.addTextChangedListener(new ContentCountWatcher(
				WriteShuoShuoActivity.this));

		// A view holds a single click listener, so this replaces the one given to voiceButton
		// above; its taps and voiceAnimImage taps now go to WriteShuoShuoSendClickListener.
		voiceButton.setOnClickListener(clickHandler);
		voiceAnimImage.setOnClickListener(clickHandler);
		shareCheckBox
				.setOnCheckedChangeListener(new CheckBoxStateListener(this));
	}

	/**
	 * Built when the activity object is constructed, before preCreate and findViews run.
	 */
	private View.OnClickListener clickHandler = new WriteShuoShuoSendClickListener(
			this);

	/**
	 * Sets up the voice player, the record popup and the picture adapter, then prefills the text
	 * box; INTENT_FLAG_NAME takes priority over text_content.
	 */
	@Override
	protected void init() {

		compressProgress = new LoadingPopupWindow(this);
		voicePlayer = new ListVoicePlayer(this, new VoiceRecorderListener(this));
		faceWidget.bindEditText(contentEdit);

		View view = LayoutInflater.from(this).inflate(
				R.layout.popwindow_recoder_voice, null);
		// Dismissing the record popup calls onDismiss, which is where a finished recording is
		// accepted or dropped.
		recordPopup = new VoiceRecordPopup(view, this);
		recordPopup.setOnDismissListener(this);

		setRightBtnText(R.string.send);
		remainderText.setText("0/140");

		intentText = getIntent().getStringExtra("INTENT_FLAG_NAME");

		setContentMode(contentType);

		Logger.debug("dev", "mMediaPath = " + mediaPath);

		if (intentText != null) {
			contentEdit.setText(intentText);
			contentEdit.setSelection(intentText.length());
		} else if (textContent != null) {
			contentEdit.setText(textContent);
			// The edit box keeps at most 140 characters, so the cursor index is cut to match: a
			// 200-character text_content leaves 140 characters in the box and the cursor at 140.
			if (textContent.length() > 140) {
				textContent = textContent.substring(0, 140);
			}
			contentEdit.setSelection(textContent.length());
		}

		picAdapter = new WritePicAdapter(WriteShuoShuoActivity.this,
				selectedPictures);
		picGrid.setAdapter(picAdapter);

		faceWidget.setExpressionColor(R.color.exp_color);

		setTitleText(R.string.send_shuoshuo);

		contentEdit.clearFocus();
		contentEdit.requestFocus();

		ArrayList<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
		clickListeners.add(new CameraClickListener(this));
		clickListeners.add(new AlbumClickListener(this));
		clickListeners.add(new WriteShuoShuoBlankClickListener(this));

		actionSheet.setClickListeners(clickListeners);
	}

	/**
	 * Closes the face panel before opening the photo menu, so the two are not shown together.
	 */
	final void showActionSheet() {
		if (this.faceWidget.isShowing()) {
			this.faceWidget.hide();
		}
		actionSheet.show();
	}

	final void hideActionSheet() {
		actionSheet.dismiss();
	}

	/**
	 * Shows media passed in through the intent: a voice item for type 4, the picture grid for 2
	 * and a video item for 3; a text-only type needs nothing.
	 */
	@Override
	protected void loadData() {
		if (contentType == 4) {
			showVoiceItem(mediaPath);
		} else if (contentType == 2) {
			addPictures(picUrls);
		} else if (contentType == 3) {
			showVideoItem(mediaPath);
		}
	}

	/**
	 * A back press while the face panel is open only closes the panel; the next back press leaves
	 * the screen.
	 */
	@Override
	public void onBackPressed() {

		if (this.faceWidget.isShowing()) {
			this.faceWidget.hide();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 显示已录制的语音
	 */
	private void showVoiceItem(String audioPath) {

		if (audioPath != null && !"".equals(audioPath)) {
			// Shows the duration followed by a double quote, so 12 is shown as 12".
			voiceSecText.setText(mediaTime + "\"");
			voiceItemView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the size and duration from the intent as raw numbers with no unit conversion; nothing
	 * is shown when the path is null or empty.
	 */
	private void showVideoItem(String videoPath) {

		if (videoPath != null && !"".equals(videoPath)) {
			long size = mediaSize;
			long duration = mediaTime;

			TextView videoItemSizeTv = (TextView) this
					.findViewById(R.id.shuoshuo_videoItem_size_tv);
			videoItemSizeTv.setText("" + size);

			TextView videoItemDurationTv = (TextView) this
					.findViewById(R.id.shuoshuo_videoItem_duration_tv);
			videoItemDurationTv.setText("" + duration);

			videoItemView.setVisibility(View.VISIBLE);

		}
	}

	private WritePicAdapter picAdapter;

	/**
	 * 添加图片
	 */
	void addPicture(String path) {
		// Null or empty paths are ignored. Unless appendPictures is true, the new path replaces
		// any earlier picture, and setting the adapter again makes the grid redraw. Because a path
		// was just added, the list is non-empty and mode 2 follows.
		if (path == null || "".equals(path)) {
			return;
		}

		if (!appendPictures) {
			selectedPictures.clear();
		}
		picGrid.setVisibility(View.VISIBLE);
		selectedPictures.add(path);
		picGrid.setAdapter(picAdapter);

		if (selectedPictures.size() == 0) {
			setContentMode(-1);
		} else {
			setContentMode(2);
		}
	}

	void addPictures(List<String> paths) {
		// Replaces the whole selection with the given paths; null or empty input leaves the
		// selection unchanged.
		if (paths == null || paths.size() <= 0) {
			return;
		}

		selectedPictures.clear();
		picGrid.setVisibility(View.VISIBLE);
		selectedPictures.addAll(paths);
		picGrid.setAdapter(picAdapter);

		if (selectedPictures.size() == 0) {
			setContentMode(-1);
		} else {
			setContentMode(2);
		}
	}

	/***
	 * 申请移除图片时调用
	 * 
	 * @param postion
	 */
	private void removePicture(int postion) {
		picGrid.setVisibility(View.VISIBLE);
		// Out-of-range positions are ignored, including the -1 that onActivityResult passes when
		// CURRENT_INDEX is missing.
		if (selectedPictures.size() > postion && postion >= 0) {
			selectedPictures.remove(postion);
		}
	}

	private String textContent;

	/**
	 * Builds a post from the edit box and the current user. Teachers get role 2 and others -1.
	 * Empty text is replaced by a hint string for voice, video or picture posts. Any exception is
	 * printed and the partly filled post is still returned, with contentType always set.
	 */
	private ShuoShuo buildShuoShuo() {
		ShuoShuo shuoshuo = new ShuoShuo();
		try {
			UserInfo userInfo = getUserInfo();
			boolean isTeacher = RelationDao.getInstance().checkTeacher(
					userInfo.getUserId());
			int userRole = -1;
			if (isTeacher) {
				userRole = 2;
			}
			// This local text hides the textContent field and is not trimmed.
			String textContent = contentEdit.getText().toString();
			shuoshuo.setTxt(textContent);
			shuoshuo.setSex(userInfo.getSex());
			shuoshuo.setUserRole(userRole);
			shuoshuo.setCreateDate(System.currentTimeMillis());
			shuoshuo.setAccount(userInfo.getUserName());
			shuoshuo.setUid(userInfo.getUserId());
			shuoshuo.setAvatar(userInfo.getAvatar());
			shuoshuo.setType(1);
			// A failure to read the current school only skips the school name; the rest of the
			// post is still filled.
			try {
				shuoshuo.setSchoolName(getXiXinApplication().getCurrentSchool()
						.getSchoolName());
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			if (contentType == 4) {
				shuoshuo.setAudio(mediaPath);
				shuoshuo.setAudioTime(mediaTime);
				if (textContent == null || textContent.length() == 0) {
					shuoshuo.setTxt(getString(R.string.share_voice_hint));
				}
			} else if (contentType == 3) {
				if (textContent == null || textContent.length() == 0) {
					shuoshuo.setTxt(getString(R.string.share_video_hint));
				}
				shuoshuo.setVideo(mediaPath);
			} else if (contentType == 2) {
				if (textContent == null || textContent.length() == 0) {
					shuoshuo.setTxt(getString(R.string.share_image_hint));
				}
				// toArray copies the paths into a new array, so later changes to selectedPictures
				// do not alter the built post.
				if (selectedPictures != null && selectedPictures.size() > 0) {
					shuoshuo.setPictures(selectedPictures
							.toArray(new String[selectedPictures.size()]));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		shuoshuo.setContentType(contentType);
		return shuoshuo;
	}

	/**
	 * Shows progress unless the activity is finishing and hides the send button, which only
	 * onSendFailed shows again. It then uploads or posts according to the post's content type; any
	 * other type sends nothing.
	 */
	private void sendShuoShuo(ShuoShuo shuoshuo) {
		if (!isFinishing()) {
			this.showMiddleProgressBar(getString(R.string.send_shuoshuo));
		}
		hideRightBtn();

		int contentType = shuoshuo.getContentType();

		if (contentType == 1) {
			sendText(shuoshuo);
		} else if (contentType == 2) {
			sendPictures(shuoshuo);
		} else if (contentType == 4) {
			sendAudio(shuoshuo);
		} else if (contentType == 3) {
			sendVideo(shuoshuo);
		}
	}

	
	/**
	 * Finishing rebuilds the post from the current views and keeps only the id of the sent post.
	 */
	void onSendSuccess(ShuoShuo shuoshuo) {
		this.hideMiddleProgressBar();
		finishWithNewShuoShuo(shuoshuo);
	}

	void onSendFailed(ShuoShuo shuoshuo) {
		this.hideMiddleProgressBar();
		showRightBtn();
		ToastUtil.makeText(this, R.string.publishshuoshuo_failed,
				Toast.LENGTH_SHORT, true).setIconType(0).show();
	}

	/**
	 * Video and audio each go through uploadFiles with a single path. The int argument selects the
	 * upload kind (2 here, 3 for audio, 1 for pictures), and the callback class handles what
	 * follows the upload.
	 */
	private void sendVideo(final ShuoShuo shuoshuo) {
		PublishManager.getInstance().uploadFiles(
				new String[] { shuoshuo.getVideo() },
				getUserInfo().getUserId(),
				2,
				new VoicePublishCallback(this, shuoshuo), this);
	}

	private void sendAudio(final ShuoShuo shuoshuo) {
		PublishManager.getInstance().uploadFiles(
				new String[] { shuoshuo.getAudio() },
				getUserInfo().getUserId(),
				3,
				new VoiceUploadCallback(this, shuoshuo), this);
	}

	/**
	 * Forwards the post's text together with the reply; a null reply does nothing.
	 */
	final void sendReply(ShuoShuo shuoshuo, String replyTxt) {
		if (replyTxt != null) {
			PublishManager.getInstance().forward(shuoshuo.getTxt(), replyTxt,
					new ShuoShuoPublishCallback(this, shuoshuo));
		}
	}

	private void sendPictures(ShuoShuo shuoshuo) {
		String[] paths = shuoshuo.getPictures();
		PublishManager.getInstance().uploadFiles(
				paths,
				getUserInfo().getUserId(),
				1,
				new ImageUploadCallback(this, shuoshuo), this);

	}

	/**
	 * Creates the post from its text and the string of uploaded file urls.
	 */
	final void sendVoice(String urls, ShuoShuo shuoshuo) {
		PublishManager.getInstance().addShuoShuoWithPicture(shuoshuo.getTxt(),
				urls, new ShuoShuoSaveCallback(this, shuoshuo));
	}

	/**
	 * Text-only posts skip uploading and go straight to addShuoShuo.
	 */
	private void sendText(ShuoShuo shuoshuo) {
		PublishManager.getInstance().addShuoShuo(shuoshuo.getTxt(),
				new ShuoShuoSubmitCallback(this, shuoshuo));
	}

	/**
	 * Builds a fresh post from the edit box rather than reusing the argument, then copies the
	 * argument's id when one is given. The result therefore carries the sent post's id along with
	 * the current text and media.
	 */
	private void finishWithNewShuoShuo(ShuoShuo shuoshuo) {
		ShuoShuo newShuoShuo = buildShuoShuo();
		if (shuoshuo != null) {
			newShuoShuo.setId(shuoshuo.getId());
		}
		Intent intent = new Intent();
		intent.putExtra("INTENT_FLAG_OBJ", newShuoShuo);
		setResult(RESULT_OK, intent);
		showToastSuccess(R.string.send_suc);
		this.finish();
	}

	void handleClick(View view) {

		int vid = view.getId();
		if (vid == R.id.write_ss_face) {
			// Switches between the face panel and the keyboard, so only one of them is open at a
			// time.
			if (faceWidget.isShowing()) {
				AddressDatabase.showSoftInput(WriteShuoShuoActivity.this);
				faceWidget.hide();
			} else {
				this.hideSoftInput(contentEdit);
				faceWidget.show();
			}
		} else if (vid == getRightId()) {
			// isCompressing also shows a wait toast, so pressing send during compression gives
			// feedback and sends nothing.
			if (isCompressing()) {
				// 如果正在转压图片，直接返回
				return;
			}

			this.hideSoftInput(contentEdit);
			String text = contentEdit.getText().toString().trim();

			// Sending needs non-blank text or some media. For example, only spaces with no
			// pictures or voice is refused, while blank text with one picture is allowed and later
			// gets the picture hint text.
			if (text.length() <= 0 && !this.hasContent()) {
				ToastUtil.makeText(this, R.string.please_input_content,
						Toast.LENGTH_SHORT, true).setIconType(1).show();
			} else {
				// 设置说说属性，发说
				ShuoShuo shuoshuo = buildShuoShuo();

				// Source 1 publishes through PublishManager. Other sources share through
				// MessageSender when the stored CCCheckBoxState pref is on; otherwise the built
				// post is returned to the calling screen without being sent.
				if (sourceType == 1) {
					sendShuoShuo(shuoshuo);
				} else {
					if ((shareToCircle) && (StorageUtils.getBooleanPref("CCCheckBoxState", false))) {
						this.showMiddleProgressBar(this.getString(R.string.send));
						hideRightBtn();
						MessageSender.getInstance().sendShuoShuo(shuoshuo,
								WriteShuoShuoActivity.this,
								new ShareToFriendCircleCallback(this, shuoshuo));
					} else {
						finishWithResult(shuoshuo);
					}
				}

			}

		} else if (vid == R.id.write_ss_voice) {// 添加语音
			this.hideSoftInput(contentEdit);
			if (faceWidget.isShowing()) {
				faceWidget.hide();
			}
			recordPopup.showAtLocation(remainderText, Gravity.CENTER, 0, 0);
		} else if (vid == R.id.write_ss_video) {
			// 添加视频
			this.hideSoftInput(contentEdit);
			if (faceWidget.isShowing()) {
				faceWidget.hide();
			}
		} else if (view == voiceAnimImage) {
			// 点击声音播放
			if (!TextUtils.isEmpty(mediaPath)) {
				VoiceInfo voiceInfo = new VoiceInfo(mediaPath);
				voicePlayer.playVoice(voiceInfo);
			}
		} else if (vid == R.id.iv_del) {

			// Deletes the recorded voice file and resets the popup only when the file exists; the
			// media fields and the layout are cleared either way.
			File file2Delete = new File(mediaPath);
			if (file2Delete.exists()) {
				file2Delete.delete();
				recordPopup.setDuration(0);
				recordPopup.setVoicePath("");
			}
			mediaPath = "";
			mediaTime = 0;
			voiceItemView.setVisibility(View.GONE);
			setContentMode(1);
		} else if (vid == R.id.shuoshuo_videoItem_del_iv) {
			videoItemView.setVisibility(View.GONE);
			setContentMode(1);
		}
	}

	/**
	 * 
	 * 功能: 仅返回结果，不是发说
	 * 
	 */
	final void finishWithResult(ShuoShuo shuoshuo) {
		// Returns the built post under INTENT_FLAG_OBJ without publishing it.
		Intent intent = new Intent();
		intent.putExtra("INTENT_FLAG_OBJ", shuoshuo);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Handles album selection (request 2), camera capture (request 1) and picture removal from a
	 * preview (request 4). With RESULT_OK the layout mode is finally set from selectedPictures;
	 * any other result stops the compression progress. In either case, when no pictures are
	 * selected the voice button is shown and the voice item hidden.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Album paths are compressed before they are shown, and an empty list first switches
			// to mode 1.
			if (requestCode == 2) {
				if (data != null) {
					ArrayList<String> filePaths = data
							.getStringArrayListExtra("path_list");
					if (filePaths != null) {
						if (filePaths.size() == 0) {
							setContentMode(1);
						} else {
							setContentMode(2);
						}
						compressPictures(filePaths);
					}
				}
				// 拍照的返回
			} else if (requestCode == 1) {
				// The camera writes to pendingPhotoFile, which is cleared after use so a later
				// result cannot reuse the same photo.
				String picPath = null;
				if (pendingPhotoFile != null && pendingPhotoFile.exists()) {
					picPath = pendingPhotoFile.getPath();
					pendingPhotoFile = null;
				}

				if (picPath != null) {
					beginCompress();

					ImageCompressor.compressImages(new String[] { picPath },
							new ImageCompressCallback(this));
				}
			} else if (requestCode == 4) {
				// 返回是否删除
				int position = data.getIntExtra("CURRENT_INDEX", -1);
				// CURRENT_INDEX names the picture to drop; a missing value gives -1, which
				// removePicture ignores.
				removePicture(position);
				picAdapter.notifyDataSetChanged();
				contentLayout.postInvalidate();
			} else {
				Logger.error("debug", "wrong code");
			}

			// The final mode comes from the current selection and overrides any mode set above.
			if (selectedPictures.size() == 0) {
				setContentMode(-1);
			} else {
				setContentMode(2);
			}
		} else {
			endCompress();
		}

		if (selectedPictures.size() == 0) {
			if (!voiceButton.isShown()) {
				voiceButton.setVisibility(View.VISIBLE);
			}
			voiceItemView.setVisibility(View.GONE);
		}
	}

	final void startVoiceAnimation() {
		AnimationDrawable anim = (AnimationDrawable) voiceAnimImage
				.getDrawable();
		anim.start();
	}

	/**
	 * Stopping also rewinds to frame 0, so the icon rests on its first frame.
	 */
	final void stopVoiceAnimation() {
		AnimationDrawable anim = (AnimationDrawable) voiceAnimImage
				.getDrawable();
		anim.stop();
		anim.selectDrawable(0);
	}

	/**
	 * 功能：录音窗口关闭的回调事件
	 * 
	 */
	@Override
	public void onDismiss() {
		// A recording is kept only if the popup reports a duration and the file's own length,
		// divided as integers, is over one second. For example, 1999 ms gives 1 and is rejected,
		// while 2000 ms gives 2 and is kept.
		if (recordPopup.getDuration() > 0) {
			mediaPath = recordPopup.getVoicePath();
			mediaTime = recordPopup.getDuration();
			long timeInMilliseconds = VoicePlayer
					.getAudioDuration(mediaPath);

			if (timeInMilliseconds / 1000 > 1 && timeInMilliseconds != 0) {

				voiceSecText.setText(mediaTime + "\"");
				voiceItemView.setVisibility(View.VISIBLE);
				picGrid.setVisibility(View.GONE);
				setContentMode(4);
			} else {
				// For a recording that is too short, the media fields are cleared and a warning
				// toast is shown.
				mediaTime = 0;
				mediaPath = "";
				voiceItemView.setVisibility(View.GONE);
				ToastUtil.makeText(getApplicationContext(), R.string.record_short,
						Toast.LENGTH_LONG, true).setIconType(1).show();
			}
		}
	}

	/**
	 * True when a media path is set; otherwise true only when at least one picture is selected.
	 * For example, an empty path with two pictures gives true.
	 */
	private boolean hasContent() {
		boolean hasPictures = selectedPictures != null
				&& selectedPictures.size() > 0;
		return TextUtils.isEmpty(mediaPath) ? hasPictures : true;
	}

	/**
	 * Camera output file, read when request 1 returns and cleared once its path is taken.
	 */
	File pendingPhotoFile;
	/**
	 * Set by beginCompress and cleared by endCompress; while it is true, the send button does
	 * nothing.
	 */
	private boolean compressing = false;
	LoadingPopupWindow compressProgress;

	public void beginCompress() {
		compressing = true;
		compressProgress.show();
	}

	public void endCompress() {
		compressing = false;
		compressProgress.hide();
	}

	/**
	 * Has a side effect: when busy it shows a wait toast, so call it only where that toast is
	 * wanted.
	 */
	public boolean isCompressing() {
		if (compressing) {
			showToastSuccess("请稍等，图片压缩中...");
		}
		return compressing;
	}

	/**
	 * Copies the paths into an array for ImageCompressor and shows progress; the callback receives
	 * the original list.
	 */
	public void compressPictures(List<String> paths) {
		String[] array = new String[paths.size()];
		for (int i = 0; i < paths.size(); i++) {
			array[i] = paths.get(i);
		}
		beginCompress();
		ImageCompressor.compressImages(array, new ImageListCompressCallback(
				this, paths));
	}

}
