/*
 * Starts the voice clip of a repost's original post. The shared playing id is set to the repost's
 * own id, and the previous view's animation stops. The adapter then plays or downloads the
 * original's clip into the holder's orig-prefixed voice views.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class RepostClickListener implements View.OnClickListener {
    final ShuoShuo shuoshuo;
    final FriendCircleItemHolder holder;
    final ShuoShuoAdapter owner;
    
    RepostClickListener(ShuoShuoAdapter adapter, ShuoShuo shuoshuo, FriendCircleItemHolder holder)
    {
        this.shuoshuo = shuoshuo;
        this.holder = holder;
        this.owner = adapter;
    }
    
    @Override
    public void onClick(View v) {
        ShuoShuoAdapter.playingShuoId = shuoshuo.getId();
        ShuoShuoAdapter.setPlayingAnimation(ShuoShuoAdapter.playingView, false);
        owner.playOrDownloadAudio(shuoshuo.getOrigint(), holder.origVoiceProgressBar, holder.origVoiceAnimView, holder.origVoiceFailedView, ShuoShuoAdapter.playingShuoId);
        
    }
    
 }
