/*
 * Lets the user add contacts from one screen. Five entry rows and the search icon share one click
 * listener, and the search field's editor action goes to its own listener. performSearch sends
 * all-digit input to a user-id lookup and any other text to a keyword search through RelationDao,
 * starting at page 1 with 20 per page. Each path shows a progress bar and reports to a callback
 * object. showErrorDialog, performSearch and requestUserInfo are package-visible so listeners and
 * callbacks in this package can reach them, and onDestroy removes the activity from
 * ActivityInfoManager.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加朋友
 */
public class AddFriendActivity extends BaseActivity {
	private RelativeLayout addClassLayout, addContactsLayout,
			searchPublicNumLayout, searchGroupLayout, createGroupLayout;
	private EditText searchEditText;
	private ImageView searchIcon;
	/**
	 * Written by performSearch just before searchById reads it.
	 */
	private int searchUserId;
	/**
	 * Both values are fixed, so a keyword search from this screen always asks for the first 20
	 * results.
	 */
	final private int pageSize = 20;
	final private int startPage = 1;
	@Override
	protected int setView() {
		return R.layout.activity_add_friend;
	}
	@Override
	protected void findViews() {
		addClassLayout = (RelativeLayout) findViewById(R.id.add_friend_add_class_rl);
		addContactsLayout = (RelativeLayout) findViewById(R.id.add_friend_add_contacts_rl);
		searchPublicNumLayout = (RelativeLayout) findViewById(R.id.add_friend_search_public_num_rl);
		searchGroupLayout = (RelativeLayout) findViewById(R.id.add_friend_search_group_rl);
		createGroupLayout = (RelativeLayout) findViewById(R.id.add_friend_create_group_rl);
		searchEditText = (EditText) findViewById(R.id._et_search);
		searchIcon = (ImageView) findViewById(R.id.search_iv);
	}
	@Override
	protected void initEvent() {
		AddFriendClickListener mClickListener = new AddFriendClickListener(this);
		addClassLayout.setOnClickListener(mClickListener);
		searchPublicNumLayout.setOnClickListener(mClickListener);
		addContactsLayout.setOnClickListener(mClickListener);
		searchGroupLayout.setOnClickListener(mClickListener);
		createGroupLayout.setOnClickListener(mClickListener);
		searchIcon.setOnClickListener(mClickListener);
		searchEditText.setOnEditorActionListener(new AddFriendEditorActionListener(this));

	}
	private void searchById() {
		showMiddleProgressBar(getString(R.string.address_book_addFriend));
		// The numeric input is used as a user id to load that user's info (a UserInfo).
		LoginManager.getInstance().loadUserRelations(searchUserId, new AddFriendCallback(this));
	}
	
	/**
	 * Written by performSearch just before searchByKeyword reads it.
	 */
	String searchKeyword;
	private void searchByKeyword(){
		showMiddleProgressBar(getString(R.string.address_book_addFriend));
		RelationDao.getInstance().showGroupPicker(this, 0, searchKeyword, startPage, pageSize, null, 
				new AddFriendSearchCallback(this));	
	}
	
	@Override
	protected void init() {
		setTitleText(R.string.address_book_addFriend);
	}
	@Override
	protected void loadData() {}
	
	
	/**
	 * Does nothing once the activity is finishing, when showing a dialog could fail; the dialog
	 * cannot be cancelled, so only its OK button with the dismiss listener closes it.
	 */
	void showErrorDialog(String message) {
		if(!isFinishing()){
			CwDialog dialog = new CwDialog(this, false, false);
			dialog.setMessageText(message, 16, Color.BLACK);
			dialog.setOkButtonWithBackground(
					this.getString(R.string.confirm),
					new AddFriendDialogDismissListener(AddFriendActivity.this),
					true, this.getResources().getDrawable(R.drawable.dialog_floor_selector));
			dialog.setCancelable(false);
			dialog.show();
		}
	
	}
	
	final void performSearch(){
		String searchText = searchEditText.getText().toString();
		// Empty input shows a toast asking for a number and sends no request.
		if (!searchText.equals("")) {
			// E.g. "12345" takes the id path and "ab12" takes the keyword path.
			if (isNumeric(searchText)) {
				// parseInt throws for digit strings beyond the int range, e.g. "99999999999"
				// exceeds 2147483647. The catch covers the whole block, so such input, or a
				// failure while hiding the keyboard, ends in the toast and skips the search.
				try {
					searchUserId = Integer.parseInt(searchEditText.getText().toString());;
					InputMethodManager imm = (InputMethodManager) (searchEditText
							.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE));
					imm.hideSoftInputFromWindow(AddFriendActivity.this
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					searchById();
				} catch (Exception e) {
					e.printStackTrace();
					showToastAlert(R.string.please_input_right_num);
				}
			} else {
				// The keyword is stored before the search reads it from the field.
				this.searchKeyword = searchText;
				InputMethodManager imm = (InputMethodManager) (searchEditText
						.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE));
				imm.hideSoftInputFromWindow(AddFriendActivity.this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				searchByKeyword();
			}
		} else {
			showToastAlert(R.string.please_input_num);
		}
	}

	private boolean isNumeric(String str) {
		// matches() needs the whole string to be digits; the pattern also accepts "", which
		// performSearch rules out beforehand.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends the id as a decimal string to SettingApi, and BindPhoneCheckCallback receives the
	 * reply.
	 */
	void requestUserInfo(int uid) {
		showMiddleProgressBar(getString(R.string.address_book_addFriend));
		SettingApi.getInstance().searchMobile(
				"" + uid, new BindPhoneCheckCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityInfoManager.getInstance().removeActivity(this);
	}


}
