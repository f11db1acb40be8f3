/*
 * Resets ContestRankActivity's selectButton to unselected whenever the class popup is dismissed,
 * so the button state follows the popup.
 */
package com.caldario.xixin.modules.contest.ui;

import android.widget.PopupWindow;

class DropdownDismissListener implements PopupWindow.OnDismissListener {
	final RankDropdownClickListener parent;

	DropdownDismissListener(RankDropdownClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		parent.activity.selectButton.setSelected(false);// 恢复为下箭头状态
	}
}
