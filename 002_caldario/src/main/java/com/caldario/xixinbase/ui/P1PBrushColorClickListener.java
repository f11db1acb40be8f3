package com.caldario.xixinbase.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.caldario.xixinbase.R;

/**
 * A colour swatch of the pen popup: the pen takes its colour (the recording colour while
 * recording, else the photo colour) and the pen button shows it.
 */
class P1PBrushColorClickListener implements View.OnClickListener {
	final P1PActivity activity;
	private ImageView selected;
	private int selectedNormalRes;

	P1PBrushColorClickListener(P1PActivity activity, ImageView first, int firstNormalRes) {
		this.activity = activity;
		this.selected = first;
		this.selectedNormalRes = firstNormalRes;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int color;
		int normal;
		int picked;
		if (id == R.id.brush_yellow) {
			color = Color.YELLOW; normal = R.drawable.brush_yellow; picked = R.drawable.brush_yellow_l;
		} else if (id == R.id.brush_orange) {
			color = activity.getResources().getColor(R.color.brush_orange); normal = R.drawable.brush_orange; picked = R.drawable.brush_orange_l;
		} else if (id == R.id.brush_green) {
			color = Color.GREEN; normal = R.drawable.brush_green; picked = R.drawable.brush_green_l;
		} else if (id == R.id.brush_purple) {
			color = activity.getResources().getColor(R.color.brush_purple); normal = R.drawable.brush_purple; picked = R.drawable.brush_purple_l;
		} else if (id == R.id.brush_blue) {
			color = Color.BLUE; normal = R.drawable.brush_blue; picked = R.drawable.brush_blue_l;
		} else if (id == R.id.brush_white) {
			color = activity.getResources().getColor(R.color.brush_white); normal = R.drawable.brush_white; picked = R.drawable.brush_white_l;
		} else if (id == R.id.brush_black) {
			color = Color.BLACK; normal = R.drawable.brush_black; picked = R.drawable.brush_black_l;
		} else {
			color = Color.RED; normal = R.drawable.brush_rad; picked = R.drawable.brush_rad_l;
		}
		activity.pallete.setColor(color);
		// toggleRecord applies takePhotoPenColor while recording and recordPenColor after it
		if (activity.videoState == 2) {
			activity.takePhotoPenColor = color;
		} else {
			activity.recordPenColor = color;
		}
		if (selected != null) {
			selected.setBackgroundResource(selectedNormalRes);
		}
		selected = (ImageView) v;
		selectedNormalRes = normal;
		selected.setBackgroundResource(picked);
		activity.selBgRes = activity.getBrushSelector(color);
		activity.setButtonIcon(activity.penBtn, activity.selBgRes);
		activity.dismissPopups();
	}
}
