/*
 * Screen for inviting a phone contact by SMS. init takes the UserInfo passed as the intent's
 * object extra and fills the name, number and description texts from it. The send button gets an
 * InviteAddressSmsClickListener. sendSms opens an SMS composer with the recipient and text filled
 * in.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.BaseActivity;

public class InviteAddressFriendActivity extends BaseActivity {
	private TextView nameView, numberView, descView;
	private Button sendButton;
	UserInfo friend;

	@Override
	protected int setView() {
		return R.layout.activity_invite_address_friend;
	}

	@Override
	protected void findViews() {
		nameView = (TextView) findViewById(R.id.invite_address_friend_name_tx);
		numberView = (TextView) findViewById(R.id.invite_address_friend_number_tx);
		descView = (TextView) findViewById(R.id.invite_address_friend_desc_tx);
		sendButton = (Button) findViewById(R.id.invite_send_btn);
	}

	@Override
	protected void initEvent() {
		sendButton.setOnClickListener(new InviteAddressSmsClickListener(this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.invite_address_friend);
		// friend is used right away, so the starting intent must carry a UserInfo under
		// INTENT_FLAG_OBJ.
		friend = (UserInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		nameView.setText(friend.getUserName());
		numberView.setText(getString(R.string.invite_friend_number, friend.getMobile()));
		descView.setText(getString(R.string.invite_friend_desc, friend.getUserName()));
	}

	@Override
	protected void loadData() {
	}

	/**
	 * ACTION_SENDTO with an smsto: URI addresses the message to phone, and the sms_body extra
	 * prefills its text. The activity is started from the context passed in, not necessarily this
	 * one.
	 */
	final void sendSms(final Context context, String phone, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		intent.setData(Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}
}
