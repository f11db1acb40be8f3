/*
 * Runs the player view's messages on the handler's thread: 0 sizes the view to the drawing and
 * reports prepared, 1 reports an error with a toast, 8 shows a parse-error toast, 2 passes
 * progress as arg1 and arg2, 3 completion, 4 start.
 */
package com.caldario.libs.media;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.caldario.libs.media.draw.DrawingSettings;
import com.caldario.libs.widget.CustomToast;

class PlayerHandler extends Handler {
	
	final CWMediaPlayerView playerView;
	
	PlayerHandler(CWMediaPlayerView player) {
		super();
		this.playerView = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			ViewGroup.LayoutParams params =  playerView.getLayoutParams();
			params.width = playerView.mediaInfo.getWidth();
			params.height = playerView.mediaInfo.getHeight();
			// Example: a 2000x1000 drawing in a 1000x800 window gives wScale 0.5 and hScale 0.8,
			// so scale 0.5 and a 1000x500 view; when it already fits, DrawingSettings.scale is 1
			// and playerView.scale is left as it was.
			if(params.width <= playerView.windowWidth && params.height <= playerView.windowHeight){
				DrawingSettings.scale = 1;
			}else{
				float wScale = params.width > playerView.windowWidth ? (float)playerView.windowWidth / params.width : 1;
				float hScale = params.height > playerView.windowHeight ? (float)playerView.windowHeight / params.height : 1;
				playerView.scale = Math.min(wScale, hScale);
				params.width = (int) (params.width * playerView.scale);
				params.height = (int) (params.height * playerView.scale);
				DrawingSettings.scale = playerView.scale;
			}
			// drawFrame sizes its frame and pen bitmaps from these values.
			playerView.scaledWidth = params.width;
			playerView.scaledHeight = params.height;
			playerView.setLayoutParams(params);

			if (playerView.updateListener != null) {
				playerView.updateListener.onPrepared(playerView);
			}

		} else if (msg.what == 1) {
			if (playerView.updateListener != null) {
				playerView.updateListener.onError();
			}
			CustomToast.createErrorToast(playerView.getContext(),
					"读取视频文件出错,请稍后尝试").show();

		} else if (msg.what == 8) {
			CustomToast.createErrorToast(playerView.getContext(),
					"解析视频文件出错,请稍后尝试").show();
		} else if (msg.what == 2) {
			if (playerView.updateListener != null) {
				playerView.updateListener.onUpdate(msg.arg1, msg.arg2);
			}
		} else if (msg.what == 3) {
			if (playerView.updateListener != null) {
				playerView.updateListener.onComplete();
			}
		} else if (msg.what == 4) {
			if (playerView.updateListener != null) {
				playerView.updateListener.onStart();
			}
		}
	}
};
