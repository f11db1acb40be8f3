/*
 * Handler for the five radius icons. It needs a chosen center, clears the highlight from all five
 * icons, highlights the tapped one, sets the radius from the activity's options or opens the
 * custom radius popup, then redraws the marker and moves the map.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RadiusClickListener extends RepeatSafeClickListener {
    final ParentingGpsSafeSpaceActivity activity;

    RadiusClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        // Without a center there is nothing to draw around, so the tap only shows an error and
        // changes no icon.
        if (activity.centerLatLng == null) {
            activity.showToastError(R.string.start_position);
            return;
        }
        activity.radiusIcon1.setBackgroundResource(0);
        activity.radiusIcon2.setBackgroundResource(0);
        activity.radiusIcon3.setBackgroundResource(0);
        activity.radiusIcon4.setBackgroundResource(0);
        activity.radiusIcon5.setBackgroundResource(0);
        activity.radiusIcon1.setImageResource(R.drawable.thumb_save_src);
        activity.radiusIcon2.setImageResource(R.drawable.thumb_save_src);
        activity.radiusIcon3.setImageResource(R.drawable.thumb_save_src);
        activity.radiusIcon4.setImageResource(R.drawable.thumb_save_src);
        activity.radiusIcon5.setImageResource(R.drawable.thumb_save_src);
        // The tapped view is cast directly, so this listener must only be attached to ImageViews.
        ImageView iconView = (ImageView) view;
        iconView.setBackgroundResource(R.drawable.thumb_save);
        iconView.setImageResource(R.color.transparent);

        // Icons 1 to 4 map to option indexes 0 to 3; icon 5 leaves the radius unchanged here and
        // opens the popup, so the marker below is redrawn with the previous radius.
        if (view.getId() == R.id.iv_radiu1) {
            activity.radius = activity.radiusOptions[0];
        } else if (view.getId() == R.id.iv_radiu2) {
            activity.radius = activity.radiusOptions[1];
        } else if (view.getId() == R.id.iv_radiu3) {
            activity.radius = activity.radiusOptions[2];
        } else if (view.getId() == R.id.iv_radiu4) {
            activity.radius = activity.radiusOptions[3];
        } else if (view.getId() == R.id.iv_radiu5) {
            activity.showRadiusPopup();
        }
        activity.radiusText.setText("自定义");
        activity.mapView.showAccuracyStartMarker(activity, activity.radius, activity.centerLatLng);
        activity.mapView.moveToLatLng(activity.centerLatLng, false);
    }
}
