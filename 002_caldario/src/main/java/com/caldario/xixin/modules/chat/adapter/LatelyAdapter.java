package com.caldario.xixin.modules.chat.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;

import java.util.List;

/**
 * The recent-chat list: one row per session with its name, last message, time and unread count
 * (a muted session shows a dot instead of the count). A tap opens the chat; a long press offers
 * to pin or unpin the session and to delete it.
 */
public class LatelyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	final LaterActivity activity;
	private final ListView listView;
	private final List<SessionHistory> sessions;
	private final int type;
	private final LayoutInflater inflater;

	public LatelyAdapter(LaterActivity activity, ListView listView, List<SessionHistory> sessions, int type) {
		this.activity = activity;
		this.listView = listView;
		this.sessions = sessions;
		this.type = type;
		this.inflater = LayoutInflater.from(activity);
		listView.setOnItemClickListener(this);
		// The search list (type 3) only opens chats.
		if (type != 3) {
			listView.setOnItemLongClickListener(this);
		}
	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return sessions.get(position).get_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_lately_item, parent, false);
			holder = new RecentItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecentItemHolder) convertView.getTag();
		}
		SessionHistory session = sessions.get(position);
		holder.rootLayout.setBackgroundResource(session.getTopMsg() > 0
				? R.drawable.later_item_top_bg_selector : R.drawable.list_item_bg_selector);
		holder.catalogView.setVisibility(View.GONE);
		holder.readerView.setVisibility(View.GONE);
		String name = session.getUserName();
		holder.nameView.setText(name == null || name.isEmpty() ? String.valueOf(session.getUserId()) : name);
		if (session.getContentSpannableStringBuilder() != null) {
			holder.contentView.setText(session.getContentSpannableStringBuilder());
		} else {
			holder.contentView.setText(session.getMsgContent());
		}
		holder.timeView.setText(DateFormatter.formatRelative(session.getModifyTime(), activity));
		int unread = session.getUnreadMsg();
		if (unread > 0 && session.isNewMsgNotify()) {
			holder.msgCountView.setVisibility(View.VISIBLE);
			holder.msgCountView.setText(unread > 99 ? "99+" : String.valueOf(unread));
			holder.tipView.setVisibility(View.GONE);
		} else {
			holder.msgCountView.setVisibility(View.GONE);
			holder.tipView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		}
		bindAvatar(session, holder);
		return convertView;
	}

	private void bindAvatar(SessionHistory session, RecentItemHolder holder) {
		if (session.getSessionType() == 18) {
			holder.avatarView.setImageResource(R.drawable.read_account_default);
		} else if (session.getSessionType() == 19) {
			holder.avatarView.setImageResource(R.drawable.app_mobile_school_announce);
		} else if (session.getSessionType() == 20) {
			holder.avatarView.setImageResource(R.drawable.app_mobile_broadcast);
		} else if ("class_school_avatar".equals(session.getAvatar())) {
			holder.avatarView.setImageResource(R.drawable.teacher_qun_avator);
		} else {
			ImageLoader.getInstance().displayImage(session.getAvatar(), new ImageViewAware(holder.avatarView),
					AppConfig.avatarImageSize, AppConfig.getAvatarOptions(), null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClick(position - listView.getHeaderViewsCount());
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final int index = position - listView.getHeaderViewsCount();
		if (index < 0 || index >= sessions.size()) {
			return false;
		}
		final SessionHistory session = sessions.get(index);
		final boolean top = session.getTopMsg() > 0;
		String[] items = { activity.getString(top ? R.string.chat_session_untop : R.string.chat_session_top),
				activity.getString(R.string.chat_session_delete) };
		new AlertDialog.Builder(activity).setTitle(session.getUserName())
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							if (top) {
								SessionHistoryDao.clearTop(session.get_id());
							} else {
								SessionHistoryDao.moveToTop(session.get_id());
							}
						} else {
							SessionHistoryDao.markDeleted(session.get_id());
							if (session.getSessionType() == 16) {
								SessionDao.resetSubscribeSession();
							}
						}
						activity.fillData();
					}
				}).show();
		return true;
	}
}
