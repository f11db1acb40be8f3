/*
 * Connects the activity's UI to the PlayerSession recording and playback callbacks, reading and
 * writing fields that P1PActivity shares with it. Starting a recording draws the loaded screen
 * bitmap onto the palette once. Stopping sets videoState to 3, enables preview and derives
 * videoDuration in seconds. The end of playback shows the menu again.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.media.PlayerSession;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class P1PRecordListener extends PlayerSession {

    final P1PActivity p1pActivity;

    P1PRecordListener(P1PActivity p1pActivity) {
        this.p1pActivity = p1pActivity;
    }

    @Override
    public void onRecordStop() {
        p1pActivity.recorderButton.setText(R.string.graff_rerecorde);
        p1pActivity.videoState = 3;
        p1pActivity.previewButton.setEnabled(true);
        // getRecordDuration is divided by 1000 with integer division, so any recording under one
        // second yields 0: 999 gives 0 and the short-duration toast, while 2500 gives 2.
        p1pActivity.videoDuration = p1pActivity.palette.getRecordDuration() / 1000L;
        if (p1pActivity.videoDuration == 0) {
            ToastUtil.makeText(p1pActivity, R.string.toast_mediaDuration_short, Toast.LENGTH_SHORT, true).show();
        }
        else {
            // The base onRecordStop runs only for a non-zero duration, so a recording that is too
            // short ends at the toast.
            super.onRecordStop();
        }
        System.gc();
    }

    @Override
    public void onRecordFail() {
        p1pActivity.recorderButton.setText(R.string.graff_retry);
        // The button shows the retry text before the base class handles the failure.
        super.onRecordFail();
    }

    @Override
    public void onRecordStart() {
        // super runs first, so the base class's start handling happens before the bitmap is added.
        super.onRecordStart();
        // drawLoadedImage lets the bitmap be added on the first recording start only. A null or
        // recycled bitmap is skipped, but the flag is still set, so it is never retried.
        if (p1pActivity.screenBitmap != null && !p1pActivity.screenBitmap.isRecycled()
                && !p1pActivity.drawLoadedImage) {
            p1pActivity.palette.addBitmap(p1pActivity.screenBitmap, !p1pActivity.hasRecycled);
        }
        p1pActivity.drawLoadedImage = true;
    }

    @Override
    public void onPlayStop() {
        super.onPlayStop();
        p1pActivity.menuContainer.setVisibility(View.VISIBLE);
    }
}
