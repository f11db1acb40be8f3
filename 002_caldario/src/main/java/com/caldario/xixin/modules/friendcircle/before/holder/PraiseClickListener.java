/*
 * Starts a post's own voice clip. The post becomes the shared playing id first, so later download
 * and completion callbacks compare against it. The previous playing view's animation then stops,
 * and the adapter plays or downloads the clip using the holder's voice progress bar, animation and
 * failure views.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class PraiseClickListener implements View.OnClickListener {
    final ShuoShuoAdapter owner;
    final ShuoShuo shuoshuo;
    final FriendCircleItemHolder holder;
    
    PraiseClickListener(ShuoShuoAdapter adapter, ShuoShuo shuoshuo, FriendCircleItemHolder holder)
    {
        this.owner = adapter;
        this.shuoshuo = shuoshuo;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        ShuoShuoAdapter.playingShuoId = shuoshuo.getId();
        ShuoShuoAdapter.setPlayingAnimation(ShuoShuoAdapter.playingView, false);
        owner.playOrDownloadAudio(shuoshuo, holder.voiceProgressBar, holder.voiceAnimView, holder.voiceFailedView, ShuoShuoAdapter.playingShuoId);
        
    }
    
 }
