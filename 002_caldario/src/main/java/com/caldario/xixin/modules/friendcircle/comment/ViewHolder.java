/*
 * Caches the views of one new-message row. NewMessageAdapter.getView fills every field once at
 * inflation and then reuses the holder through the row's tag.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;

public class ViewHolder {
    final NewMessageAdapter adapter;
    
    TextView userName;
    TextView childContent;
    TextView time;
    ImageView avatar;
    // 主消息
    TextView content;
    MultyPicView multiPicView; 
    PlayVoiceView voiceView;
    
    public ViewHolder(NewMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
