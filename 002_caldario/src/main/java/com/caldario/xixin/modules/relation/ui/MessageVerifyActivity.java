/*
 * Screen where the user writes a verification message for a request to another user, with the mode
 * chosen by the intent's type. init reads the type and target id, loads the role list's slide
 * animations and shows or hides the friend and family sections. loadData puts a default message in
 * the editor, builds a value-to-name map of all family roles from resources, and asks RelationDao
 * for the family roles that fit both users' sexes. Three package-visible senders cover friend,
 * family and group requests; each shows a progress bar and passes its own callback. Back closes an
 * open role list before it leaves the screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageVerifyActivity extends BaseActivity {
	TextView chosenRoleView;
	EditText messageEdit;
	ImageView friendCheckIcon, deleteIcon;
	/**
	 * 0 means no family role chosen; sendFamilyVerify only shows a toast while it is 0.
	 */
	int selectedRole = 0;
	int requestType;
	UserInfo targetUser;
	String defaultMessage;
	/**
	 * Set false for type 3 and true for type 1; types 7 and 5 keep the initial true.
	 */
	boolean friendMode = true;
	View familyLayout;
	private Animation menuOutAnim, menuInAnim;
	private RelativeLayout friendLayout, familyRoleLayout;
	ListView roleList;
	String[] roleNames;
	private String[] familyRoleNames = null;
	private int[] familyRoleValues = null;
	/**
	 * Filled in loadData from two parallel resource arrays, so the value at index i maps to the
	 * name at index i; if a value repeats, the later name wins.
	 */
	Map<Integer, String> roleNameMap = new HashMap<Integer, String>();
	List<Integer> roleValueList;
	/**
	 * This instance becomes the right-button (send) listener in init.
	 */
	private RepeatSafeClickListener sendListener = new MessageVerifyNextClickListener(this);
	private long targetId;
	private TextView descView;

	/**
	 * One instance serves the friend row, the family-role row and the delete icon.
	 */
	private View.OnTouchListener touchListener = new MessageVerifyTabTouchListener(this);

	@Override
	protected int setView() {
		return R.layout.activity_msg_verify;
	}

	@Override
	protected void findViews() {
		messageEdit = (EditText) findViewById(R.id.msgVerify_msg_et);
		deleteIcon = (ImageView) findViewById(R.id.msgVerify_msg_del_iv);
		chosenRoleView = (TextView) findViewById(R.id.msgVerify_choosedFamilyRole_tv);
		friendCheckIcon = (ImageView) findViewById(R.id.msgVerify_checkFriend_iv);
		familyLayout = findViewById(R.id.msgVerify_checkFamily_ll);
		roleList = (ListView) findViewById(R.id.msgVerify_chooseRole_lv);

		friendLayout = (RelativeLayout) findViewById(R.id.msgVerify_checkFriend_rl);
		familyRoleLayout = (RelativeLayout) findViewById(R.id.msgVerify_checkFamily_rl);

		descView = (TextView) findViewById(R.id.msg_verify_desc_tx);

	}

	@Override
	protected void initEvent() {
		friendLayout.setOnTouchListener(touchListener);
		familyRoleLayout.setOnTouchListener(touchListener);
		deleteIcon.setOnTouchListener(touchListener);
		messageEdit.addTextChangedListener(new MessageVerifyTextWatcher(this));
		roleList.setOnItemClickListener(new MessageVerifyItemClickListener(this));
	}

	/**
	 * 隐藏角色列表
	 */
	final void hideRoleList() {
		// There is no visibility check here, unlike showRoleList, so each call restarts the out
		// animation before the list is set to GONE.
		roleList.clearAnimation();
		roleList.setAnimation(menuOutAnim);
		menuOutAnim.start();
		roleList.setVisibility(View.GONE);
	}

	/**
	 * 显示角色列表
	 */
	final void showRoleList() {
		// The guard keeps an open list from replaying the slide-in.
		if (roleList.getVisibility() != View.VISIBLE) {
			roleList.clearAnimation();
			roleList.setAnimation(menuInAnim);
			menuInAnim.start();
			roleList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void init() {
		setTitleText(R.string.verifyMsg_title);
		setRightBtnText(R.string.send);
		setRightBtnListener(sendListener);
		Intent intent = getIntent();
		// Both extras default to -1 when absent; type -1 matches no branch below, so the layout
		// keeps its inflated visibility.
		requestType = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		targetId = intent.getLongExtra("INTENT_FLAG_ID", -1);
		menuOutAnim = AnimationUtils.loadAnimation(this, R.anim.all_menu_out);
		menuInAnim = AnimationUtils.loadAnimation(this, R.anim.all_menu_in);
		// Type 3 is family mode: the role row is shown, the friend check is hidden, and the role
		// list opens at once, which is why menuInAnim is loaded just above.
		if (requestType == 3) {
			familyRoleLayout.setVisibility(View.VISIBLE);
			friendCheckIcon.setVisibility(View.GONE);
			familyLayout.setVisibility(View.VISIBLE);
			friendMode = false;
			showRoleList();
		} else if (requestType == 1) {
			friendLayout.setVisibility(View.VISIBLE);
			friendCheckIcon.setVisibility(View.VISIBLE);
			familyLayout.setVisibility(View.GONE);
			friendMode = true;
		} else if (requestType == 7) {
			friendLayout.setVisibility(View.VISIBLE);
			familyRoleLayout.setVisibility(View.VISIBLE);
		} else if (requestType == 5) {
			descView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadData() {
		String userName = getUserInfo().getUserName();
		defaultMessage = getString(R.string.verifyMsg_hint_msg) + userName;
		messageEdit.setText(defaultMessage);
		// Placing the cursor at the length of the default text lets typing continue after it.
		messageEdit.setSelection(defaultMessage.length());
		// targetUser is used a few lines below, so the intent must carry a UserInfo under
		// INTENT_FLAG_OBJ.
		targetUser = (UserInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		familyRoleNames = getResources().getStringArray(R.array.all_family_array);
		familyRoleValues = getResources().getIntArray(R.array.all_family_array_value);
		for (int i = 0; i < familyRoleNames.length; i++) {
			roleNameMap.put(familyRoleValues[i], familyRoleNames[i]);
		}
		// Both users' sexes pick the candidate family roles; MessageVerifyListCallback receives
		// the result.
		RelationDao.getInstance().getFamilyRolesBySex(getUserInfo().getSex(), targetUser.getSex(), new MessageVerifyListCallback(this));
	}

	/**
	 * Each name becomes a one-entry map under the key "name", which SimpleAdapter binds into
	 * choose_family_role_tv of an adapter_choose_family_role row. Rows keep the array order, so
	 * list position i shows roleNames[i].
	 */
	SimpleAdapter buildRoleAdapter(String[] roleNames) {
		List<Map<String, String>> dateList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < roleNames.length; i++) {
			Map<String, String> valuesMap = new HashMap<String, String>();
			valuesMap.put("name", roleNames[i]);
			dateList.add(valuesMap);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, dateList, R.layout.adapter_choose_family_role, new String[] { "name" }, new int[] { R.id.choose_family_role_tv });
		return simpleAdapter;
	}

	/**
	 * 发送好友请求
	 * 
	 * @param requsetMessage
	 *            请求信息
	 */
	final void sendFriendVerify(String requsetMessage) {
		showMiddleProgressBar(getString(R.string.verifyMsg_title));
		// The extra parameter is passed as null; MessageVerifyRequestCallback handles the reply.
		RelationDao.getInstance().requestApplyFriend(targetUser.getUserId(), requsetMessage, null, new MessageVerifyRequestCallback(this));
	}

	/**
	 * 发送邀请家人请求
	 * 
	 * @param requsetMessage
	 *            请求信息
	 */
	final void sendFamilyVerify(String requsetMessage) {
		// The check comes before the progress bar, so a missing role only shows a toast and no
		// request is sent.
		if (selectedRole == 0) {
			showToastAlert(R.string.please_select_family_role);
		} else {
			showMiddleProgressBar(getString(R.string.verifyMsg_title));
			// Sends the target's id, the chosen role and the message, with this activity as the
			// context; MessageVerifySendCallback handles the reply.
			RelationDao.getInstance().showUserDialog(MessageVerifyActivity.this, targetUser.getUserId(), selectedRole, requsetMessage, new MessageVerifySendCallback(this));
		}
	}

	/**
	 * 发送重新申请入班或者邀请好友入班
	 * 
	 * @param requsetMessage
	 *            请求信息
	 */
	final void sendGroupVerify(String requsetMessage) {
		showMiddleProgressBar(getString(R.string.verifyMsg_title));
		// Uses targetId from the intent, not targetUser; MessageVerifyRetryCallback handles the
		// reply.
		RelationDao.getInstance().showGroupAction(this, targetId, requsetMessage, new MessageVerifyRetryCallback(this));
	}

	/**
	 * 角色列表显示时，按返回键先隐藏列表
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the list was hidden by back, the key is consumed; otherwise it is passed on to super.
		if (roleList.getVisibility() == View.VISIBLE) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				hideRoleList();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back cannot dismiss this dialog; its only button is OK, wired to
	 * MessageVerifyDismissListener, and the message is drawn in black at size 16.
	 */
	final void showSexDialog() {
		CwDialog dialog = new CwDialog(this, false, false);
		dialog.setMessageText(getString(R.string.set_sex), 16, Color.BLACK);
		dialog.setOkButtonWithBackground(getString(R.string.confirm), new MessageVerifyDismissListener(this), true, getResources().getDrawable(R.drawable.dialog_floor_selector));
		dialog.setCancelable(false);
		dialog.show();
	}

}
