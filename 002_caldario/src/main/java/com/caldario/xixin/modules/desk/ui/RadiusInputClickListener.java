/*
 * Confirm handler for the custom radius popup: it parses the typed value as whole metres, shows it
 * as metres or kilometres, redraws the marker and closes the popup.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.caldario.tp.mobile.R;

import java.text.DecimalFormat;

class RadiusInputClickListener implements View.OnClickListener {
    final ParentingGpsSafeSpaceActivity activity;
    final EditText input;
    final PopupWindow popup;

    RadiusInputClickListener(ParentingGpsSafeSpaceActivity activity, EditText input, PopupWindow popup) {
        this.activity = activity;
        this.input = input;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        String radiusText = input.getText().toString().trim();
        if ("".equals(radiusText)) {
            activity.showToastError(R.string.body_error);
            return;
        }
        // Everything from the last dot on is cut off, so "1500.7" becomes "1500", while ".5"
        // becomes empty and fails parsing below.
        if (radiusText != null && radiusText.contains(".")) {
            radiusText = radiusText.substring(0, radiusText.lastIndexOf("."));
        }
        try {
            // The radius only changes when parsing succeeds; on failure an error shows and the
            // popup stays open.
            activity.radius = Integer.parseInt(radiusText);
        } catch (NumberFormatException e) {
            activity.showToastError(R.string.body_error);
            return;
        }

        // From 1000 up the value is shown in kilometres with one decimal, e.g. 2500 becomes
        // "2.5公里"; below that, 800 shows as "800米".
        if (activity.radius >= 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            activity.radiusText.setText(df.format((float) activity.radius / 1000) + "公里");
        } else {
            activity.radiusText.setText("" + activity.radius + "米");
        }
        activity.mapView.showAccuracyStartMarker(activity, activity.radius, activity.centerLatLng);
        activity.mapView.moveToLatLng(activity.centerLatLng, false);
        popup.dismiss();
        activity.keepScreenOn();
    }
}
