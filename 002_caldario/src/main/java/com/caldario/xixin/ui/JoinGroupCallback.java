/*
 * Reports the outcome of a join-class request made from CaptureActivityImp. On success with a
 * non-empty result it shows a toast naming the role joined, opens the class list and closes the
 * activity. On failure it shows the server's message, or a default network notice, and also
 * closes. The progress bar is hidden first in both callbacks.
 */
package com.caldario.xixin.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class JoinGroupCallback extends ResultCallback
{
    final int identity;
    final CaptureActivityImp activity;
    
    JoinGroupCallback(CaptureActivityImp activity,int identity)
    {
        this.activity=activity;
        this.identity=identity;
    }
    @Override
    public void success(Object result)
    {
        activity.hideMiddleProgressBar();
        // A null result, or one whose text is empty, only hides the progress bar: no toast, no
        // navigation, and the activity stays open.
        if (result!=null&&!"".equals(result.toString()))
        {
            // The cast requires a non-empty result to be a GroupInfo; any other type throws
            // ClassCastException here.
            GroupInfo group = (GroupInfo)result;
            String className = group.getClassName();
            String identityIntro = "";
            
            // Identity 4 picks the parent label and 1 the student label. Any other value leaves
            // identityIntro empty, so the toast drops the role clause.
            if (identity == 4)
            { //家长
                identityIntro = activity.getString(R.string.parent);
            } else if (identity == 1)
            { //学生
                identityIntro = activity.getString(R.string.student);
            }
            
            String msg = "成功加入班级" + (TextUtils.isEmpty(identityIntro) ? "" : "成为" + identityIntro + "身份");
            ToastUtil.makeText(activity, msg, Toast.LENGTH_SHORT, true).show();
            
            RelationNavigator.startClassList(activity, R.string.interactive, 4, 0, 2);
            
            activity.finish();
        }
    }
    @Override
    public void failed(int errorCode, Object errorMsg)
    {
        activity.hideMiddleProgressBar();
        // A null or empty errorMsg falls back to the fixed retry notice; anything else is shown
        // through its toString().
        if (errorMsg == null || "".equals(errorMsg.toString()))
            ToastUtil.makeText(activity, "网络不稳定，请重新加入班级！", Toast.LENGTH_SHORT, true).show();
        else
            ToastUtil.makeText(activity, errorMsg.toString(), Toast.LENGTH_SHORT, true).show();
        activity.finish();
    }
}
