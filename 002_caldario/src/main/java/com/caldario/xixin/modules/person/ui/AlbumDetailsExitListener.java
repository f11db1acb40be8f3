/*
 * Closes the album details screen when the empty-album dialog's button is pressed.
 */
package com.caldario.xixin.modules.person.ui;

import android.content.DialogInterface;

class AlbumDetailsExitListener implements DialogInterface.OnClickListener{
	final AlbumDetailsActivity activity;

	AlbumDetailsExitListener(AlbumDetailsActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
