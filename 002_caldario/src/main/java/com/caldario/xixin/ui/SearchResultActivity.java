package com.caldario.xixin.ui;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.caldario.libs.utils.Logger;
import com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup;
import com.caldario.xixinbase.ui.BaseSearchResultActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;

public class SearchResultActivity extends BaseSearchResultActivity {
	protected BaseAdapter adapter;
	private final int defaultMode = 1;
	int jumpType;

	@Override
	public void init() {
		super.init();
		Intent intent = getIntent();
		String from = intent.getStringExtra("jump_from");
		Logger.e("ljp", "from = " + from);
		// The "jump_from" extra picks the search listener. A missing or unknown value leaves the
		// listener as the base class set it.
		if ("addressBook".equals(from)) {
			jumpType = getIntent().getIntExtra("jump_Type", 0);
			searchPanel.setLocalSearch(true);
			searchPanel.setSelectable(true);
			searchListener = new AddressBookSearchListener(this);
		} else if ("later".equals(from)) {
			searchListener = new SessionSearchListener(this);
			searchPanel.setLocalSearch(true);
		} else if ("addGroup".equals(from)) {
			searchListener = new GroupSearchListener(this);
		} else if ("addPublicAccount".equals(from)) {
			searchListener = new PublicAccountSearchListener(this);
		} else if ("startDiscussionGroup".equals(from)) {
			// Both class and member searches read the class id and qun type, with 0 when the
			// extras are absent.
			long classId = intent.getLongExtra("class_id", 0);
			int qunType = intent.getIntExtra("qun_type", 0);
			searchListener = new ChooseFriendSearchListener(this, classId, qunType);
			searchPanel.setLocalSearch(true);
			searchPanel.setSelectable(true);
		} else if ("contactFriends".equals(from)) {
			searchListener = new ContactSearchListener(this);
		} else if ("groupMember".equals(from)) {
			long classId = intent.getLongExtra("class_id", 0);
			int jumpType = intent.getIntExtra("jump_Type", 0);
			int qunType = intent.getIntExtra("qun_type", 0);
			searchListener = new MemberSearchListener(this, classId, qunType, jumpType);
			searchPanel.setLocalSearch(true);
			searchPanel.setSelectable(true);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityInfoManager.getInstance().removeActivity(this);
	}

	/**
	 * Lets worker-thread listeners refresh results on the UI thread.
	 */
	final void refreshOnUiThread() {
		this.runOnUiThread(new SearchResultRefresher(this));
	}

	@Override
	public void finish() {
		// When jumpType is 1, the activity stays open. The panel returns and the parent, which
		// must then be a ChooseFriendActivityGroup, is told the search ended.
		if (this.jumpType == 1) {
			showSearchPanel();
			((ChooseFriendActivityGroup) getParent()).backToStartDiscussion();
		} else {
			super.finish();
		}
	}

	/**
	 * Switches this screen to a local, selectable friend search for the given class and qun type.
	 */
	public void setGroupTarget(long classId, int qunType) {
		searchListener = new ChooseFriendSearchListener(this, classId, qunType);

		searchPanel.setLocalSearch(true);
		searchPanel.setSelectable(true);
	}

	public BaseAdapter getResultAdapter() {
		return adapter;
	}
}
