/*
 * Shows one friend-circle post as a fixed, non-selectable list header above a paged list of its
 * replies or forwards, and lets the user send a new one from a bottom comment widget. init reads
 * the post, a type flag and a list position from the launching intent, binds the header through
 * ShuoShuoAdapter's static helpers, and attaches listener objects that hold this activity.
 * loadData asks PublishManager for pages of 15 items, with onRefresh and onLoadMore setting page
 * and the loadMore flag first. Voice clips in the header share one MediaPlayer, which onDestroy
 * releases.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.holder.FriendCircleItemHolder;
import com.caldario.xixin.modules.friendcircle.before.holder.ShuoShuoAdapter;
import com.caldario.xixin.modules.friendcircle.before.holder.ShuoShuoCommentAdapter;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.BottomCommentWidget;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShuoShuoCommentActivity extends XiXinBaseActivity implements RefreshListener {
	private View headerView;
	/**
	 * One-based page number: onRefresh puts it back to 1 and onLoadMore increments it, both before
	 * calling loadData.
	 */
	private int page = 1;
	FriendCircleItemHolder headerHolder;
	ShuoShuoCommentAdapter adapter;
	List<ShuoShuo> shuoShuos = new ArrayList<ShuoShuo>();

	BottomCommentWidget commentWidget;

	PullRefreshListView listView;

	ShuoShuo shuoShuo;
	/**
	 * Any value other than 1, including the -1 default when the extra is absent, takes the forward
	 * branch when titles are chosen.
	 */
	int type;// 1 评论 2 转发
	int listPosition;
	int commentCount;
	boolean loadMore = true;

	private MediaPlayer mediaPlayer;

	/**
	 * Created when the activity object is built, so both callbacks hold this instance from the
	 * start.
	 */
	ResultCallback commentCallback = new ShuoShuoCommentCallback(this);
	private ResultCallback loadCallback = new ShuoShuoCommentLoadCallback(this);

	@Override
	protected int setView() {
		return R.layout.shuoshuo_comment;
	}

	@Override
	protected void findViews() {
		listView = (PullRefreshListView) findViewById(R.id.ss_comment_list);
		listView.setDividerHeight(0);
		commentWidget = (BottomCommentWidget) findViewById(R.id.ss_comment);
		EditText input = (EditText) findViewById(R.id.comment_edit);
		// Caps a typed comment at 500 characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
	}

	@Override
	protected void initEvent() {
		commentWidget.setOnSendListener(new CommentSendListener(this));
	}

	@Override
	protected void init() {
		listView.setRefreshListener(this);
		setUseCommonBG(false);
		type = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
		listPosition = getIntent().getIntExtra("INTENT_FLAG_LIST_INT", 0);
		shuoShuo = (ShuoShuo) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");
		// Runs before the header is bound, so the header shows the merged profile fields.
		mergeUserInfo(shuoShuo);

		commentCount = shuoShuo.getmCount();
		headerView = View.inflate(this, R.layout.adapter_class_circle_item,
				null);
		headerHolder = new FriendCircleItemHolder();
		setupHeader();
		// The false argument makes the header row unselectable; it is added before setAdapter,
		// which older ListView versions require.
		listView.addHeaderView(headerView, null, false);
		adapter = new ShuoShuoCommentAdapter(this, shuoShuos);
		listView.setRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		listView.setAdapter(adapter);
		listView.resetLoadState();
		if (type == 1) {
			setTitleText(R.string.replay_ss);
		} else {
			setTitleText(R.string.redict_ss);
		}
	}

	/**
	 * When the post's uid equals the current user's id, the post's avatar, sex and account name
	 * are replaced by the current profile; if either object is null the post is left untouched.
	 */
	final void mergeUserInfo(ShuoShuo shuoShuo) {
		UserInfo uInfo = getUserInfo();
		if (shuoShuo != null && uInfo != null
				&& shuoShuo.getUid() == uInfo.getUserId()) {
			shuoShuo.setAvatar(uInfo.getAvatar());
			shuoShuo.setSex(uInfo.getSex());
			shuoShuo.setAccount(uInfo.getUserName());
		}
	}

	private void setupHeader() {
		ShuoShuoAdapter.findViews(headerView, headerHolder);
		// The header shows the post only, so its operation area is hidden.
		headerView.findViewById(R.id.shuoshuo_item_operate).setVisibility(
				View.GONE);
		ShuoShuoAdapter.bindItem(this, headerHolder, shuoShuo);
		setupListeners();
	}

	private void setupListeners() {
		if (headerHolder == null || shuoShuo == null) {
			return;
		}
		headerHolder.contentView
				.setOnLongClickListener(new ShuoShuoTextCopyListener(this));
		headerHolder.origTextView
				.setOnLongClickListener(new ShuoShuoContentCopyListener(this));
		ClassCircleEntryListener classCircleEntryListener = new ClassCircleEntryListener(
				this);
		headerHolder.faceView.setOnClickListener(classCircleEntryListener);
		headerHolder.userNameView.setOnClickListener(classCircleEntryListener);
		
		headerHolder.multiPicView.setItemClickListener(new ShuoShuoImageScanListener(this));
		
		headerHolder.forwardPicView.setItemClickListener(new ShuoShuoReplyImageScanListener(this));
		headerHolder.voiceLayout.setOnClickListener(new ShuoShuoCommentSubmitClickListener(this));
		headerHolder.origVoiceLayout.setOnClickListener(new ShuoShuoCommentClickListener(this));
	}

	/**
	 * Resolves the clip to a local path: a value starting with "http" maps to a file in the audio
	 * directory named by StringHashUtil.hash of the URL, any other value is used as a path. An
	 * existing file is played and true is returned; otherwise a download is started and false is
	 * returned, as it also is after the error toast for a null audio value.
	 */
	final boolean handleAudioClick(ShuoShuo s, ProgressBar mediaProgress,
			ImageView playView, ImageView mediaDownload) {
		if (s == null) {
			return false;
		}
		String audiouri = s.getAudio();
		if (audiouri != null) {
			if (audiouri.indexOf("http") == 0) {
				audiouri = FileStorage.getAudioDir()
						+ File.separator
						+ StringHashUtil.hash(s.getAudio());
			}
			if (new File(audiouri).exists()) {
				playAudio(playView, audiouri, s.getId());
				return true;
			} else {
				if (!"".equals(s.getAudio())) {
					downloadAudio(s, playView, audiouri, mediaProgress,
							mediaDownload);
				}
			}
		} else {
			ToastUtil
					.makeText(ShuoShuoCommentActivity.this, R.string.file_is_error, Toast.LENGTH_LONG)
					.show();
		}
		return false;
	}

	private void downloadAudio(ShuoShuo s, ImageView playView, String audioUri,
			ProgressBar mediaProgress, ImageView mediaDownload) {
		DownloadManager dm = DownloadManager.getInstance();
		// The download icon is swapped for the progress bar while the file is fetched to audioUri;
		// the callback receives both views and the post.
		mediaDownload.setVisibility(View.GONE);
		mediaProgress.setVisibility(View.VISIBLE);
		dm.enqueue(s.getAudio(), null, audioUri,
				new ShuoShuoMediaDownloadCallback(ShuoShuoCommentActivity.this,
						mediaDownload, playView, audioUri, s, mediaProgress),
				"voice");
	}

	@Override
	protected void loadData() {
		if (shuoShuo == null) {
			return;
		}
		if (type == 1) {
			showMiddleProgressBar(getString(R.string.replay_ss));
		} else {
			showMiddleProgressBar(getString(R.string.redict_ss));
		}

		// Requests the replies or forwards of this post for the current page, 15 per page,
		// reporting through loadCallback.
		PublishManager.getInstance().loadReplies(type, shuoShuo.getId(), page,
				15, this, null, new ShuoShuoCommentReloadTask(this), loadCallback);
	}

	/**
	 * Builds a new post from the current user's profile and school. If the shown post is itself a
	 * forward, its getOrigint post becomes the root, so a forward of a forward still points at the
	 * first post. Any exception, such as from null user info, is printed and the partly filled
	 * object is still returned.
	 */
	final ShuoShuo buildShuoShuo(String text) {
		ShuoShuo s = new ShuoShuo();
		try {
			UserInfo info = getUserInfo();
			String schoolName = (getXiXinApplication().getCurrentSchool() != null
					? getXiXinApplication().getCurrentSchool().getSchoolName() : null);
			s.setTxt(text);
			s.setSex(info.getSex());
			s.setUserRole(info.getUserRole());
			s.setSchoolName(schoolName);
			s.setCreateDate(System.currentTimeMillis());
			s.setAccount(info.getUserName());
			s.setUid(info.getUserId());
			s.setAvatar(info.getAvatar());
			ShuoShuo rootPost = shuoShuo.getOrigint();
			if (rootPost == null) {
				rootPost = shuoShuo;
			}
			s.setOrigint(rootPost);

			s.setOrigintid(rootPost.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public void onRefresh() {
		loadMore = false;
		page = 1;
		// Load state is reset so that paging can start again from page 1.
		listView.resetLoadState();
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadMore = true;
		page++;
		loadData();
	}

	/**
	 * Acts as a play/stop toggle on the single shared player. While it is playing, a tap stops it
	 * and turns the animation off; after stop, isPlaying is false, so the next tap goes through
	 * reset, setDataSource and a synchronous prepare before start. The completion listener is
	 * replaced on every call so it updates the view that was last tapped.
	 */
	final void playAudio(final ImageView audioStatus, String audioUri,
			long shuoshuoId) {

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}

		mediaPlayer
				.setOnCompletionListener(new VoicePlaybackCompletionListener(
						ShuoShuoCommentActivity.this, audioStatus));
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				ShuoShuoAdapter.setPlayingAnimation(audioStatus, false);
			} else {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(audioUri);
				mediaPlayer.prepare();
				mediaPlayer.start();
				ShuoShuoAdapter.setPlayingAnimation(audioStatus, true);
			}
		} catch (Exception e) {
			ToastUtil
					.makeText(ShuoShuoCommentActivity.this, R.string.file_is_error, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN outside the comment widget, the keyboard and any open panel are hidden;
		// the event is still passed on.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			View v = getCurrentFocus();
			if (!isTouchInside(commentWidget, ev)) {
				hideSoftInput(v);
				if (commentWidget.isPanelShowing()) {
					commentWidget.hidePanel();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Builds the widget's window rectangle, moved up by its scrollY, and tests the touch point
	 * against it. For example, a widget at window position (0, 1700) sized 1080 by 200 with
	 * scrollY 0 gives (0,1700)-(1080,1900); a touch at y 1650 is outside and returns false.
	 */
	private boolean isTouchInside(View view, MotionEvent ev) {
		Logger.e("tag1", "sx =" + view.getScrollX() + " sy="
				+ view.getScrollY());

		if (view == null) {
			Logger.e("tag", "if 外");
			return false;
		} else {
			int[] leftTop = { 1, 2 };
			view.getLocationInWindow(leftTop);
			leftTop[1] = leftTop[1] - view.getScrollY();
			Rect rect = new Rect(leftTop[0], leftTop[1], leftTop[0]
					+ view.getWidth(), leftTop[1] + view.getHeight());
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			Logger.e("tag", rect.toString());
			if (rect.contains(x, y)) {
				Logger.e("tag", "包含");
				return true;
			} else {
				Logger.e("tag", "不包含");
				return false;
			}
		}
	}

	@Override
	public void activityAnimationComplete() {
		// After the entry animation, the base class gets the widget's move handler.
		setActivityCanMoveHandler(commentWidget.getCanMoveHandler());
		super.activityAnimationComplete();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			// Nulled after release so the player is not reused.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
