/*
 * Single button on the phone screen. It unbinds the stored number when one is bound and submits a
 * new binding otherwise; a null or empty boundPhone counts as unbound.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class BindingPhoneClickListener extends RepeatSafeClickListener
{
	final BindingPhoneNumberActivity activity;

	BindingPhoneClickListener(BindingPhoneNumberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		if (activity.boundPhone != null && !"".equals(activity.boundPhone))
		{
			activity.submitUnbinding(activity.boundPhone);
		}
		else
		{
			activity.submitBinding();
		}
	}
}
