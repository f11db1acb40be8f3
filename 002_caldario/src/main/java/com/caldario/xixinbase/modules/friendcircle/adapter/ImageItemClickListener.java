/*
 * Toggles one photo's selection in the adapter's shared selectedPaths list. A selected path is
 * removed and its check mark and dark overlay cleared. An unselected path is added, with a checked
 * box, a spring animation and a translucent black filter, unless nine are already chosen, in which
 * case a toast is shown. Every click then notifies the adapter's context, which must be a
 * SelectPhotoActivity.
 */
package com.caldario.xixinbase.modules.friendcircle.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ui.SelectPhotoActivity;
import com.caldario.xixinbase.widget.SpringCheckBox;

class ImageItemClickListener implements View.OnClickListener {
	ImageItemClickListener(LocalImageAdapter imageAdapter, String path, SpringCheckBox checkBox, ImageView imageView) {
		super();
		this.imageAdapter = imageAdapter;
		this.path = path;
		this.checkBox = checkBox;
		this.imageView = imageView;
	}

	final LocalImageAdapter imageAdapter;

	final String path;

	final SpringCheckBox checkBox;

	final ImageView imageView;

	@Override
	public void onClick(View v) {

		if (imageAdapter.selectedPaths.contains(path)) {
			imageAdapter.selectedPaths.remove(path);
			this.checkBox.setChecked(false);
			this.imageView.setColorFilter(null);
		} else {
			int picNum = imageAdapter.selectedPaths.size();
			// The cap applies only to adding, and removals always go through, so this listener
			// never takes the list past 9.
			if (picNum >= 9) {
				ToastUtil.makeText(this.imageAdapter.context,
						this.imageAdapter.context.getString(StringIds.toast_mostly_pictures), Toast.LENGTH_LONG, true)
						.show();
			} else {
				imageAdapter.selectedPaths.add(path);
				this.checkBox.setChecked(true);
				this.checkBox.startSpring();
				this.imageView.setColorFilter(Color.parseColor("#77000000"));
			}
		}
		((SelectPhotoActivity) imageAdapter.context).onSelectionChanged();
	}
}
