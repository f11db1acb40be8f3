package com.caldario.libs.media.draw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The head of a recorded drawing (.cwdt): the drawing's size, its background colour and the
 * background picture's file name in the recording's folder. Written and read as JSON.
 */
public class DrawingMediaInfo {
	private int width;
	private int height;
	private int backgroundColor;
	private String background;

	public DrawingMediaInfo(int width, int height, int backgroundColor, String background) {
		this.width = width;
		this.height = height;
		this.backgroundColor = backgroundColor;
		this.background = background;
	}

	public static DrawingMediaInfo parse(String head) throws JSONException {
		JSONObject json = new JSONObject(head);
		return new DrawingMediaInfo(json.getInt("width"), json.getInt("height"), json.optInt("bgColor"),
				json.optString("background", null));
	}

	@Override
	public String toString() {
		try {
			return new JSONObject().put("width", width).put("height", height).put("bgColor", backgroundColor)
					.put("background", background).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getBackground() {
		return background;
	}
}
