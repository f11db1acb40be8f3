/*
 * Opens a tapped post. A picture post whose row holds a multi-picture view goes to picture detail,
 * and every other post goes to comment detail.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;

class PersonalItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long event) {
		try {
			// Header rows shift positions; with one header, index 1 maps to msgs[0], while index 0
			// gives -1 and is ignored.
			int pos = index - activity.listView.getHeaderViewsCount();
			if (pos >= 0 && pos < activity.msgs.size()) {
				FriendGroupMsg msg = activity.msgs.get(pos);
				Resource rs = msg.getResource();
				// A post goes to picture detail only when it has a resource of type 1 and the row
				// contains a multy_pic view. If either is missing, it falls through to comment
				// detail.
				if (rs != null && rs.getType() == 1) {
					MultyPicView multiView = (MultyPicView) view
							.findViewById(R.id.multy_pic);
					if (multiView != null) {
						activity.jumpToPicDetail(activity, multiView, msg);
						return;
					}
				}
				FriendCircleJumpManager.jumpToCommentDetail(activity,
						R.string.go_back, msg, null);
			}
		} catch (Exception ex) {
			// Any exception is printed, and no navigation happens.
			ex.printStackTrace();
		}
	}

	PersonalItemClickListener(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;

}
