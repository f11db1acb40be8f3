/*
 * Image loader callbacks for one picture in a listen-and-speak question. A successful load adds an
 * enlarged single-image view to the image container and, when loadNext is set, hides the progress
 * bar and moves on: queued file audio plays if there is any, otherwise the question step ends. A
 * failed load shows the stored view as a retry button. Progress and start events are only logged.
 */
package com.caldario.homework.modules.dowork.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.widget.MultyPicView;

class ListenImageLoadListener implements ImageLoadingListener {

    /**
     * imagePath and loadNext are kept so that a retry can request the same image with the same
     * follow-up.
     */
    ListenImageLoadListener(ListenSpeakWorkActivity activity, final View view, final String imagePath, final boolean loadNext) {
        this.activity = activity;
        this.view = view;
        this.imagePath = imagePath;
        this.loadNext = loadNext;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        Logger.log("DoListenSpeakWork", "onProgressUpdate:" + imageUri);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.log("DoListenSpeakWork", "onLoadingStarted:" + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, Object target, FailReason failReason) {
        Logger.log("DoListenSpeakWork", "onLoadingFailed:" + imageUri);

        activity.progressBar.setVisibility(View.GONE);
        activity.imageContainer.setVisibility(View.VISIBLE);

        // The stored view is shown, not the loader's target; tapping it removes it and calls
        // fetchResource again.
        activity.imageContainer.addView(view);
        view.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap bitmap) {
        View itemView = View.inflate(activity, R.layout.item_listen_speak_img, null);
        MultyPicView imageView = (MultyPicView) itemView;

        // Both sides grow by half and are truncated, so a 200x133 bitmap is shown at 300x199.
        int width = (int) (bitmap.getWidth() * 1.5);
        int height = (int) (bitmap.getHeight() * 1.5);

        Logger.log("DoListenSpeakWork", "width:" + width);
        Logger.log("DoListenSpeakWork", "height" + height);

        imageView.setMaxChildCount(1);
        imageView.addImage(imagePath, width, height);
        imageView.setClickCallback(new PicClickCallback(this));

        activity.imageContainer.setVisibility(View.VISIBLE);
        activity.imageContainer.addView(itemView);

        // Without loadNext the image is only added, the progress bar stays visible and nothing
        // else starts.
        if (loadNext) {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.fileAudioUrls != null && !activity.fileAudioUrls.isEmpty()) {
                activity.playFileAudio();
            } else {
                activity.onQuestionStepDone();
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    final View view;
    final ListenSpeakWorkActivity activity;
    final String imagePath;
    final boolean loadNext;
}
