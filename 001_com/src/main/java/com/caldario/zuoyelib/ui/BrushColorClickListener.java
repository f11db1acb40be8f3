/*
 * Click handler shared by P1PActivity's brush color swatches. Each swatch id selects a paint
 * color, the activity's selectedBg selector and a highlighted background, and stores the swatch's
 * plain background id in its view tag. brushView remembers the last chosen swatch: each click
 * restores that swatch's background from its tag before highlighting the new one, then updates the
 * pen button icon and closes popups.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;
import android.widget.ImageView;

import com.caldario.zuoyelib.ColorResources;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.ViewIds;

/**
 * Brush color click listener
 */
class BrushColorClickListener implements View.OnClickListener {

    final P1PActivity activity;
    private ImageView brushView;

    /**
     * defaultBgId becomes the tag of the initially selected swatch, so the first click can restore
     * it exactly like any later one.
     */
    public BrushColorClickListener(P1PActivity activity, ImageView brushView, int defaultBgId) {
        this.activity = activity;
        this.brushView = brushView;
        this.brushView.setTag(defaultBgId);
    }

    @Override
    public void onClick(View v) {
        // An id matching no branch leaves color at 0, brushRes at brush_rad_l and selectedBg
        // unchanged.
        int color = 0;
        int brushRes = DrawableRes.brush_rad_l;
        int id = v.getId();
        if (id == ViewIds.brush_rad) {
            // Some colors are ARGB literals and others are read from color resources.
            color = 0xffff0000;
            activity.selectedBg = DrawableRes.red_brush_selector;
            brushRes = DrawableRes.brush_rad_l;
            // The tag holds this swatch's unselected background, read back when another swatch is
            // chosen.
            v.setTag(DrawableRes.brush_rad);
        } else if (id == ViewIds.brush_yellow) {
            activity.selectedBg = DrawableRes.yellow_brush_selector;
            color = 0xffffff00;
            brushRes = DrawableRes.brush_yellow_l;
            v.setTag(DrawableRes.brush_yellow);
        } else if (id == ViewIds.brush_orange) {
            color = activity.getResources().getColor(ColorResources.brush_orange);
            activity.selectedBg = DrawableRes.orange_brush_selector;
            brushRes = DrawableRes.brush_orange_l;
            v.setTag(DrawableRes.brush_orange);
        } else if (id == ViewIds.brush_green) {
            color = 0xff00ff00;
            activity.selectedBg = DrawableRes.green_brush_selector;
            brushRes = DrawableRes.brush_green_l;
            v.setTag(DrawableRes.brush_green);
        } else if (id == ViewIds.brush_purple) {
            activity.selectedBg = DrawableRes.purple_brush_selector;
            brushRes = DrawableRes.brush_purple_l;
            color = activity.getResources().getColor(ColorResources.brush_purple);
            v.setTag(DrawableRes.brush_purple);
        } else if (id == ViewIds.brush_blue) {
            activity.selectedBg = DrawableRes.blue_brush_selector;
            color = 0xff0000ff;
            brushRes = DrawableRes.brush_blue_l;
            v.setTag(DrawableRes.brush_blue);
        } else if (id == ViewIds.brush_white) {
            activity.selectedBg = DrawableRes.white_brush_selector;
            color = activity.getResources().getColor(ColorResources.brush_white);
            brushRes = DrawableRes.brush_white_l;
            v.setTag(DrawableRes.brush_white);
        } else if (id == ViewIds.brush_black) {
            activity.selectedBg = DrawableRes.black_brush_selector;
            final int blackRes = DrawableRes.brush_black_l;
            color = 0xff000000;
            brushRes = DrawableRes.brush_black_l;
            v.setTag(DrawableRes.brush_black);
        }

        activity.palette.setColor(color);

        // Restore the previously selected brush to its unselected background
        if (brushView != null) {
            // The tag is an Integer. It is turned back into a resource id through toString and
            // parseInt.
            brushView.setBackgroundResource(Integer.parseInt(brushView.getTag().toString()));
        }
        // v is cast to ImageView, so every swatch using this listener has to be an ImageView.
        brushView = (ImageView) v;
        brushView.setBackgroundResource(brushRes);

        // The pen button icon follows the selectedBg chosen in the branch above.
        activity.setButtonIcon(activity.penButton, activity.selectedBg);
        activity.dismissPopups();
    }
}
