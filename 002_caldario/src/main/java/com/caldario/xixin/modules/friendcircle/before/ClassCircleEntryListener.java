/*
 * On click, opens RelationNavigator's detail page for the author of activity.shuoShuo, passing the
 * class_circle string resource and that post's uid; the post is read at click time, not when the
 * listener is built.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ClassCircleEntryListener extends RepeatSafeClickListener {

	final ShuoShuoCommentActivity activity;

	ClassCircleEntryListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		RelationNavigator.startDetailInfo(activity,
				R.string.class_circle, activity.shuoShuo.getUid());
	}

}
