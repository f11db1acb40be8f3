package com.caldario.xixin.modules.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.ChatGridAdapter;
import com.caldario.xixin.modules.chat.adapter.FavoriteMode;
import com.caldario.xixin.modules.chat.adapter.OnItemClickListener;
import com.caldario.xixin.modules.chat.bean.ChatUserState;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one chat (INTENT_FLAG_OBJ: its SessionHistory): its members in a grid (a member opens
 * his profile), pin it, mute its notifications, clear its history and, for a discussion group,
 * rename it. The grid's add cell adds people to a discussion (the friend picker in its add mode,
 * purpose 2, with the current members fixed) or starts one with the peer of a one-to-one chat
 * (purpose 1, the peer ticked). The result's INTENT_FLAG_OBJ tells
 * the chat what changed: 2 history cleared, 3 renamed (new name in INTENT_FLAG_NAME).
 */
public class ChatDetailActivity extends BaseActivity {
	private SessionHistory session;
	private CheckBox topCheck;
	private CheckBox notifyCheck;
	private Button clearButton;
	private EditText nameEdit;
	private Button renameButton;
	private ListView memberList;
	final List<ChatUserState> members = new ArrayList<ChatUserState>();

	@Override
	protected int setView() {
		return R.layout.activity_chat_detail;
	}

	@Override
	protected void init() {
		session = (SessionHistory) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		setTitleText(R.string.chat_detail);
	}

	@Override
	protected void findViews() {
		topCheck = (CheckBox) findViewById(R.id.chat_detail_top);
		notifyCheck = (CheckBox) findViewById(R.id.chat_detail_notify);
		clearButton = (Button) findViewById(R.id.chat_detail_clear);
		nameEdit = (EditText) findViewById(R.id.chat_detail_name);
		renameButton = (Button) findViewById(R.id.chat_detail_rename);
		memberList = (ListView) findViewById(R.id.chat_detail_members);
	}

	@Override
	protected void loadData() {
		if (session == null) {
			finish();
			return;
		}
		topCheck.setChecked(SessionHistoryDao.isTop(session.get_id()));
		notifyCheck.setChecked(SessionHistoryDao.isNotifyEnabled(session.get_id()));
		boolean discussion = session.getSessionType() == 2;
		nameEdit.setVisibility(discussion ? View.VISIBLE : View.GONE);
		renameButton.setVisibility(discussion ? View.VISIBLE : View.GONE);
		nameEdit.setText(session.getUserName());
		List<UserInfo> users = new ArrayList<UserInfo>();
		if (session.getSessionType() == 6) {
			users.add(peer());
		} else {
			users.addAll(RelationDB.getInstance().queryGroupAllUser(session.getSessionType(), session.getUserId()));
		}
		for (UserInfo user : users) {
			ChatUserState member = new ChatUserState();
			member.setUserId(user.getUserId());
			member.setUserName(user.getUserName());
			member.setAvatar(user.getAvatar());
			members.add(member);
		}
		if (discussion || session.getSessionType() == 6) {
			ChatUserState add = new ChatUserState();
			add.setType(2);
			add.setUserName(getString(R.string.add_discussion_member));
			add.setAvatar("drawable://" + R.drawable.add_btn_selector_normal);
			members.add(add);
		}
		ChatGridAdapter adapter = new ChatGridAdapter(this, members);
		adapter.setListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ChatUserState member, FavoriteMode mode) {
				if (member.getType() == 2) {
					addPeople();
				} else {
					RelationNavigator.startDetailInfo(ChatDetailActivity.this, R.string.chat_detail, member.getUserId());
				}
			}
		});
		memberList.setAdapter(adapter);
	}

	@Override
	protected void initEvent() {
		topCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked) {
					SessionHistoryDao.moveToTop(session.get_id());
				} else {
					SessionHistoryDao.clearTop(session.get_id());
				}
			}
		});
		notifyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				SessionDao.setSessionNotify(session.get_id(), checked);
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ChatDetailActivity.this).setMessage(R.string.chat_detail_clear_confirm)
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SessionDao.removeSession(session.get_id());
								finishWith(2, null);
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});
		renameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String name = nameEdit.getText().toString().trim();
				if (name.isEmpty()) {
					return;
				}
				RelationDao.getInstance().requestGroupRemarkWithName(ChatDetailActivity.this,
						session.getUserId(), name, new ResultCallback() {
							@Override
							public void success(Object result) {
								SessionHistoryDao.updateUserName(session.getSessionType(), session.getUserId(), name);
								finishWith(3, name);
							}
						});
			}
		});
	}

	final void addPeople() {
		if (session.getSessionType() == 6) {
			List<UserInfo> ticked = new ArrayList<UserInfo>();
			ticked.add(peer());
			ChatNavigator.jumpToChooseFriend(this, R.string.go_back, new DiscussionParam(1, 1, ticked), 1);
			return;
		}
		GroupInfo group = new GroupInfo();
		group.setGroupId(session.getUserId());
		group.setQunType(2);
		DiscussionParam param = new DiscussionParam(1, group, 2);
		param.getExistlist().addAll(RelationDB.getInstance().queryGroupAllUser(2, session.getUserId()));
		ChatNavigator.jumpToChooseFriend(this, R.string.go_back, param, 1);
	}

	/** The other user of a one-to-one chat. */
	private UserInfo peer() {
		UserInfo peer = new UserInfo();
		peer.setUserId(session.getUserId());
		peer.setUserName(session.getUserName());
		peer.setAvatar(session.getAvatar());
		return peer;
	}

	final void finishWith(int flag, String name) {
		Intent data = new Intent();
		data.putExtra("INTENT_FLAG_OBJ", flag);
		data.putExtra("INTENT_FLAG_NAME", name);
		setResult(RESULT_OK, data);
		finish();
	}
}
