/*
 * Task listener that hides the model's middle progress bar when the assign task ends, adding a
 * success toast only when it succeeds.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkActions;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class AssignHomeWorkCallback implements TaskListener
{
	final AbsAssignHomeWorkModel model;

	AssignHomeWorkCallback(AbsAssignHomeWorkModel model)
	{
		this.model = model;
	}

	@Override
	public void onSuccess(String key)
	{
		model.hideMiddleProgressBar();
		model.showToastAlert(R.string.assign_homework_succ);
	}

	@Override
	public void onFailure(String key)
	{
		model.hideMiddleProgressBar();
	}

	@Override
	public String getKey()
	{
		// Returns the shared key constant that ties this listener to one task in the task manager.
		return AssignWorkActions.assignEpaperKey;
	}
}
