/*
 * Copies the share check box's checked state into its selected state and saves the same value as
 * the boolean preference "CCCheckBoxState".
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;

class CheckBoxStateListener implements CompoundButton.OnCheckedChangeListener {

	final WriteShuoShuoActivity activity;

	CheckBoxStateListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean state) {
		activity.shareCheckBox.setSelected(state);
		StorageUtils.setBooleanPref("CCCheckBoxState", state);
	}

}
