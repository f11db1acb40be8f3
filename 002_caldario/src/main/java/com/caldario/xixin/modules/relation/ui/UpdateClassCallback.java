/*
 * Handles the answer to the class update sent by EditClassNameClickListener, reaching
 * EditClassNameActivity through it. Success shows a toast, posts an UpdateMoreDetailClass event on
 * the default EventBus with the class id and the trimmed name and description, then closes the
 * screen.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;

class UpdateClassCallback extends ResultCallback
{
    UpdateClassCallback(EditClassNameClickListener cll)
    {
        this.clickListener = cll;
    }

    final EditClassNameClickListener clickListener;

    @Override
    public void success(Object obj)
    {
        clickListener.activity.showToastSuccess(R.string.update_successfully);
        // The event carries the values from the edit fields rather than from the server reply, so
        // subscribers get what was typed.
        RelationEventFactory.UpdateMoreDetailClass groupInfoEvent = new RelationEventFactory.UpdateMoreDetailClass();
        groupInfoEvent.setMclassId(clickListener.activity.groupInfo.getClassId().intValue());
        groupInfoEvent.setClassName(clickListener.activity.classNameEdit.getText().toString().trim());
        groupInfoEvent.setmClassDesc(clickListener.activity.classDescEdit.getText().toString().trim());
        de.greenrobot.event.EventBus.getDefault().post(groupInfoEvent);
        clickListener.activity.hideMiddleProgressBar();
        // Success and failure alike finish the screen; only success posts the event.
        clickListener.activity.finish();
    }

    @Override
    public void failed(int errCode, Object obj)
    {
        // A failure logs the code, says the edit failed and closes the screen.
        Logger.debug("debug", "errCode:" + errCode);
        clickListener.activity.showToastError("修改失败");
        clickListener.activity.hideMiddleProgressBar();
        clickListener.activity.finish();
    }
}
