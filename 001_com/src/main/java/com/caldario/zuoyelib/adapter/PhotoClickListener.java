/*
 * Click handler for one grid cell in the photo picker. It adds or removes the cell's full path in
 * the adapter's shared selectedPaths list and sets the check icon and dark overlay to match. It
 * then has the hosting SelectPhotoActivity refresh its complete button.
 */
package com.caldario.zuoyelib.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ui.SelectPhotoActivity;

/**
 * 图片点击事件
 */
class PhotoClickListener implements View.OnClickListener {
    final PhotoSelectAdapter adapter;

    final ImageView imageView;
    final String path;
    final ImageView selectView;

    PhotoClickListener(PhotoSelectAdapter adapter, String path, ImageView selectView, ImageView imageView) {
        this.adapter = adapter;
        this.path = path;
        this.imageView = imageView;
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
        // Tapping a selected path removes it and clears the tint. The refresh call at the end runs
        // on every tap, including blocked ones, and adapter.context must be a SelectPhotoActivity
        // for its cast to work.
        if (adapter.selectedPaths.contains(path)) {
            adapter.selectedPaths.remove(path);
            selectView.setImageResource(DrawableRes.picture_unselected);
            imageView.setColorFilter(null);
        } else {
            // Selection is capped at nine: with nine paths already chosen, tapping a tenth only
            // shows a toast and changes nothing.
            if (adapter.selectedPaths.size() >= 9) {
                CustomToast.buildToast(
                        adapter.context, adapter.context.getString(
                                StringResources.toast_mostly_pictures), Toast.LENGTH_LONG, true)
                        .show();
            } else {
                adapter.selectedPaths.add(path);
                selectView.setImageResource(DrawableRes.pictures_selected);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

        ((SelectPhotoActivity) adapter.context).updateCompleteButton();
    }
}
