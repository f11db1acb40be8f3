/*
 * Receives the outcome of posting a comment on a post. Success either updates the open comment
 * screen in place or finishes it, depending on the activity's type. Failure only shows a
 * comment_fail toast and leaves the screen as it was.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.holder.ShuoShuoAdapter;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ShuoShuoCommentCallback extends ResultCallback {
    ShuoShuoCommentActivity activity;

    ShuoShuoCommentCallback(ShuoShuoCommentActivity activity) {
        this.activity = activity;
    }

    public void success(Object object) {
        // With type 1 the screen stays open: the new comment goes to the top of the list and
        // the result is set without finishing.
        if (this.activity.type == 1) {
            this.activity.commentWidget.hidePanel();
            ShuoShuo comment = (ShuoShuo) object;
            // The comment is merged with user info before it is inserted at index 0 and the
            // adapter is notified.
            this.activity.mergeUserInfo(comment);
            this.activity.shuoShuos.add(0, comment);
            this.activity.adapter.notifyDataSetChanged();
            // The count is raised and written into the post before bindOriginal redraws the header
            // from that post, so the header shows the new value; for example 4 comments become 5.
            this.activity.commentCount++;
            this.activity.shuoShuo.setmCount(this.activity.commentCount);
            ShuoShuoAdapter.bindOriginal(this.activity, this.activity.shuoShuo, this.activity.headerHolder);
            // The result carries the updated post twice, as the INTENT_FLAG_OBJ extra and as a
            // Serializable under choosed_shuoshuo in the bundle, together with the new count and
            // the list position.
            Intent intent = new Intent();
            intent.putExtra("INTENT_FLAG_OBJ", this.activity.shuoShuo);
            intent.putExtra("INTENT_FLAG_COUNT", this.activity.commentCount);
            intent.putExtra("INTENT_FLAG_LIST_INT", this.activity.listPosition);
            Bundle bundle = new Bundle();
            bundle.putSerializable("choosed_shuoshuo", this.activity.shuoShuo);
            intent.putExtras(bundle);
            // The result is set without finish, so it is only delivered when the screen is later
            // closed; a further comment replaces it with a newer one.
            this.activity.setResult(Activity.RESULT_OK, intent);
            return;
        }
        // Any other type returns RESULT_OK and closes the screen.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public void failed(int code, Object object) {
        ToastUtil.makeText(this.activity, R.string.comment_fail, Toast.LENGTH_SHORT, true).setIconType(0).show();
    }
}
