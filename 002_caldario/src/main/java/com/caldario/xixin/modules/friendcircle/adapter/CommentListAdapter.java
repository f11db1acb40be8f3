package com.caldario.xixin.modules.friendcircle.adapter;

import android.widget.ListView;

import com.caldario.xixin.modules.friendcircle.comment.CommentDetailsAdapter;
import com.caldario.xixin.modules.friendcircle.ui.CommentDetailsActivity;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.LinkedList;

/**
 * The rows of CommentDetailsActivity: the post, its praises and its comments, as
 * CommentDetailsAdapter builds them.
 */
public class CommentListAdapter extends CommentDetailsAdapter {

	public CommentListAdapter(CommentDetailsActivity activity, LinkedList<FriendGroupMsg> list) {
		super(activity, list);
	}

	/** Rebuilds the rows from the post's praise and comment data. */
	public void updateData() {
		refreshPraiseAndComments();
	}

	@Override
	protected ListView getListView2() {
		return ((CommentDetailsActivity) activity).getListView();
	}
}
