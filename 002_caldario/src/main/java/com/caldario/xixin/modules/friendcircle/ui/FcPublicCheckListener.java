/*
 * Keeps the share checkbox's selected state equal to its checked state. The choice is saved as the
 * boolean preference "FCCheckBoxState", so it lasts beyond this screen.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;

class FcPublicCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        activity.shareCheckBox.setSelected(isChecked);
        StorageUtils.setBooleanPref("FCCheckBoxState", isChecked);
    }

	FcPublicCheckListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
