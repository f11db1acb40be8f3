package com.caldario.libs.media;

import android.graphics.Bitmap;

/** The drawing side of a player of recorded drawings (CWMediaPlayerView). */
public interface PlayerController {
	void setData(String dataPath);

	void drawFrame();

	void recycleFrame();

	Bitmap getCurBitmap();

	float getDuration();

	int getVideoWidth();

	int getVideoHeight();

	void setUpdateListenser(PlaybackListener listener);
}
