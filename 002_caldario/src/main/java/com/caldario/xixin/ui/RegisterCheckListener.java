/*
 * Enables RegisterUserActivity's register button (R.id.register_reg) while the watched checkbox is
 * checked and disables it when unchecked. The button is looked up by id on every change, so the
 * activity's layout must contain that id.
 */
package com.caldario.xixin.ui;

import android.widget.CompoundButton;

import com.caldario.tp.mobile.R;

class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final RegisterUserActivity activity;
	RegisterCheckListener(RegisterUserActivity activity)
	{
		this.activity=activity;
	}
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            activity.findViewById(R.id.register_reg).setEnabled(true);
        }
        else
        {
            activity.findViewById(R.id.register_reg).setEnabled(false);
        }
    }
}
