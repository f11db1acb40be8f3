/*
 * Album option of the publish screen's picture menu: closes the menu, then opens the album picker
 * titled with friend_circle.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

import java.util.ArrayList;

class PublicAlbumClickListener implements View.OnClickListener {
	
	final FCPublicActivity activity;

	PublicAlbumClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPicMenu();
		ArrayList<String> pics = new ArrayList<String>();
		// When appending, the activity's current picPaths list is passed so that the picker
		// receives the pictures already chosen. Otherwise an empty list is passed.
		if (activity.appendPictures) {
			pics = activity.picPaths;
		}
		ActivityJumper.jumpToAlbum(activity, 2, R.string.friend_circle, pics);
	}
}
