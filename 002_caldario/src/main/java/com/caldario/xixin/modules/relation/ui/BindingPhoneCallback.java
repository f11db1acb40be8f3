/*
 * Handles the reply to a phone-binding submission. Success saves the number, shows a toast and
 * closes the screen; failure re-enables input and explains two known error types.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixinbase.callback.ResultCallback;

class BindingPhoneCallback extends ResultCallback
{
	final BindingPhoneNumberActivity activity;

	BindingPhoneCallback(BindingPhoneNumberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.hideMiddleProgressBar();
		MobileBindingChance.saveBindingPhone(activity.userId,
				activity.phoneNumber);// 保存绑定手机号
		activity.showToastSuccess(R.string.bingding_success);// 绑定成功
		// Only flagType 1 goes on to contact friends before finishing; any other value just
		// finishes.
		if (activity.flagType == 1)
		{
			RelationNavigator.startContactFriends(activity, R.string.address_book_addFriend);
		}
		activity.finish();
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		activity.phoneEditText.requestFocus();
		// Re-enabled so the user can submit again after a failure.
		activity.confirmButton.setEnabled(true);
		// Error types other than 4112 and 4113 show no toast. Only 4113 clears the typed number.
		if (errorType == 4112)
		{
			activity.showToastError(R.string.bingding_failed_phoned);// 提交绑定失败,此号码已绑定其他帐号
		}
		else if (errorType == 4113)
		{
			activity.showToastError(R.string.bingding_failed_binded_other_id);// 提交绑定失败,该帐号已绑定其他号码
			activity.phoneEditText.setText("");
		}
	}
}
