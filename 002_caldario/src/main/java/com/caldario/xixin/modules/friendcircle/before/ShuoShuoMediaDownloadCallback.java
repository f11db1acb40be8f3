package com.caldario.xixin.modules.friendcircle.before;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

/**
 * Plays a voice clip once its file has downloaded.
 */
class ShuoShuoMediaDownloadCallback extends DownloadListener {
    ShuoShuoCommentActivity activity;
    ImageView image;
    ImageView voiceView;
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

    @Override
    public void onProgress(long j, long j2, Object object) {
    }

    @Override
    public void onCompleteSize(long j, Object object) {
        // Plays the downloaded file at path, then hides the progress bar (8 is View.GONE).
        this.activity.playAudio(this.voiceView, this.path, this.shuoShuo.getId());
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onError(int i, DownloadInfo downloadInfo) {
        Logger.debug("heihei", "heihei");
        // On failure the image is shown again (0 is View.VISIBLE) and the progress bar is
        // hidden (8 is View.GONE).
        this.image.setVisibility(0);
        this.progressBar.setVisibility(8);
    }

    public void onStart(DownloadInfo downloadInfo) {
    }
}
