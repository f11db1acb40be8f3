/*
 * Tracks the download of a post's voice file on the comment screen. When the download completes,
 * the file is played through the activity with voiceView and the post id; on error the image is
 * made visible again. In both cases the progress bar is hidden, while progress and start events
 * change nothing.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ShuoShuoMediaDownloadCallback extends DownloadListener {
    ShuoShuoCommentActivity activity;
    /**
     * Made visible again only when the download fails.
     */
    ImageView image;
    ImageView voiceView;
    /**
     * The local file path given to the constructor as fileName and later handed to playAudio.
     */
    String path;
    ShuoShuo shuoShuo;
    ProgressBar progressBar;

    ShuoShuoMediaDownloadCallback(ShuoShuoCommentActivity activity, ImageView image, ImageView voiceView, String fileName, ShuoShuo shuoShuo, ProgressBar progressBar) {
        this.activity = activity;
this.image = image;
        this.voiceView = voiceView;
        this.path = fileName;
        this.shuoShuo = shuoShuo;
        this.progressBar = progressBar;
    }

    /**
     * Progress is not reported, so the bar keeps its current state until completion or error.
     */
    @Override
    public void onProgress(long finishedKb, long totalKb, Object object) {
    }

    @Override
    public void onCompleteSize(long finishedKb, Object object) {
        // Plays the downloaded file at path, then hides the progress bar.
        this.activity.playAudio(this.voiceView, this.path, this.shuoShuo.getId());
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, DownloadInfo downloadInfo) {
        Logger.debug("heihei", "heihei");
        // On failure the image is shown again and the progress bar is hidden.
        this.image.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public void onStart(DownloadInfo downloadInfo) {
    }
}
