/*
 * Click handler for a row of brush colour swatches. It maps the clicked view's id to a paint
 * colour, a selector drawable for the pen button and a highlighted drawable for the swatch itself.
 * The colour goes to the palette and, depending on the activity's videoState, into initColor or
 * recordColor. Each swatch's tag holds its normal drawable id, so the previously highlighted
 * swatch can be switched back when another is chosen.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;

class P1PBrushColorClickListener implements View.OnClickListener
{
    private final P1PActivity activity;
    /**
     * Swatch currently showing its highlighted drawable; its tag always holds the resource id of
     * its normal drawable.
     */
    private ImageView lastSelectedView;

    /**
     * brush_rad is the swatch highlighted at start; tagging it with brush_id lets the first click
     * on another swatch restore it.
     */
    public P1PBrushColorClickListener(P1PActivity activity, ImageView brush_rad, int brush_id)
    {
        this.activity = activity;
        this.lastSelectedView = brush_rad;
        this.lastSelectedView.setTag(brush_id);
    }

    @Override
    public void onClick(View v)
    {
        // If the id matches no branch, the colour stays 0 (fully transparent) and the highlight
        // falls back to brush_rad_l.
        int newBrushColor = 0;
        int sel = R.drawable.brush_rad_l;
        int id = v.getId();
        if (id == R.id.brush_rad)
        {
            newBrushColor = Color.RED;
            activity.selBgRes = R.drawable.red_brush_selector;
            sel = R.drawable.brush_rad_l;
            // The tag stores the unhighlighted drawable as an Integer; the restore step below
            // parses it back with toString and parseInt.
            v.setTag(R.drawable.brush_rad);
        }
        else if (id == R.id.brush_yellow)
        {
            newBrushColor = Color.YELLOW;
            activity.selBgRes = R.drawable.yellow_brush_selector;
            sel = R.drawable.brush_yellow_l;
            v.setTag(R.drawable.brush_yellow);
        }
        else if (id == R.id.brush_orange)
        {
            newBrushColor = activity.getResources().getColor(R.color.brush_orange);
            activity.selBgRes = R.drawable.orange_brush_selector;
            sel = R.drawable.brush_orange_l;
            v.setTag(R.drawable.brush_orange);
        }
        else if (id == R.id.brush_green)
        {
            newBrushColor = Color.GREEN;
            activity.selBgRes = R.drawable.green_brush_selector;
            sel = R.drawable.brush_green_l;
            v.setTag(R.drawable.brush_green);
        }
        else if (id == R.id.brush_purple)
        {
            newBrushColor = activity.getResources().getColor(R.color.brush_purple);
            activity.selBgRes = R.drawable.purple_brush_selector;
            sel = R.drawable.brush_purple_l;
            v.setTag(R.drawable.brush_purple);
        }
        else if (id == R.id.brush_blue)
        {
            newBrushColor = Color.BLUE;
            activity.selBgRes = R.drawable.blue_brush_selector;
            sel = R.drawable.brush_blue_l;
            v.setTag(R.drawable.brush_blue);
        }
        else if (id == R.id.brush_white)
        {
            newBrushColor = activity.getResources().getColor(R.color.brush_white);
            activity.selBgRes = R.drawable.white_brush_selector;
            sel = R.drawable.brush_white_l;
            v.setTag(R.drawable.brush_white);
        }
        else if (id == R.id.brush_black)
        {
            newBrushColor = Color.BLACK;
            activity.selBgRes = R.drawable.black_brush_selector;
            sel = R.drawable.brush_black_l;
            v.setTag(R.drawable.brush_black);
        }
        activity.palette.setColor(newBrushColor);
        // In state 2 the track action is reset to 0 and the colour kept as initColor; any other
        // state keeps it as recordColor.
        if (activity.videoState == 2)
        {
            activity.palette.setTrackAction(0);
            activity.initColor = newBrushColor;

        }
        else
        {
            activity.recordColor = newBrushColor;
        }
        // Tapping the selected swatch again first restores its normal drawable from the tag it
        // just received, then re-highlights it.
        if (lastSelectedView != null)
        {
            lastSelectedView.setBackgroundResource(Integer.parseInt(lastSelectedView.getTag()
                    .toString()));
        }
        lastSelectedView = (ImageView) v;
        lastSelectedView.setBackgroundResource(sel);

        // selBgRes was set in the matching branch, so the pen button shows the chosen colour's
        // selector.
        activity.setButtonIcon(activity.penButton, activity.selBgRes);
        activity.dismissPopups();
    }
}
