/*
 * When a voice clip finishes, clears the shared playingShuoId only if it still names this post, so
 * a clip selected later keeps its mark. It always stops the playing animation on this clip's icon.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.media.MediaPlayer;
import android.widget.ImageView;

 class MediaCompletionListener implements MediaPlayer.OnCompletionListener{
 
    final long id;
    final ImageView imageView;
    final ShuoShuoAdapter owner;
    
    MediaCompletionListener(ShuoShuoAdapter adapter, long id, ImageView imageView)
    {
        this.owner = adapter;
        this.id = id;
        this.imageView = imageView;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(ShuoShuoAdapter.playingShuoId == id)
        {
            ShuoShuoAdapter.playingShuoId = -1;
        }
        ShuoShuoAdapter.setPlayingAnimation(imageView, false);  
    }
 }
