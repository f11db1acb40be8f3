/*
 * Handles taps on the compose screen's picture grid. The slot after the last picture opens the
 * add-picture action sheet. Any other slot opens the image viewer on all selected pictures,
 * starting at the tapped one.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final WriteShuoShuoActivity activity;

	ImageGridItemClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {

		if (activity.isCompressing()) {
			return;
		}

		// Position equal to the count is the extra slot. For example, with 3 pictures, position 3
		// adds a picture and positions 0 to 2 open the viewer.
		if (pos == activity.selectedPictures.size()) {
			activity.appendPictures = true;
			activity.hideSoftInput(activity.contentEdit);
			// The 300 ms delay gives the keyboard time to hide before ShowPanelRunnable shows the
			// action sheet.
			new Handler().postDelayed(new ShowPanelRunnable(this), 300);
		} else {
			activity.appendPictures = false;
			// The list is copied into an array because the viewer takes a String[].
			String[] files = new String[activity.selectedPictures.size()];
			for (int i = 0; i < activity.selectedPictures.size(); i++) {
				files[i] = activity.selectedPictures.get(i);
			}
			ActivityJumper.jumpToScanImage(activity, R.string.go_back, files,
					pos, 1, 1, 4);
		}
	}

}
