/*
 * Handles the result of a topic post request for the class-circle screen. On success it hides the
 * middle progress bar, stops the load-more spinner, puts the returned posts into the activity's
 * shared shuoShuos list, records the last post's create date as lastLoadTime and enables pull-load
 * only for a full batch. On failure it stops both list spinners and shows a toast.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import java.util.List;

class ClassCircleTopicLoadCallback extends ResultCallback {
    boolean reload;
    ClassCircleActivity activity;

    ClassCircleTopicLoadCallback(ClassCircleActivity activity, boolean reload) {
        this.activity = activity;
this.reload = reload;
    }

    public void success(Object object) {
        this.activity.hideMiddleProgressBar();
        this.activity.listView.stopLoadMore();
        List shuoShuoList = (List) object;
        if (shuoShuoList != null) {
            // With reload set the old posts are dropped first, so the result replaces the list;
            // otherwise it is appended as the next page.
            if (this.reload) {
                this.activity.shuoShuos.clear();
            }
            this.activity.shuoShuos.addAll(shuoShuoList);
            this.activity.adapter.notifyDataSetChanged();
            // The check is greater than one, so a batch of exactly one post resets lastLoadTime to
            // 0 just like an empty batch; two or more take the last post's create date.
            if (shuoShuoList.size() > 1) {
                this.activity.lastLoadTime = ((ShuoShuo) shuoShuoList.get(shuoShuoList.size() - 1)).getCreateDate();
            } else {
                this.activity.lastLoadTime = 0;
            }
            // A batch of 20 or more enables pull-load; a batch of, say, 12 turns it off.
            if (shuoShuoList.size() >= 20) {
                this.activity.listView.setPullLoadEnable(true);
                return;
            } else {
                this.activity.listView.setPullLoadEnable(false);
                return;
            }
        }
        // A null result adds nothing and disables pull-load.
        this.activity.listView.setPullLoadEnable(false);
    }

    public void failed(int code, Object object) {
        this.activity.hideMiddleProgressBar();
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        // Error code 1 shows the no_data message; every other code shows loading_failed.
        ToastUtil.makeText(this.activity, code == 1 ? R.string.no_data : R.string.loading_failed, Toast.LENGTH_SHORT, true).setIconType(0).show();
    }
}
