/*
 * Tracks one post's voice download through the adapter's static loadingIds, failedIds and
 * playingShuoId, all keyed by post id. On every outcome the id leaves loadingIds and the list
 * redraws. An error also adds the id to failedIds and shows the retry icon. Completion plays the
 * file at path if this post is still selected and hides the progress bar.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.Logger;

 class DownloadCallback extends DownloadListener {
    final long id;
    final String path;
    final ImageView retryView;
    final ImageView animView;
    final ShuoShuoAdapter owner;
    final ProgressBar progressBar;
    
    DownloadCallback(ShuoShuoAdapter adapter, long id, ImageView retryView, ImageView animView, String path, ProgressBar progressBar)
    {
        this.owner = adapter;
        this.id = id;
        this.retryView = retryView;
        this.animView = animView;
        this.path = path;
        this.progressBar = progressBar;
    }
    
    @Override
    public void onProgress(long current, long total, Object tag) {
        
    }
    
    @Override
    public void onError(int errorCode, DownloadInfo info) {
        Logger.debug("heihei", "heihei");
        ShuoShuoAdapter.loadingIds.remove(id);
        ShuoShuoAdapter.failedIds.add(id);
        // After a failure this post no longer counts as playing.
        if(id == ShuoShuoAdapter.playingShuoId)
        {
            ShuoShuoAdapter.playingShuoId = -1;
        }
        owner.notifyDataSetChanged();
        retryView.setVisibility(View.VISIBLE);
    }
    
    public void onCanceled(DownloadInfo info) {
        ShuoShuoAdapter.loadingIds.remove(id);
        ShuoShuoAdapter.failedIds.remove(id);
        owner.notifyDataSetChanged();
    }
 
    @Override
    public void onCompleteSize(long total, Object response) {
        // Playback starts only if no other post was selected since the download began.
        if(id == ShuoShuoAdapter.playingShuoId)
        {
            owner.playAudio(animView, path, id);
        }
        ShuoShuoAdapter.loadingIds.remove(id);
        ShuoShuoAdapter.failedIds.remove(id);
        owner.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }
 }
