/*
 * Screen for joining a class by invite code. preCreate turns the launch intent's path type into
 * the role to request. initEvent puts an InviteCodeClickListener on the confirm button. joinClass
 * sends the code, upper-cased and URL-encoded, with that role through RelationDao and passes a
 * JoinClassCallback.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.BaseActivity;

import java.net.URLEncoder;

public class IntoClassActivity extends BaseActivity
{
	TextView inviteIdView;
	/**
	 * Package-private and never assigned in this class; joinClass calls toUpperCase on it, so it
	 * must hold the typed code before that call.
	 */
	String inviteId;
	private int inviteType, role;
	
	@Override
	protected int setView()
	{
		return R.layout.activity_invite_into_class;
	}

	@Override
	protected void findViews()
	{
		inviteIdView = (TextView) findViewById(R.id.tv_input_inviteId);
	}

	@Override
	protected void preCreate()
	{
	    // startIntoClass's type (path-type key) 1 gives role 4, the role joinClass sends. Type 2,
	    // any other value, and a missing extra (read as 0) all give role 1.
	    int type = getIntent().getIntExtra("INTENT_FLAG_PATH_TYPE", 0);
	    if(type == 1){
	        role = 4;
	    } else if (type == 2) {
            role = 1;
        } else {
            role = 1;
        }
	}

	@Override
	protected void initEvent()
	{
		setRightBtnText(R.string.confirm);
		setRightBtnListener(new InviteCodeClickListener(this));
	}

	final void joinClass() {
	    // Upper-casing comes before encoding, so a typed "ab12" is sent as "AB12". The encoder
	    // escapes characters such as '&' or spaces so the code travels as a single parameter
	    // value.
	    String params = URLEncoder.encode(inviteId.toUpperCase());
	    RelationDao.getInstance().requestJoinByCode(params , role,  new JoinClassCallback(this));
	}

	@Override
	protected void init()
	{
		setTitleText(R.string.addinto_class);
	}

	@Override
	protected void loadData()
	{
	}

}
