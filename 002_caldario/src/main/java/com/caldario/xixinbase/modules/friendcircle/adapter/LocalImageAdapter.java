/*
 * Grid adapter for the images of one folder. Each item name is joined to folderPath to form the
 * full path, which is loaded into the cell and checked against the shared selectedPaths list to
 * show the check mark and dark overlay. Clicks go to an ImageItemClickListener that edits that
 * same list.
 */
package com.caldario.xixinbase.modules.friendcircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.modules.friendcircle.photo.CommonAdapter;
import com.caldario.xixinbase.modules.friendcircle.photo.ViewHolder;
import com.caldario.xixinbase.widget.SpringCheckBox;

import java.util.List;

public class LocalImageAdapter extends CommonAdapter<String> {
	public List<String> selectedPaths;

	private String folderPath;

	public LocalImageAdapter(Context context, List<String> mDatas, List<String> selectedPaths, int itemLayoutId,
			String folderPath) {
		super(context, mDatas, itemLayoutId);
		this.folderPath = folderPath;
		this.selectedPaths = selectedPaths;

		// Cells default to a third of the screen width, set through a class-level call on
		// ViewHolder.
		ViewHolder.setDefaultSize(DeviceUtils.getScreenWidth() / 3);
	}

	@Override
	public void convert(ViewHolder helper, String item) {
		final String path = folderPath + "/" + item;
		// The placeholder is set before the real path so a recycled cell does not keep showing the
		// previous item's picture.
		helper.setImageResource(ViewIds.iv_item_image, DrawableRes.pictures_no);
		helper.setImageUrl(ViewIds.iv_item_image, path);

		final ImageView imageView = (ImageView) helper.getView(ViewIds.iv_item_image);
		final SpringCheckBox checkBox = (SpringCheckBox) helper.getView(ViewIds.iv_item_select);
		// The overlay is cleared before the selection check because a recycled cell may still
		// carry it from a selected item.
		imageView.setColorFilter(null);

		// A new listener is made on each bind so that it captures this cell's path, checkbox and
		// image.
		imageView.setOnClickListener(new ImageItemClickListener(this, path, checkBox, imageView));
		if (selectedPaths.contains(path)) {
			checkBox.setChecked(true);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		} else {
			checkBox.setChecked(false);
		}

	}
}
