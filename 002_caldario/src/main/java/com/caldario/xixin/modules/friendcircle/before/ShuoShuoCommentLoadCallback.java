/*
 * Receives the result of loading a post's comment list and feeds it into ShuoShuoCommentActivity's
 * list view, backing list and adapter. On success each item gets the current user's info, then the
 * batch is either appended (loadMore) or replaces the list, and load-more is switched by the batch
 * size. On failure the progress bar is hidden, a toast is shown and the list is marked as failed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;

import java.util.List;

class ShuoShuoCommentLoadCallback extends ResultCallback {

	final ShuoShuoCommentActivity activity;

	ShuoShuoCommentLoadCallback(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object obj) {
		activity.listView.setRefreshEnabled(true);
		List<ShuoShuo> list = (List<ShuoShuo>) obj;
		if (null != list && list.size() > 0) {
			MsgHelper.bindUserInfo(list, activity.getUserInfo());
			System.out.println(list.size() + "=====================");
			// Each item goes through mergeUserInfo before it is added to the list.
			for (int i = 0, size = list.size(); i < size; i++) {
				ShuoShuo shuo = list.get(i);
				activity.mergeUserInfo(shuo);
			}
			if (activity.loadMore) {
				activity.shuoShuos.addAll(list);
				activity.listView.stopLoadMore();
			} else {
				activity.shuoShuos.clear();
				activity.shuoShuos.addAll(list);
				activity.listView.stopRefresh();
			}
			activity.adapter.notifyDataSetChanged();
			// Only a batch of exactly 15 items keeps load-more on: 15 items enables it, while 14
			// or 16 disables it.
			if (list.size() == 15) {
				activity.listView.setLoadMoreEnabled(true);
			} else {
				activity.listView.setLoadMoreEnabled(false);
			}
		} else {
			// A null or empty result turns off load-more and stops the refresh indicator, whether
			// the request was a refresh or a load-more.
			activity.listView.setLoadMoreEnabled(false);
			activity.listView.stopRefresh();
		}
		activity.hideMiddleProgressBar();
	}

	@Override
	public void failed(int errorCode, Object resultCode) {
		activity.hideMiddleProgressBar();
		ToastUtil.makeText(activity, R.string.loading_failed, Toast.LENGTH_LONG,
				true).setIconType(0).show();
		activity.listView.setLoadFailed(true);
		activity.listView.stopRefresh();
	}
}
