package com.caldario.xixin.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.List;

public class SelectFriendActivity extends BaseActivity
{

	ListView listView;

	int jumpType;

	int pathType;

	String path;

	SessionHistory session;

	List<SessionHistory> sessionHistories;

	private View headView;

	View createChatView;

	MessageData messageData;

	List<MsgContent> msgContents;

	boolean fromContent;

	int intentType;

	int userId;

	long duration;

	final int maxItems = 30;

	@Override
	protected int setView() {

		return R.layout.activity_select_friend;
	}

	@Override
	protected void findViews() {

		listView = (ListView) findViewById(R.id.lv_later_chat);
		headView = View.inflate(this, R.layout.select_friend_head, null);
		createChatView = headView.findViewById(R.id.rl_create_new_chat);
		// The header is added in findViews, before any adapter is set on the list.
		listView.addHeaderView(headView);
	}

	@Override
	protected void initEvent() {

		SelectFriendSendClickListener listener = new SelectFriendSendClickListener(this);
		createChatView.setOnClickListener(listener);
		listView.setOnItemClickListener(new SelectFriendItemClickListener(this));
	}

	@Override
	protected void init() {

		setTitleText(R.string.select_friend);
		setBackText(R.string.cancel);
		Intent intent = getIntent();
		// -1 here, and for intentType and userId, means the extra was absent. pathType and
		// duration default to 0.
		this.jumpType = intent.getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
		this.pathType = intent.getIntExtra("INTENT_FLAG_PATH_TYPE", 0);
		this.path = intent.getStringExtra("INTENT_FLAG_CONTENT");
		this.duration = intent.getLongExtra("INTENT_FLAG_PATH_DURATION", 0);
		Logger.debug("ljp", "path = " + path);
		messageData = (MessageData) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		msgContents = (List<MsgContent>) intent.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
		this.fromContent = intent.getBooleanExtra("INTENT_FLAG_CONTENT_FROM", false);
		this.intentType = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		this.userId = intent.getIntExtra("user_id", -1);
	}

	@Override
	protected void loadData() {

		// Sessions load off the UI thread. refreshList then posts the adapter update back to it.
		executeOtherThread(new SelectFriendLoadRunnable(this), 10);
	}

	final void refreshList() {

		runOnUiThread(new SelectFriendSetAdapterRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		// Any OK result from a child also closes this screen. The child's intent is passed on as
		// this screen's result when present.
		if (resultCode == RESULT_OK)
		{
			if (intent != null)
			{
				setResult(RESULT_OK, intent);
			}
			finish();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
