/*
 * Handles the group-update response. Success toasts, posts an UpdateMoreDetailGroup event on the
 * default EventBus and closes the screen. Failure toasts an error and closes the screen as well.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;

class CreateGroupTableUpdateCallback extends ResultCallback {

	final CreateGroupTableActivity activity;

	CreateGroupTableUpdateCallback(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object model) {
		ToastUtil.makeText(this.activity, "修改成功", 1, true).show();
		// 更新简介
		RelationEventFactory.UpdateMoreDetailGroup group = new RelationEventFactory.UpdateMoreDetailGroup();
		// The name and description come from the trimmed edit fields, not from the server
		// response, so subscribers get what was typed.
		group.setmGroupName(activity.groupNameEdit.getText().toString().trim());
		group.setmGroupDesc(activity.groupDescEdit.getText().toString().trim());
		de.greenrobot.event.EventBus.getDefault().post(group);
		this.activity.finish();
	}

	@Override
	public void failed(int errorcode, Object error) {
		this.activity.showToastError("修改失败");
		this.activity.finish();
	}
	
}
