/*
 * Lets the user compose a broadcast with a title, a body, optional pictures and recipients, then
 * sends it through ChatDao as one multi-picture article message. Pictures come from a picker
 * result (request 1) or the camera (request 2), and each batch goes through ImageCompressor with a
 * callback object. While compression runs, the compressing flag blocks opening the camera and
 * sending. Recipients come from result 3 as either one group or a list of users, and each new
 * choice replaces the other. The message handler registered with ChatDao in init is removed again
 * in onDestroy.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.WritePicAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.ChatDao.ReceiveMsg;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.ImageCompressor;
import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.widget.FaceWidget;
import com.caldario.xixinbase.widget.LoadingPopupWindow;
import com.caldario.xixinbase.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MobileBroadcastActivity extends BaseActivity {

	EditText titleInput, bodyInput;
	private Button faceButton;
	private Button cameraButton;
	private TextView recipientLabel;
	FaceWidget faceWidget;
	private ViewGroup sendContainer;
	private GroupInfo selectedGroup;
	private List<BaseItem> recipients;
	private MyGridView picGrid;
	private WritePicAdapter picAdapter;
	// 完成选择的联系人
	List<UserInfo> checkedUsers = new ArrayList<UserInfo>();
	/**
	 * The same list is handed to WritePicAdapter in init, so the grid shows any change once the
	 * adapter is set again or notified.
	 */
	ArrayList<String> picPaths = new ArrayList<String>();
	LoadingPopupWindow progressDialog;
	/**
	 * Holds the camera target from openCamera until result 2 hands its path to the compressor.
	 */
	private File cameraFile;
	private String titleText;
	private String bodyText;
	/** 图片追加标识（true:追加， false:替换） */
	boolean appendPictures = false;
	private ArticleListInfo articleInfo;
	/**
	 * Set by showCompressProgress and cleared by hideCompressProgress; isCompressing reads it as a
	 * guard.
	 */
	private boolean compressing = false;
	private ReceiveMsg receiveMsgHandler = new MobileBroadcastReceiveCallback(this);

	@Override
	public int setView() {
		return R.layout.activity_mobile_broadcast;
	}

	/**
	 * One listener instance serves the right title button, the face button, the send container and
	 * the camera button.
	 */
	private RepeatSafeClickListener clickListener = new MobileBroadcastClickListener(this);

	/**
	 * 启动相机
	 */
	final void openCamera() {
		// isCompressing shows a toast when busy, so a tap during compression does nothing else.
		if (!isCompressing()) {
			if (faceWidget.isFacePanelShown()) {
				faceWidget.hideFacePanel();
			}

			//若已经存在的图片少于9张，则允许添加
			if (picPaths.size() < 9) {
				appendPictures = true;
				progressDialog.onShown();
				cameraFile = MediaUtil.createMediaFile(0);
				// Request code 2 is matched by the camera branch of onActivityResult.
				ActivityJumper.jumpToSystemCamera(this, cameraFile, 2);
			} else {
				//不能再添加了！
				showToastAlert(R.string.toast_mostly_pictures);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in init, so ChatDao no longer keeps this activity's handler
		// after it is destroyed.
		ChatDao.getInstance().removeReveiceMsgHandler(receiveMsgHandler);
		System.gc();
	}

	@Override
	public void findViews() {
		titleInput = (EditText) findViewById(R.id.mobile_broadcast_title);
		bodyInput = (EditText) findViewById(R.id.mobile_broadcast_body);
		faceButton = (Button) findViewById(R.id.mobile_broadcast_face);
		cameraButton = (Button) findViewById(R.id.mobile_broadcast_camera);
		sendContainer = (ViewGroup) findViewById(R.id.mobile_broadcast_send_container);
		recipientLabel = (TextView) findViewById(R.id.mobile_broadcast_send);
		faceWidget = (FaceWidget) findViewById(R.id.mobile_broadcast_faces);
		picGrid = (MyGridView) findViewById(R.id.mobile_broadcast_pic_list);
	}

	@Override
	public void initEvent() {
		setRightBtnListener(clickListener);
		faceButton.setOnClickListener(clickListener);
		sendContainer.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		bodyInput.setOnTouchListener(new MobileBroadcastScrollTouchListener(this));
		titleInput.setOnTouchListener(new MobileBroadcastTouchListener(this));
		picGrid.setOnItemClickListener(new MobileBroadcastItemClickListener(this));
	}

	@Override
	public void init() {
		faceWidget.bindEditText(bodyInput);
		setTitleText(R.string.publish);
		setRightBtnText(R.string.send);
		faceWidget.setExpressionColor(R.color.exp_color);
		picAdapter = new WritePicAdapter(this, picPaths);
		picGrid.setAdapter(picAdapter);
		progressDialog = new LoadingPopupWindow(this);
		ChatDao.getInstance().registReceiveMsgHandler(receiveMsgHandler);
	}

	@Override
	public void loadData() {
	}

	@SuppressWarnings("unchecked")
	@Override
	/**
	 * 1 -> 选择图片
	 * 2 -> 拍照
	 * 3 -> 选接收人
	 * 4 -> 图片预览
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as a cancelled camera or picker, hides the progress window and
		// clears the compressing flag.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					ArrayList<String> pathList = data.getStringArrayListExtra("path_list");
					if (pathList != null) {
						compressPictures(pathList);
					}
				}
				break;
			case 2:
				// The camera may return without writing the file, so the file is checked before it
				// is compressed.
				if (cameraFile != null && cameraFile.exists()) {
					showCompressProgress();
					ImageCompressor.compressImages(new String[] { cameraFile.getPath() }, new MobileBroadcastCompressCallback(this));
					// Cleared so that a later result 2 cannot compress the same file again.
					cameraFile = null;
				}
				break;
			case 3:

				// Type 1 carries a group and type 2 a list of users; any other type leaves the
				// recipients and the label unchanged.
				int type = data.getIntExtra("INTENT_FLAG_TYPE", 0);
				StringBuilder builder = new StringBuilder(getString(R.string.work_notice_send));
				if (type == 1) {
					selectedGroup = (GroupInfo) data.getSerializableExtra("INTENT_FLAG_OBJ");
					recipientLabel.setText(builder.append("  " + selectedGroup.getGroupName()));
					// A group choice drops the earlier users, and a user choice below sets the
					// group to null, so only one kind of recipient is kept.
					checkedUsers.clear();
				} else if (type == 2) {
					checkedUsers = (ArrayList<UserInfo>) data.getSerializableExtra("INTENT_FLAG_OBJ_CHECKED_LIST");

					// The counter puts the separator only between names; users A and B give the
					// label text, then "  A、  B".
					int i = 0;
					for (UserInfo info : checkedUsers) {
						if (i != 0) {
							builder.append("、");
						}
						builder.append("  " + info.getUserName());
						i++;
					}
					recipientLabel.setText(builder);
					selectedGroup = null;
				}

				break;

			case 4:
				// 删除在预览中被删掉的图片
				int index = data.getIntExtra("CURRENT_INDEX", -1);
				removePicture(index);

				picAdapter.notifyDataSetChanged();
				break;
			}
		} else {
			hideCompressProgress();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only a press is checked, and the event is always passed on at the end, so the inputs
		// still get their touches.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int[] location1 = { 0, 0 };
			int[] location2 = { 0, 0 };
			titleInput.getLocationInWindow(location1);
			bodyInput.getLocationInWindow(location2);

			// 获得当前主题Edittext的矩形区域
			Rect frame1 = new Rect(location1[0], location1[1], location1[0] + titleInput.getWidth(), location1[1] + titleInput.getHeight());
			Rect frame2 = new Rect(location2[0], location2[1], location2[0] + bodyInput.getWidth(), location2[1] + bodyInput.getHeight());
			// 通过坐标，判断当前是否点击了EditText
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (!frame1.contains(x, y) && !frame2.contains(x, y)) {
				hideSoftInput(getCurrentFocus());
				if (faceWidget.isFacePanelShown()) {
					int[] location = { 0, 0 };
					faceWidget.getLocationInWindow(location);
					// 获得表情框的矩形区域
					Rect faceWidgetFrame = new Rect(location[0], location[1], location[0] + faceWidget.getWidth(), location[1] + faceWidget.getHeight());
					// The face panel closes only when the tap is outside both inputs and outside
					// the panel itself.
					if (!faceWidgetFrame.contains((int) event.getX(), (int) event.getY())) {
						faceWidget.hideFacePanel();
					}
				}
			}

		}
		return super.dispatchTouchEvent(event);
	}

	public void compressPictures(List<String> pathList) {

		// The list is copied into an array for the compressor, while the callback keeps the
		// original list.
		String[] pathArray = new String[pathList.size()];
		for (int i = 0; i < pathList.size(); i++) {
			pathArray[i] = pathList.get(i);
		}
		showCompressProgress();
		ImageCompressor.compressImages(pathArray, new MobileBroadcastPathsCallback(this, pathList));

	}

	/**
	 * 发送广播消息
	 */
	final void sendBroadcast() {

		// 必要的验证，判断,标题和内容不能为空，至少要有一个接收人
		int bound = getResources().getDrawable(R.drawable.exclamation_mark_normal).getIntrinsicWidth();
		titleText = titleInput.getText().toString();
		// Only an exactly empty string is rejected. The body is checked only after the title
		// passes, so at most one error shows at a time.
		if ("".equals(titleText)) {
			titleInput.requestFocus();
			Drawable drawable = getResources().getDrawable(R.drawable.exclamation_mark_normal);
			drawable.setBounds(new Rect(0, 0, bound, bound));
			titleInput.setError(getString(R.string.title_error), drawable);
		} else {
			bodyText = bodyInput.getText().toString();
			if ("".equals(bodyText)) {
				bodyInput.requestFocus();
				Drawable drawable = getResources().getDrawable(R.drawable.exclamation_mark_normal);
				drawable.setBounds(new Rect(0, 0, bound, bound));
				bodyInput.setError(getString(R.string.body_error), drawable);
			} else {
				// Users are added before the group, so the first recipient is a user whenever any
				// user is chosen.
				recipients = new ArrayList<BaseItem>();
				if (checkedUsers != null) {
					for (UserInfo user : checkedUsers)
						recipients.add(user);
				}
				if (selectedGroup != null) {
					recipients.add(selectedGroup);
				}
				if (recipients.size() <= 0) {
					ToastUtil.makeText(this, R.string.not_choose_user, Toast.LENGTH_LONG, true).setIconType(0).show();
				} else {
					// While pictures are compressing, sending is refused. Otherwise the right
					// button is hidden first, so it cannot start a second send.
					if (!isCompressing()) {
						hideRightBtn();
						sendMixMessage(0l, Long.MAX_VALUE, recipients);
					}
				}

			}
		}
	}

	private void buildArticles() {
		// 构建multiPicText的消息体
		articleInfo = (ArticleListInfo) MsgContentFactory.createContent(13);

		if (picPaths != null && picPaths.size() > 0) {
			// One article is made per picture, and only the first carries the text: with three
			// pictures, entry 0 has title and body and entries 1 and 2 have empty strings.
			for (int i = 0; i < picPaths.size(); i++) {
				ArticlesInfo articles = new ArticlesInfo();
				articles.setPicUrl(picPaths.get(i));
				if (i == 0) {
					articles.setTitle(titleText);
					articles.setDescription(bodyText);
				} else {
					articles.setTitle("");
					articles.setDescription("");
				}
				articles.setContentUrl("");
				articleInfo.getList().add(articles);
			}
		} else {
			// With no pictures, a single text-only article with an empty picture URL is sent.
			ArticlesInfo articles = new ArticlesInfo();
			articles.setPicUrl("");
			articles.setTitle(titleText);
			articles.setDescription(bodyText);
			articles.setContentUrl("");
			articleInfo.getList().add(articles);
		}
	}

	/**
	 * 发送图文消息
	 */
	private void sendMixMessage(long startTime, long endTime, List<BaseItem> recipients) {

		// The articles must be built first, because the session is created from articleInfo's
		// description and content type.
		buildArticles();

		MessageData recData = MessageUtil.buildMessageWithContent(SessionDao.createOrUpdateSession("", 1, "移动广播", 20, 1009,
				articleInfo.getDescriptionInfo(), articleInfo.getContentType(), 0, true), articleInfo, getUserInfo(), true);

		showMiddleProgressBar(getString(R.string.publish));

		// The first recipient's id is narrowed to int and passed ahead of the full list, and the
		// new message's id is passed twice.
		ChatDao.getInstance().shareMixMessage((int) recipients.get(0).getBaseId(), recData, recipients, getUserInfo().getUserId(), recData.get_id(),
				recData.get_id(), 2);
	}

	@Override
	protected void preCreate() {
	}

	@Override
	public void onBackPressed() {
		// 优先检测表情框，存在的话需要优先关闭表情框
		if (faceWidget.isFacePanelShown()) {
			// Back closes an open face panel first and leaves the activity only when no panel is
			// shown.
			faceWidget.hideFacePanel();
		} else {
			super.onBackPressed();
		}
	}

	final void setPictures(List<String> picNames) {
		// A null or empty list leaves the current pictures untouched, and any other list replaces
		// them all. Setting the adapter again redraws the grid.
		if (picNames != null && picNames.size() > 0) {
			picPaths.clear();
			picGrid.setVisibility(View.VISIBLE);
			picPaths.addAll(picNames);
			picGrid.setAdapter(picAdapter);
		}
	}

	/**
	 * 追加图片
	 */
	void addPicture(String picName) {
		// Null or empty names are ignored. When appendPictures is false, the new picture replaces
		// every earlier one.
		if (picName != null && !"".equals(picName)) {
			// 此标识为追加时 为true 所以不需要清空
			if (!appendPictures) {
				picPaths.clear();
			}
			picGrid.setVisibility(View.VISIBLE);
			picPaths.add(picName);
			picGrid.setAdapter(picAdapter);
		}
	}

	/**
	 * 删除预览图片中某一张图片
	 */
	private void removePicture(int index) {
		picGrid.setVisibility(View.VISIBLE);

		// An index outside the list is ignored, but the grid is still made visible.
		if (picPaths.size() > index && index >= 0)
			picPaths.remove(index);
	}

	public void showCompressProgress() {
		compressing = true;
		progressDialog.show();
	}

	public void hideCompressProgress() {
		compressing = false;
		progressDialog.hide();
	}

	public boolean isCompressing() {
		// The check also shows a toast whenever compression is running, so each blocked tap tells
		// the user to wait.
		if (compressing) {
			showToastSuccess("请稍等，图片压缩中...");
		}
		return compressing;
	}

	@Override
	public void activityAnimationComplete() {
		// The face widget's move handler is passed in before the base class finishes its own
		// handling of the completed animation.
		setActivityCanMoveHandler(faceWidget.getMoveHandler());
		super.activityAnimationComplete();
	}
}
