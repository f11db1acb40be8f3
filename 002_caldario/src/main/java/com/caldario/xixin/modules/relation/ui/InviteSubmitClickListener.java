/*
 * Checks the id typed into inviteIdEdit and, when it is a number other than the logged-in user's,
 * looks that user up; the reply goes to InviteUserInfoCallback, which reads the activity through
 * this listener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class InviteSubmitClickListener extends RepeatSafeClickListener{
	
	final  InvitationActivity activity;
	
	InviteSubmitClickListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
        if (null != activity.inviteIdEdit.getText()) {
            String userIdStr = activity.inviteIdEdit.getText().toString().trim();
            if (!"".equals(userIdStr)) {
                try {
                    // The parsed value is stored in successCount before the self check, so a
                    // refused self id still leaves it set; input such as "12a" or a number beyond
                    // int range throws and shows the input-error toast.
                    activity.successCount = Integer.parseInt(activity.inviteIdEdit.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    Logger.debug("ljp", "InvitationActivity NumberFormatException");
                    ToastUtil.makeText(activity, R.string.invitation_input_error, Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The logged-in id is read with 0 as its default, so an entry of 0 matches when no
                // id is stored.
                int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
                if (activity.successCount == userId) {
                    ToastUtil.makeText(activity, R.string.invate_error_self, Toast.LENGTH_SHORT, true).show();
                } else {
                    activity.showMiddleProgressBar(activity.getString(R.string.invitation_title));
                    LoginManager.getInstance().loadUserRelations(
                            activity.successCount, new InviteUserInfoCallback(this));
                }
            } else {
                ToastUtil.makeText(activity, R.string.invitation_input_error, Toast.LENGTH_SHORT, true).show();
            }
        } else {
            ToastUtil.makeText(activity, R.string.invitation_input_error, Toast.LENGTH_SHORT, true).show();
        }
	}
}
