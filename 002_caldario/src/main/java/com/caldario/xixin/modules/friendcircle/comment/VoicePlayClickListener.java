/*
 * Starts playback of a parent voice resource when its row's voice view is tapped. It takes the
 * resource's first URL and, when that URL is not empty, hands it to the adapter's
 * MessageListHelper. Along with the URL it passes the child message, row position, play time and
 * the holder's voice view.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.text.TextUtils;
import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;

import java.util.ArrayList;

class VoicePlayClickListener extends RepeatSafeClickListener {
    final NewMessageAdapter adapter;
    
    final Resource resource;
    final FriendGroupMsg msg;
    final int position;
    final ViewHolder holder;
    
    VoicePlayClickListener(NewMessageAdapter adapter, 
            Resource resource, FriendGroupMsg msg, int position, ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.resource = resource;
        this.msg = msg;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        String voiceUrl = null;
        // 取第一个地址
        ArrayList<Url> urlList = resource.getUrlList();
        // Only the first URL is used. A null or empty list, or an empty URL, makes the tap do
        // nothing.
        if (urlList != null && urlList.size() > 0) {
            Url url = urlList.get(0);
            voiceUrl = url.getUrl();    
        }
        
        if (!TextUtils.isEmpty(voiceUrl)) {
            // 播放语音
            int playTime = resource.getPlayTime();
            // msg is the child message, whose key the adapter compares with the helper's loading
            // and playing keys when it rebinds the row.
            adapter.helper.play(voiceUrl, msg, position, playTime, holder.voiceView);
        }
    }
}
