/*
 * Runs the compose screen for a friend-circle post: text plus one kind of attachment, which can be
 * pictures, a voice recording, a video or a shared article. preCreate copies intent extras into
 * fields. findViews, initEvent, init and loadData then build the views and show any preloaded
 * media, and findViews and initEvent rely on preCreate having set circleType and clickListener.
 * The field writeType picks which controls are visible and how buildMessage fills the message
 * resource. On send, the message is published, handed to PublishManager, or returned to the caller
 * as the activity result. Camera and album results pass through ImageCompressor, and the
 * compressing flag blocks sending while that runs.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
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

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.WritePicAdapter;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.voice.VoicePlayer;
import com.caldario.xixinbase.util.ImageCompressor;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.FaceWidget;
import com.caldario.xixinbase.widget.LoadingPopupWindow;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.VoiceRecordPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 写说说
public class FCPublicActivity extends XiXinBaseActivity implements
		PopupWindow.OnDismissListener {

	private final String tag = "FCPublicActivity";
	private Button faceButton, voiceButton, videoButton;
	EditText contentEdit;
	private GridView picGrid;
	private View shareView;
	/**
	 * Local picture paths shown by the grid; the same list instance is handed to WritePicAdapter
	 * in init, so it is changed in place and never reassigned.
	 */
	final ArrayList<String> picPaths = new ArrayList<String>();
	private WritePicAdapter picAdapter;
	FaceWidget faceWidget;
	private TextView remainderText;
	/**
	 * Read from the intent with a default of 2; the value 1 hides the share checkbox and makes
	 * send publish directly.
	 */
	private int circleType;
	private LoadingDialog loadingDialog;
	private MenuDialog menuDialog;
	private ImageView voiceAnimView;

	private View voiceItem;
	private View videoItem;

	private ImageView videoDeleteView;
	private ImageView voiceDeleteView;
	TextView voiceSecondsText;
	/**
	 * Path of the recorded voice or the video; preCreate overwrites this initial value with the
	 * intent extra.
	 */
	private String mediaUrl = "";
	private List<String> picUrls;
	private int mediaTime;
	private VoiceRecordPopup voicePopup;
	private RelativeLayout container;

	/**
	 * Attachment mode: 2 pictures, 3 video, 4 voice, 5 shared article; -1 (intent default) and 1
	 * (after deleting media) fall to the default layout in setWriteType.
	 */
	int writeType;
	private long mediaSize;
	private String textContent;
	ArticlesInfo articlesInfo;
	private PublicAvoidRepeatClickListener clickListener;
	private ImageView shareIcon;
	private TextView shareTitle;
	CheckBox shareCheckBox;
	/**
	 * While false, addPicture replaces the current picture instead of appending to it.
	 */
	boolean appendPictures = false;

	private boolean canShareToClass = true;

	com.caldario.xixinbase.modules.friendcircle.voice.ListVoicePlayer voicePlayer;

	LoadingPopupWindow loadingPopup;
	File cameraFile;

	/**
	 * True from startCompress until stopCompress; the send branch of onViewClick refuses to send
	 * while it is set.
	 */
	private boolean compressing = false;
	private DisplayOptions displayOptions = MsgHelper.getOptionsBuilder(R.drawable.link_icon).build();
	boolean jumpType = false;
	private SendMsgCallback sendCallback = new SendMsgCallback(this);

	@Override
	public int setView() {
		return R.layout.write_shuoshuo;
	}

	@Override
	public void findViews() {
		faceButton = (Button) findViewById(R.id.write_ss_face);
		voiceDeleteView = (ImageView) findViewById(R.id.iv_del);
		videoDeleteView = (ImageView) findViewById(R.id.shuoshuo_videoItem_del_iv);
		voiceButton = (Button) findViewById(R.id.write_ss_voice);
		videoButton = (Button) findViewById(R.id.write_ss_video);
		contentEdit = (EditText) findViewById(R.id.write_ss_edit);
		picGrid = (GridView) findViewById(R.id.write_ss_pic_list);
		shareView = findViewById(R.id.public_share);
		// Equal padding of 6 dp on all sides of the shared-article preview.
		int padding = DeviceUtils.dipToPx(6.0F);
		shareView.setPadding(padding, padding, padding, padding);
		faceWidget = (FaceWidget) findViewById(R.id.write_ss_faces);
		remainderText = (TextView) findViewById(R.id.write_ss_remainder);
		menuDialog = new MenuDialog(this);
		voiceSecondsText = (TextView) findViewById(R.id.tv_voice_sec);
		container = (RelativeLayout) findViewById(R.id.write_shuoContain);
		voiceAnimView = (ImageView) findViewById(R.id.iv_voice_anim);

		videoItem = findViewById(R.id.already_video_item);
		voiceItem = findViewById(R.id.already_voice_item);

		shareIcon = (ImageView) findViewById(R.id.iv_share_icon);
		shareTitle = (TextView) findViewById(R.id.tv_share_title);
		// Label order must match the listener order built in init: index 0 camera, 1 album, 2
		// cancel.
		ArrayList<String> llst = new ArrayList<String>();
		llst.add(getString(R.string.photograph));
		llst.add(getString(R.string.choose_from_album));
		llst.add(getString(R.string.cancel));
		menuDialog.setLabels(llst);
		shareCheckBox = (CheckBox) findViewById(R.id.is_share_fcircle_or_ccircle_checkbox);
		shareCheckBox.setText(getString(R.string.shared_to_class_circle_current));
		// Circle type 1 cannot share to the class circle, so the checkbox is hidden; otherwise it
		// restores the last state saved under the FCCheckBoxState preference, which the send
		// branch reads again.
		if (circleType == 1) {
			canShareToClass = false;
			shareCheckBox.setVisibility(View.GONE);
		} else {
			shareCheckBox.setChecked(StorageUtils.getBooleanPref("FCCheckBoxState", false));
		}
	}

	@Override
	public void initEvent() {
		// One listener instance from preCreate serves the face, voice, video, delete, send and
		// voice-play views.
		faceButton.setOnClickListener(clickListener);
		voiceButton.setOnClickListener(clickListener);
		voiceDeleteView.setOnClickListener(clickListener);
		videoDeleteView.setOnClickListener(clickListener);
		videoButton.setOnClickListener(clickListener);
		shareView.setOnClickListener(new FcPublicShareClickListener(this));
		picGrid.setOnItemClickListener(new FcPublicItemClickListener(this));
		contentEdit.setOnTouchListener(new FcPublicTouchListener(this));
		setRightBtnListener(clickListener);
		voiceAnimView.setOnClickListener(clickListener);
		setGoBackListener(new FcPublicBackListener(this));
		shareCheckBox.setOnCheckedChangeListener(new FcPublicCheckListener(this));
	}

	/**
	 * On each ACTION_DOWN outside the edit box, hides the keyboard and, if the face panel is open
	 * and the touch is also outside it, hides the panel. For example, an edit box at (0,200) sized
	 * 720x300 gives bounds (0,200,720,500), so a touch at y=600 hides the keyboard. The event is
	 * always passed on to super, so views still receive it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int coord[] = { 0, 0 };

			contentEdit.getLocationInWindow(coord);
			int x = coord[0], y = coord[1], w = contentEdit.getWidth(), h = contentEdit.getHeight();
			Rect bounds = new Rect(x, y, x + w, y + h);
			if (!bounds.contains((int) ev.getX(), (int) ev.getY())) {
				hideSoftInput(contentEdit);
				if (faceWidget.isFaceShowing()) {
					coord = new int[] { 0, 0 };
					faceWidget.getLocationInWindow(coord);
					x = coord[0];
					y = coord[1];
					w = faceWidget.getWidth();
					h = faceWidget.getHeight();
					bounds = new Rect(x, y, x + w, y + h);
					if (!bounds.contains((int) ev.getX(), (int) ev.getY())) {
						faceWidget.hideFace();
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Shows only the controls that fit the chosen attachment mode; every value other than 2 to 5
	 * uses the default branch, showing the grid and the voice button.
	 */
	private void setWriteType(int type) {
		writeType = type;
		switch (writeType) {
		case 2: // pictures
			picGrid.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			videoButton.setVisibility(View.GONE);
			break;
		case 3: // video
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			videoButton.setVisibility(View.VISIBLE);
			break;
		case 4: // voice
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			videoButton.setVisibility(View.GONE);
			break;
		case 5: // shared article
			picGrid.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			videoButton.setVisibility(View.GONE);
			// Only this case touches shareView; the other cases leave its visibility as it was.
			shareView.setVisibility(View.VISIBLE);
			contentEdit.setHint(R.string.public_hint);
			break;
		default:
			picGrid.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
			videoButton.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void init() {
		loadingPopup = new LoadingPopupWindow(this);
		voicePlayer = new com.caldario.xixinbase.modules.friendcircle.voice.ListVoicePlayer(
				this, new VoiceRecordCallback(this));

		faceWidget.bindEditText(contentEdit);

		View popupView = LayoutInflater.from(this).inflate(
				R.layout.popwindow_recoder_voice, null);

		voicePopup = new VoiceRecordPopup(popupView, this);
		voicePopup.setOnDismissListener(this);
		setTitleText(R.string.publish);
		setRightBtnText(R.string.send);

		setWriteType(writeType);

		// Caps preset text at 140 characters, so a 200-character extra keeps its first 140, and
		// puts the cursor at its end.
		if (textContent != null) {
			if (textContent.length() > 140)
				textContent = textContent.substring(0, 140);
			contentEdit.setText(textContent);
			contentEdit.setSelection(textContent.length());
		}
		setBackText(R.string.send);
		picAdapter = new WritePicAdapter(this, picPaths);
		picGrid.setAdapter(picAdapter);
		faceWidget.setFaceBackground(R.color.exp_color);
		// Drops focus and takes it again so the edit box ends up focused after setup.
		contentEdit.clearFocus();
		contentEdit.requestFocus();
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Fills the article preview with its picture and title; preCreate has already set
		// writeType to 5 for this case.
		if (null != articlesInfo) {
			ImageLoader.getInstance().displayImage(articlesInfo.getPicUrl(), shareIcon, displayOptions);
			shareTitle.setText(articlesInfo.getTitle());
		}

		// Listener order matches the labels set in findViews, so tapping item 0 opens the camera,
		// 1 the album and 2 the cancel handler.
		ArrayList<View.OnClickListener> arrayList = new ArrayList<View.OnClickListener>();
		arrayList.add(new PublicCameraClickListener(this));
		arrayList.add(new PublicAlbumClickListener(this));
		arrayList.add(new PublicPanelClickListener(this));
		menuDialog.setClickListeners(arrayList);

	}

	@Override
	public void loadData() {
		// Shows media passed in through the intent, picking the display path by the mode read in
		// preCreate.
		if (writeType == 4) {
			showVoice(mediaUrl);
		} else if (writeType == 2) {
			setPictures(picUrls);
		} else if (writeType == 3) {
			showVideo(mediaUrl);
		}
	}

	@Override
	public void onBackPressed() {
		if (faceWidget.isFaceShowing()) {
			faceWidget.hideFace();
		} else
			super.onBackPressed();
	}

	final void showPicMenu() {
		if (faceWidget.isFaceShowing())
			faceWidget.hideFace();

		menuDialog.show();
	}

	final void dismissPicMenu() {
		menuDialog.dismiss();
	}

	/**
	 * Seconds are shown as the number followed by a double quote, so a mediaTime of 8 displays as
	 * 8".
	 */
	private void showVoice(String path) {
		if (path != null && !"".equals(path)) {
			voiceSecondsText.setText(mediaTime + "\"");

			voiceItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Size and duration are shown as raw numbers with no unit or formatting.
	 */
	private void showVideo(String path) {
		if (path != null && !"".equals(path)) {
			long duration = mediaTime;
			TextView sizeTv = (TextView) findViewById(R.id.shuoshuo_videoItem_size_tv);
			sizeTv.setText(mediaSize + "");
			TextView duraTv = (TextView) findViewById(R.id.shuoshuo_videoItem_duration_tv);
			duraTv.setText(duration + "");
			videoItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ignores null or empty paths; re-setting the adapter refreshes the grid, and since the list
	 * is never empty after an add, the mode always becomes 2.
	 */
	final void addPicture(String path) {
		if (path == null || "".equals(path))
			return;
		if (!appendPictures)
			picPaths.clear();
		picGrid.setVisibility(View.VISIBLE);
		picPaths.add(path);
		picGrid.setAdapter(picAdapter);
		if (picPaths.size() == 0)
			setWriteType(-1);
		else
			setWriteType(2);
	}

	/**
	 * Replaces all pictures with the given list; a null or empty list leaves the current pictures
	 * and mode unchanged.
	 */
	final void setPictures(List<String> list) {
		if (list == null || list.size() <= 0)
			return;
		picPaths.clear();
		picGrid.setVisibility(View.VISIBLE);
		picPaths.addAll(list);
		picGrid.setAdapter(picAdapter);
		if (picPaths.size() == 0)
			setWriteType(-1);
		else
			setWriteType(2);
	}

	/**
	 * Builds the outgoing message from the edit text and the current mode. For modes -1 and 1 the
	 * resource stays null, so the message carries text only. Voice gives a type 2 resource with
	 * one Url and the play time, video a type 3 resource, pictures a type 1 resource with one Url
	 * per path, and an article a type 4 resource.
	 */
	private FriendGroupMsg buildMessage() {
		FriendGroupMsg msg = new FriendGroupMsg();
		msg.setUserID(getUserInfo().getUserId());
		msg.setType(1);
		// Converts milliseconds to whole seconds, so 5500 ms becomes 5.
		msg.setTime(System.currentTimeMillis() / 1000);

		msg.setContent(contentEdit.getText().toString());

		Resource r = null;

		ArrayList<Url> urlList = new ArrayList<Url>();

		Url url = null;

		if (writeType == 4) {
			r = new Resource();
			r.setType(2);
			msg.setResourceUrl(mediaUrl);
			msg.setPath(new String[] { mediaUrl });
			url = new Url();
			url.setUrl(mediaUrl);

			urlList.add(url);
			r.setUrlList(urlList);
			r.setPlayTime(mediaTime);
		} else if (writeType == 3) {
			r = new Resource();
			r.setType(3);
			msg.setResourceUrl(mediaUrl);
			msg.setPath(new String[] { mediaUrl });

			urlList.add(new Url());
			r.setUrlList(urlList);
		} else if (writeType == 2) {
			r = new Resource();
			// The resource URL is all picture paths joined into one string, while setPath also
			// keeps them as a separate array.
			msg.setResourceUrl(AddressDatabase.joinUrls(picPaths));
			String[] paths = new String[picPaths.size()];
			picPaths.toArray(paths);
			msg.setPath(paths);
			r.setType(1);

			if (picPaths != null && picPaths.size() > 0) {
				for (String path : picPaths) {
					url = new Url();
					url.setUrl(path);
					urlList.add(url);
				}
				r.setUrlList(urlList);

				// Bitmap size is recorded only when exactly one picture is attached.
				if (picPaths != null && picPaths.size() == 1)
					r.setBitmapSize(MsgHelper.getBitmapSize(paths[0]));
			}

		} else if (writeType == 5) {
			if (articlesInfo != null) {
				r = new Resource();
				r.setType(4);
				String tempUrl = articlesInfo.getContentUrl();
				msg.setResourceUrl(tempUrl);
				Url tempItem = new Url();
				String tempFileName = "";
				// The thumbnail falls back to the content URL when the article has no picture URL.
				if (TextUtils.isEmpty(articlesInfo.getPicUrl())) {
					tempFileName = tempUrl;
				} else {
					tempFileName = articlesInfo.getPicUrl();
				}
				msg.setThumbnail(tempFileName);
				r.setTitle(articlesInfo.getTitle());
				// Article resources always carry the fixed play time 3 and size 300.
				r.setPlayTime(3);
				r.setSize(300);
				tempItem.setThumbnail(tempFileName);
				tempItem.setUrl(tempUrl);
				urlList.add(tempItem);
				r.setUrlList(urlList);
			} else {
				Logger.debug("FCPublicActivity", "mArticleInfo is null");
			}
		}
		msg.setResource(r);
		return msg;
	}

	/**
	 * Gives the message to the callback before sending, then shows progress and hides the send
	 * button; onPublishFinished and onPublishFailed restore them. A null bean does nothing.
	 */
	public void publish(FriendGroupMsg bean) {
		if (bean != null) {
			sendCallback.setMsg(bean);
			showMiddleProgressBar(getString(R.string.publish));
			hideRightBtn();

			MessageSender sender = MessageSender.getInstance();
			// Pictures and voice use their own sender calls. Every other type, video (3)
			// included, goes through sendMsg.
			if (writeType == 2) {
				sender.sendPicMsg(bean, sendCallback, this);
			} else if (writeType == 4) {
				sender.sendVoiceMsg(bean, sendCallback, this);
			} else {
				sender.sendMsg(bean, sendCallback);
			}
		}
	}

	/**
	 * Routes every click from the shared listener by view id.
	 */
	final void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.write_ss_face) {
			if (faceWidget.isFaceShowing()) {
				AddressDatabase.showSoftInput(this);
				faceWidget.hideFace();
			} else {
				hideSoftInput(contentEdit);
				faceWidget.showFace();
			}
		} else if (id == getRightId()) {
			// isCompressing also shows a wait toast, so pressing send during compression only
			// shows that message.
			if (isCompressing()) {
				return;
			}

			hideSoftInput(contentEdit);
			if (hasContent()) {
				FriendGroupMsg bean = buildMessage();
				// Circle type 1 publishes here; a checked share preference publishes through
				// PublishManager; otherwise the message goes back to the caller unsent.
				if (circleType == 1) {
					publish(bean);
				} else if (canShareToClass
						&& StorageUtils.getBooleanPref("FCCheckBoxState", false)) {
					// This progress label is a literal, while publish uses the string resource.
					showMiddleProgressBar("发表");
					hideRightBtn();
					PublishManager.getInstance().sendFriendGroupMsg(bean, this,
							new ShareToClassCallback(this, bean));

				} else {
					returnResult(bean);
				}
			} else {
				showToastAlert(R.string.please_input_content);
			}
		} else if (id == R.id.write_ss_voice) {
			hideSoftInput(contentEdit);
			if (faceWidget.isFaceShowing()) {
				faceWidget.hideFace();
			}
			// The recording popup is anchored at the window centre; its dismissal comes back
			// through onDismiss.
			voicePopup.showAtLocation(remainderText, Gravity.CENTER, 0, 0);
		} else if (id == R.id.write_ss_video) {
			hideSoftInput(contentEdit);
			if (faceWidget.isFaceShowing()) {
				faceWidget.hideFace();
			}
		} else if (view == voiceAnimView) {
			if (!TextUtils.isEmpty(mediaUrl)) {
				VoiceInfo voiceInfo = new VoiceInfo(mediaUrl);
				voicePlayer.playVoice(voiceInfo);
			}
		} else if (id == R.id.iv_del) {
			// Deletes the recorded file and resets the popup's duration and path so the next
			// recording starts empty, then clears the fields and returns to mode 1.
			File voiceFile = new File(mediaUrl);
			if (voiceFile.exists()) {
				voiceFile.delete();
				voicePopup.setDuration(0);
				voicePopup.setVoicePath("");
			}
			mediaUrl = "";
			mediaTime = 0;
			voiceItem.setVisibility(View.GONE);
			setWriteType(1);
		} else if (id == R.id.shuoshuo_videoItem_del_iv) {
			videoItem.setVisibility(View.GONE);
			setWriteType(1);
		}

	}

	/**
	 * Returns the built message under INTENT_FLAG_OBJ with RESULT_OK and closes the screen.
	 */
	void returnResult(FriendGroupMsg msg) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_FLAG_OBJ", msg);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDestroy() {
		// Uses videoButton only to find the window whose keyboard is hidden.
		hideSoftInput(videoButton);
		Logger.debug("fcpic", "-------fc --onDestroy");
		super.onDestroy();
	}

	/**
	 * Out-of-range indexes are ignored, such as the -1 default when CURRENT_INDEX is missing.
	 */
	private void removePicture(int index) {
		picGrid.setVisibility(View.VISIBLE);
		if (picPaths.size() > index && index >= 0) {
			picPaths.remove(index);
		}
		// Sets mode 2 when the list is empty; onActivityResult then recomputes the mode from the
		// list size.
		if (picPaths.size() == 0) {
			setWriteType(2);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK clears the compressing flag so the loading popup and the
		// send guard do not stay on.
		if (resultCode == RESULT_OK) {
			// Request 2 brings album picks under path_list, request 1 a camera shot written to
			// cameraFile, and request 4 a picture removal by index.
			if (requestCode == 2) {
				if (null != data) {
					List<String> list = data
							.getStringArrayListExtra("path_list");
					if (null != list)
						compressPictures(list);

				}
			} else if (requestCode == 1) {
				String path = "";
				if (cameraFile != null && cameraFile.exists()) {
					path = cameraFile.getPath();
					// Cleared after use so a later result cannot pick up the same photo again.
					cameraFile = null;
				}
				if (path.length() > 0) {
					setWriteType(2);
					startCompress();
					String[] paths = new String[1];
					paths[0] = path;
					// The camera shot is compressed as a one-element array, with the loading popup
					// shown first.
					ImageCompressor.compressImages(paths,
							new FcPublicCompressCallback(this));
				}
			} else if (requestCode == 4) {
				int index = data.getIntExtra("CURRENT_INDEX", -1);
				removePicture(index);

				picAdapter.notifyDataSetChanged();
				container.postInvalidate();
			} else {
				Logger.debug("debug", "wrong code");
			}
			// After any successful result the mode follows the list: empty gives -1, otherwise 2.
			if (picPaths.size() == 0)
				setWriteType(-1);
			else
				setWriteType(2);
		} else {
			stopCompress();
		}
	}

	/**
	 * The view's drawable must be an AnimationDrawable, otherwise these casts throw
	 * ClassCastException.
	 */
	final void startVoiceAnim() {
		((AnimationDrawable) voiceAnimView.getDrawable()).start();
	}

	/**
	 * Selecting frame 0 after stopping leaves the icon on its first frame, not wherever it
	 * stopped.
	 */
	final void stopVoiceAnim() {
		((AnimationDrawable) voiceAnimView.getDrawable()).stop();
		((AnimationDrawable) voiceAnimView.getDrawable()).selectDrawable(0);
	}

	/**
	 * Runs when the recording popup closes; a positive popup duration means something was
	 * recorded.
	 */
	@Override
	public void onDismiss() {
		if (voicePopup.getDuration() > 0) {
			mediaUrl = voicePopup.getVoicePath();
			mediaTime = voicePopup.getDuration();
			long duration = VoicePlayer.getAudioDuration(mediaUrl);
			// The file's duration is in milliseconds and integer division rejects anything under
			// 2000 ms: 1999 gives 1 and is discarded with a short-recording toast, while 2000
			// gives 2 and is kept.
			if (duration / 1000 <= 1 || duration == 0) {
				mediaTime = 0;
				mediaUrl = "";
				voiceItem.setVisibility(View.GONE);
				ToastUtil.makeText(getApplicationContext(), R.string.record_short,
						Toast.LENGTH_LONG, true).setIconType(1).show();
				return;
			}
			// The label uses the popup's duration in seconds, converted to milliseconds for
			// formatting.
			voiceSecondsText.setText(MsgHelper.formatDuration((long) (mediaTime * 1000)));
			voiceItem.setVisibility(View.VISIBLE);
			picGrid.setVisibility(View.GONE);
			setWriteType(4);
		}

	}

	final void onPublishFinished() {
		hideMiddleProgressBar();
		showRightBtn();
	}

	final void onPublishFailed() {
		hideMiddleProgressBar();
		showRightBtn();
	}

	/**
	 * Reads the launch extras before the views exist: the mode defaults to -1 and the circle type
	 * to 2, and media_size is read as an int and widened to long.
	 */
	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		writeType = intent.getIntExtra("type", -1);
		circleType = intent.getIntExtra("INTENT_FLAG_TYPE", 2);
		textContent = intent.getStringExtra("text_content");
		mediaUrl = intent.getStringExtra("media_url");
		picUrls = intent.getStringArrayListExtra("pic_url");
		jumpType = intent.getBooleanExtra("INTENT_FLAG_JUMP_TYPE", false);
		mediaSize = intent.getIntExtra("media_size", 0);
		mediaTime = intent.getIntExtra("media_time", 0);
		articlesInfo = (ArticlesInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		// An attached article forces article mode and gets a default title when it has none.
		if (null != articlesInfo) {
			writeType = 5;
			if (articlesInfo.getTitle() == null) {
				articlesInfo.setTitle(getString(R.string.china_good_child));
			}
		}
		// Created here so initEvent finds a non-null listener to attach.
		clickListener = new PublicAvoidRepeatClickListener(this);
	}

	/**
	 * Since && binds tighter than ||, content means any picture, a media path, an article, or text
	 * that is not blank after trimming; three spaces alone count as empty.
	 */
	private boolean hasContent() {
		return picPaths != null && picPaths.size() > 0 || !TextUtils.isEmpty(mediaUrl)
				|| articlesInfo != null
				|| !TextUtils.isEmpty((contentEdit.getText().toString().trim()));
	}

	@Override
	public void activityAnimationComplete() {
		// Gives the face panel's move handler to the base class before the base completion logic
		// runs.
		setActivityCanMoveHandler(faceWidget.getMoveHandler());
		super.activityAnimationComplete();
	}

	public void startCompress() {
		compressing = true;
		loadingPopup.show();
	}

	public void stopCompress() {
		compressing = false;
		loadingPopup.hide();
	}

	/**
	 * Has a side effect: a toast is shown each time this is called while compressing.
	 */
	public boolean isCompressing() {
		if (compressing) {
			showToastSuccess("请稍等，图片压缩中...");
		}
		return compressing;
	}

	/**
	 * Copies the paths to an array for ImageCompressor and also passes the original list to the
	 * callback.
	 */
	public void compressPictures(List<String> srcPaths) {
		String[] paths = new String[srcPaths.size()];
		for (int i = 0; i < srcPaths.size(); i++) {
			paths[i] = srcPaths.get(i);
		}
		startCompress();
		ImageCompressor.compressImages(paths,
				new FcPublicCompressListCallback(this, srcPaths));
	}

}
