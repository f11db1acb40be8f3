package com.caldario.xixin.modules.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.DiscussionParam;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.ui.BaseActivity;

/**
 * Details of one chat (INTENT_FLAG_OBJ: its SessionHistory): pin it, mute its notifications,
 * clear its history and, for a discussion group, rename it or add people to it (the friend picker
 * in its add mode, purpose 2, with the current members fixed). The result's INTENT_FLAG_OBJ tells
 * the chat what changed: 2 history cleared, 3 renamed (new name in INTENT_FLAG_NAME).
 */
public class ChatDetailActivity extends BaseActivity {
	private SessionHistory session;
	private CheckBox topCheck;
	private CheckBox notifyCheck;
	private Button clearButton;
	private EditText nameEdit;
	private Button renameButton;
	private Button addButton;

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
		addButton = (Button) findViewById(R.id.chat_detail_add);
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
		addButton.setVisibility(discussion ? View.VISIBLE : View.GONE);
		nameEdit.setText(session.getUserName());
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
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GroupInfo group = new GroupInfo();
				group.setGroupId(session.getUserId());
				group.setQunType(2);
				DiscussionParam param = new DiscussionParam(1, group, 2);
				param.getExistlist().addAll(RelationDB.getInstance().queryGroupAllUser(2, session.getUserId()));
				ChatNavigator.jumpToChooseFriend(ChatDetailActivity.this, R.string.go_back, param, 1);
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

	final void finishWith(int flag, String name) {
		Intent data = new Intent();
		data.putExtra("INTENT_FLAG_OBJ", flag);
		data.putExtra("INTENT_FLAG_NAME", name);
		setResult(RESULT_OK, data);
		finish();
	}
}
