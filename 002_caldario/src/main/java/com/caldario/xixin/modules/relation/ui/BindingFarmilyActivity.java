/*
 * Lets the user look up a relative by numeric ID and send a request to bind the relation. The
 * views found in findViews are wired in initEvent: both buttons share one RepeatSafeClickListener,
 * and the search field gets its own touch and text-change listeners, all built around this
 * activity. searchFamily hands an ID to LoginManager, and the result comes back through a
 * BindingUserInfoCallback that also holds this activity, so initEvent depends on findViews having
 * run first.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.ui.BaseActivity;

/**
 * 匹配关联亲属：输入并确定ID,后可发送请求
 * 
 */
public class BindingFarmilyActivity extends BaseActivity {
	private Button cancelSearchButton, sendButton;
	EditText searchEditText;
	TextView nameText, contentText;
	View relLayout;
	ImageView headImage, noDataImage;
	private AsyncLoadData loadTask;
	UserInfo userInfo;
	/**
	 * One listener instance serves both buttons; it is created when the field is initialised,
	 * before any view exists, so it only holds the activity.
	 */
	private RepeatSafeClickListener clickListener = new BindingFamilyClickListener(
			this);

	@Override
	protected int setView() {
		return R.layout.activity_bind_farmily;
	}

	@Override
	protected void findViews() {
		searchEditText = (EditText) findViewById(R.id._et_search);

		cancelSearchButton = (Button) findViewById(R.id.search_cancle);
		// The cancel button is forced visible here and relabelled as a search button in initEvent,
		// so it also acts as the search trigger.
		cancelSearchButton.setVisibility(View.VISIBLE);

		headImage = (ImageView) findViewById(R.id.iv_head);
		nameText = (TextView) findViewById(R.id.item_name);
		contentText = (TextView) findViewById(R.id.item_content);

		sendButton = (Button) findViewById(R.id.item_send);

		noDataImage = (ImageView) findViewById(R.id.iv_no_data_bg);
		relLayout = findViewById(R.id.rel_layout);
	}

	@Override
	protected void initEvent() {
		// Number-only input fits searchFamily, which takes an int ID.
		searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

		searchEditText.setHint(R.string.please_family_id);
		cancelSearchButton.setText(R.string.search);
		sendButton.setText(R.string.binding_relation);
		cancelSearchButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);

		searchEditText.setOnTouchListener(new SearchClearTouchListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

	}

	@Override
	protected void init() {
		setTitleText(R.string.binding_family);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial press on the activity's own surface hides the keyboard; the event is
		// still passed to the base handler.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideSoftInput(searchEditText);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Starts the relation lookup for the given ID; the result arrives later through the callback
	 * rather than as a return value.
	 */
	final void searchFamily(int userId) {
		LoginManager.getInstance().loadUserRelations(userId,
				new BindingUserInfoCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check means destroying the screen before any task was created does not throw.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}
}
