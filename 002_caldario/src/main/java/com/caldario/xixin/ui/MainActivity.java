package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixin.modules.desk.ui.StudyDeskActivity;
import com.caldario.xixin.modules.friendcircle.ui.FindActivity;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixin.modules.settings.ui.MeActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.desk.location.dao.LocationAlertHandler;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;
import com.caldario.xixinbase.ui.BaseActivityGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five tabs (study desk, recent chats, contacts, find, me), each a child
 * activity. CHECKED_ID picks the tab; a QRInfo under INTENT_FLAG_OBJ (from a link) is acted on.
 * The file tools keep their current selection in the two static fields.
 */
public class MainActivity extends BaseActivityGroup {
	public static List<DownLoadDetailInfo> fileTotalCheckList = new ArrayList<DownLoadDetailInfo>();
	public static boolean fileIsEditStatus;

	private static final int[] TAB_IDS = { R.id.later, R.id.relation, R.id.patByPat, R.id.more, R.id.sysSet };
	private static final Class<?>[] TAB_CLASSES = { StudyDeskActivity.class, LaterActivity.class,
			AddressBookActivity.class, FindActivity.class, MeActivity.class };

	private RadioGroup tabGroup;
	private FrameLayout tabContent;
	private TextView unreadText;
	private View findRedDot;
	private boolean selecting;

	@Override
	protected void preCreate() {
		setFlingFinish(false);
	}

	@Override
	protected int setView() {
		return R.layout.activity_main;
	}

	@Override
	protected void findViews() {
		tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
		tabContent = (FrameLayout) findViewById(R.id.main_tab_content);
		unreadText = (TextView) findViewById(R.id.main_unread);
		findRedDot = findViewById(R.id.main_find_dot);
	}

	@Override
	protected void initEvent() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (!selecting && ((RadioButton) group.findViewById(checkedId)).isChecked())
					jumpActivityById(checkedId);
			}
		});
	}

	@Override
	protected void init() {
		hideTitleBar();
		// news about the user's posts show the find tab's dot (FindActivity clears it)
		FriendCircleMsgManager.getInstance().addNewMsgListener(new NewMsgListener() {
			@Override
			public void newMsg(int msgCount, FriendGroupMsg msg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						findRedDot.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		FriendCircleMsgManager.getInstance().register(getApplicationContext());
		NotificationHandler.getInstance().setContext(this);
		LocationAlertHandler.register();
		ChatDao.getInstance().registReceiveMsgHandler(unreadCounter);
		RelationDao.getInstance().refreshAll(true);
		RelationDao.getInstance().requestMySchool(getUserInfo().getUserId(), new CurrentSchoolCallback(this));
		handleIntent(getIntent());
	}

	/** Asks for new friend-circle posts each time the main screen shows. */
	@Override
	protected void onResume() {
		super.onResume();
		FriendCircleMsgManager.getInstance().queryNewUpdate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatDao.getInstance().removeReveiceMsgHandler(unreadCounter);
	}

	/** A message that arrives, whichever tab is shown, counts on the recent chats tab. */
	private final ChatDao.ReceiveMsg unreadCounter = new ChatDao.ReceiveMsg() {
		@Override
		public void receiveMsg(MessageData data, NotifyType notifyType) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refreshLaterUnreadMsg();
				}
			});
		}
	};

	@Override
	protected void loadData() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		int id = intent.getIntExtra("CHECKED_ID", R.id.relation);
		if (indexOf(id) < 0)
			id = R.id.relation;
		selected(id);
		jumpActivityById(id);
		QRInfo qrInfo = (QRInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		if (qrInfo != null && qrInfo.getType() != null)
			CaptureActivityImp.route(this, qrInfo, intent.getDataString());
		refreshLaterUnreadMsg();
	}

	private static int indexOf(int tabId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == tabId)
				return i;
		}
		return -1;
	}

	/** Marks a tab as the current one without opening it. */
	public void selected(int id) {
		selecting = true;
		tabGroup.check(id);
		selecting = false;
	}

	/** Shows the child activity of a tab, started once and kept. */
	public void jumpActivityById(int id) {
		int index = indexOf(id);
		if (index < 0)
			return;
		Class<?> cls = TAB_CLASSES[index];
		Intent intent = new Intent(this, cls);
		Window window = getLocalActivityManager().startActivity(cls.getName(), intent);
		tabContent.removeAllViews();
		tabContent.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** The study desk tab's activity, or null before it was first shown. */
	public StudyDeskActivity getStudyDesk() {
		Activity activity = getLocalActivityManager().getActivity(StudyDeskActivity.class.getName());
		return (StudyDeskActivity) activity;
	}

	/** Shows the number of unread chat messages on the recent chats tab. */
	public void refreshLaterUnreadMsg() {
		int count = SessionHistoryDao.getTotalUnreadCount();
		unreadText.setText(count > 99 ? "99+" : String.valueOf(count));
		unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public void clearFindUpdateRedDot() {
		findRedDot.setVisibility(View.GONE);
	}

	/** Back on the main screen sends the app to the background instead of closing it. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
