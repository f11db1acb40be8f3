/*
 * Shows one user's friend-circle posts in a bouncing list under a header with a cover picture,
 * avatar and name. preCreate reads the user ID from the "user_id" intent extra. loadData fills the
 * header, either at once for the signed-in user or through a relation lookup for others, then
 * binds the adapter to the msgs list and starts a refresh. Refresh and load-more ask MessageSender
 * for pages and hand the replies to callback objects built on this activity. As a message
 * operation listener, it removes deleted type 1 posts and updates praise and comment counts in
 * place.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.listener.PauseOnScrollListener;
import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.PersonalHomeAdapter;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleBackgroundHelper;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.friendcircle.widget.listview.BounceListView;
import com.caldario.xixin.modules.friendcircle.widget.listview.HeadView;
import com.caldario.xixin.modules.friendcircle.widget.listview.RefreshLoadListener;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.message.MsgOperationListener;
import com.caldario.xixinbase.modules.friendcircle.photo.FriendGroupMsgComparator;
import com.caldario.xixinbase.modules.friendcircle.photo.SortOrder;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class PersonalHomepageActivity extends XiXinBaseActivity implements
		RefreshLoadListener, MsgOperationListener {

	private final String tag = PersonalHomepageActivity.class.getSimpleName();
	long userId;
	BounceListView listView;
	LinkedList<FriendGroupMsg> msgs;
	PersonalHomeAdapter adapter;
	/**
	 * Number of posts asked for by both the first-page request and each load-more request.
	 */
	private final int pageSize = 10;
	private final int delayMillis = 1000;
	/**
	 * Default cover, built in preCreate and set on the header picture in loadData.
	 */
	private Drawable defaultBg;
	private ImageView headPic;
	private View headView;
	/**
	 * Starts as an empty string rather than null, because it labels the middle progress bar on
	 * every refresh. showUserInfo replaces it and maps a null name back to empty.
	 */
	private String userName = "";

	@Override
	protected int setView() {
		return R.layout.activity_personal_homepage;
	}

	@Override
	protected void findViews() {
		listView = (BounceListView) findViewById(R.id.listview_personnal);
		// The header view is created here, but it joins the list only in loadData through
		// setHeaderView.
		headView = new HeadView(this);
	}

	@Override
	protected void initEvent() {
		PersonalHeadClickListener headPicListener = new PersonalHeadClickListener(
				this);
		listView.setLoadListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		headView.findViewById(R.id.friendcircle_head_face).setOnClickListener(
				headPicListener);
		listView.setOnItemClickListener(new PersonalItemClickListener(this));
		// The right button leads to the new-message screen. init hides it or gives it its
		// background.
		setRightBtnListener(new PersonalNewMessageClickListener(this));
	}

	/**
	 * Opens the picture detail screen for a post, passing the URLs held by its multi-picture view
	 * together with the message.
	 */
	final void jumpToPicDetail(Activity activity, MultyPicView urls,
			FriendGroupMsg msg) {
		FriendCircleJumpManager.jumpToPicDetailActivity(activity,
				R.string.go_back, urls.getUrls(), 0, 4, 1,
				0, msg);
	}

	@Override
	protected void init() {
		UserInfo user = getUserInfo();
		hideRightBtn();
		// The right button is always hidden first. It gets the new-message background only on the
		// signed-in user's own page.
		if (user != null && user.getUserId() == userId) {
			setRightBtnBG(R.drawable.new_msg_selector);
		}
	}

	@Override
	protected void preCreate() {
		super.preCreate();
		// Falls back to 0 when the intent has no "user_id" extra.
		userId = getIntent().getLongExtra("user_id", 0);
		this.setTag(toString());
		defaultBg = FriendCircleBackgroundHelper.createDefaultBg(this);
	}

	@Override
	protected void loadData() {
		// Registration is paired with removeOpeListener in onDestroy.
		FriendCircleMsgManager.getInstance().addOpeListener(this);
		UserInfo user = getUserInfo();
		if (user != null) {
			// On the signed-in user's own page, the header fills from local data at once. For any
			// other user, RelationDao fetches the info with the ID narrowed to int, and
			// PersonalUserInfoCallback receives it. With no signed-in user, the header stays
			// unset.
			if (userId == user.getUserId()) {
				showUserInfo(user);
			} else {
				RelationDao.getInstance().requestGroupsByUser((int) userId,
						new PersonalUserInfoCallback(this));
			}
		}
		// The list is created only when missing, so a repeated loadData keeps the posts already
		// held, and the new adapter shares the same list object.
		if (msgs == null) {
			msgs = new LinkedList<FriendGroupMsg>();
		}
		listView.setHeaderView(headView);
		headPic = (ImageView) headView
				.findViewById(R.id.friendcircle_header_pic);
		// The cover picture is the view the bounce list stretches when pulled.
		listView.setStretchView(headPic);
		headPic.setImageDrawable(defaultBg);
		adapter = new PersonalHomeAdapter(this, msgs);
		listView.setAdapter(adapter);
		showMiddleProgressBar(userName);
		listView.startRefresh();
	}

	@Override
	protected void onDestroy() {
		FriendCircleMsgManager.getInstance().removeOpeListener(
				PersonalHomepageActivity.this);
		super.onDestroy();
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * A null user leaves the header untouched. userName is kept null-safe because onRefresh passes
	 * it to the progress bar.
	 */
	void showUserInfo(BaseUserInfo user) {
		if (user == null) {
			return;
		}
		userName = user.getUserName();
		if (userName == null) {
			userName = "";
		}
		this.setTitleText(userName);
		ImageView imageView = (ImageView) headView
				.findViewById(R.id.friendcircle_head_face);
		TextView text = (TextView) headView
				.findViewById(R.id.friendcircle_head_name);
		text.setText(user.getUserName());
		this.setTitleText(user.getUserName());
		// The avatar loads asynchronously with the app-wide display options and loading listener.
		ImageLoader.getInstance().displayImage(user.getAvatar(),
				new ImageViewAware(imageView), AppConfig.displayOptions,
				AppConfig.loadingListener());
	}

	@Override
	public void onRefresh() {
		showMiddleProgressBar(userName);
		loadUserMsgs();
	}

	@Override
	public void onLoadMore() {
		loadMoreMsgs();
	}

	private void loadUserMsgs() {
		// The first page is requested through fetchPraiseList for this user and pageSize.
		// PersonalFriendListCallback receives the reply.
		MessageSender.getInstance().fetchPraiseList(userId, pageSize,
				new PersonalFriendListCallback(this));
	}

	private void loadMoreMsgs() {
		// Pages backwards by sequence: the request starts one below the sendSeq of the last entry
		// in msgs. For example, a last post with sendSeq 120 asks for 10 posts from 119. With an
		// empty list there is nothing to page from, so load-more is closed at once.
		int msgSize = msgs.size();
		if (msgSize < 1) {
			listView.finishLoadMore();
		} else {
			int sendSeq = msgs.get(msgSize - 1).getSendSeq() - 1;
			MessageSender.getInstance().fetchMsgPage(userId, sendSeq, pageSize,
					new PersonalMoreCallback(this));
		}
	}

	/**
	 * Returns null for time 0. Otherwise the relative day maps as follows: 0 gives today, 1 gives
	 * yesterday, 2 gives R.string.qiantian, and any other value gives yyyy-MM-dd.
	 */
	public String getDateLabel(long time) {
		String label = null;
		if (time == 0) {
			label = null;
		} else {
			// "Now" comes from the default Calendar, so the relative day depends on the device
			// clock.
			Calendar calendar = Calendar.getInstance();
			long nowTime = calendar.getTimeInMillis();
			int value = ShareHelper.getRelativeDay(time, nowTime);
			if (value == 0) {
				label = getString(R.string.today);
			} else if (value == 1) {
				label = getString(R.string.yesterday);
			} else if (value == 2) {
				label = getString(R.string.qiantian);
			} else {
				label = formatDate(time);
			}
		}
		return label;
	}

	/**
	 * A new SimpleDateFormat is built on each call, using the default time zone. Any exception is
	 * printed and yields null.
	 */
	public static String formatDate(long time) {
		String result;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date date = new Date(time);
			result = simpleDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Gives each post that has no label a date label, then sorts the list. A label that is already
	 * set is kept.
	 */
	void setDateStrings(List<FriendGroupMsg> msgs) {
		if (msgs == null) {
			return;
		}
		for (FriendGroupMsg msg : msgs) {
			if (msg.getDateString() == null) {
				// Stored times are seconds and are scaled to milliseconds; for example, 1500
				// becomes 1500000. A zero time keeps a null label.
				long time = msg.getTime() * 1000l;
				if (time == 0) {
					continue;
				}
				msg.setDateString(getDateLabel(time));
				Logger.e("personal", getDateLabel(time) + " | "
						+ DateUtils.formatDate(time));
			}
		}
		sortMsgs(msgs, false);
	}

	/**
	 * Sorts the given list in place in descending order using FriendGroupMsgComparator; a null
	 * list is left alone.
	 */
	public void sortMsgs(List<FriendGroupMsg> msgs, boolean showAsc) {
		if (msgs != null) {
			Collections.sort(msgs, new FriendGroupMsgComparator(SortOrder.DESC));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops any voice prompt that is still playing.
		stopAudio();
	}

	public void stopAudio() {
		AudioPromptPlayer.getInstance().stop();
	}

	@Override
	public void msgOpeRefreshUi(FriendGroupMsg msg, int opeType) {
		if (msg == null) {
			return;
		}
		int type = msg.getType();
		if (type == 1) {
			msg.setEqualType(1);
		} else {
			return;
		}
		// Operation 2, as sent by MsgDeleteCallback, removes the post. Operation 3 copies the
		// praise flag and the praise and comment counts onto the instance already in the list,
		// which is the one the adapter draws. Any other operation changes nothing.
		if (opeType == 2) {
			msgs.remove(msg);
			adapter.notifyDataSetChanged();
		} else if (opeType == 3) {
			int index = msgs.indexOf(msg);
			if (index != -1) {
				FriendGroupMsg oldMsg = msgs.get(index);
				oldMsg.setIsPraised(msg.getIsPraised());
				oldMsg.setPraiseCount(msg.getPraiseCount());
				oldMsg.setCommentCount(msg.getCommentCount());
				adapter.notifyDataSetChanged();
			}
		}
	}
}
