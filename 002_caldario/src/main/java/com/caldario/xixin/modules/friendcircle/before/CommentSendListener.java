/*
 * Handles text sent from the comment widget of ShuoShuoCommentActivity, choosing what to do by the
 * activity's type field. Type 1 posts the text through PublishManager as a comment on the current
 * post, and the activity's commentCallback receives the outcome. Type 0 wraps the text in a new
 * ShuoShuo, returns it to the calling screen as a serialized result extra and finishes the
 * activity. Any other type sends nothing.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.widget.OnContentSendListener;

class CommentSendListener implements OnContentSendListener {
	final ShuoShuoCommentActivity activity;

	CommentSendListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSend(String content) {
		if (activity.type == 1) {
			PublishManager.getInstance().addComment(content, activity.shuoShuo.getId(),
					activity.commentCallback);
		} else if (activity.type == 0) {
			ShuoShuo shuoshuo = activity.buildShuoShuo(content);
			shuoshuo.setType(2);
			shuoshuo.setContentType(1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("new_shuoshuo", shuoshuo);
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		// The keyboard is hidden for every request type; the widget clears its own input.
		activity.hideSoftInput(activity.commentWidget);

	}

}
