/*
 * Connects the shared voice player to the new-message list. The player gives each message a key,
 * asks whether a row is on screen, and has the list redrawn after playback state changes.
 * NewMessageAdapter builds one instance and reads its loading and playing keys while binding rows.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.voice.BaseVoicePlayer;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;

public class MessageListHelper extends BaseVoicePlayer<FriendGroupMsg>{
    final NewMessageAdapter adapter;
    
    public MessageListHelper(NewMessageAdapter adapter, BaseActivity activity) {
        super(activity);
        this.adapter = adapter;
    }

    /* (non-Javadoc)
     * @see com.caldario.xixinbase.modules.friendcircle.voice.BaseVoicePlayer#refreshView()
     */
    @Override
    protected void refreshView() {
        adapter.notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see com.caldario.xixinbase.modules.friendcircle.voice.BaseVoicePlayer#toVoiceKey(java.lang.Object)
     */
    @Override
    protected String toVoiceKey(FriendGroupMsg t) {
        // Uses the message ID when there is one and the resource URL otherwise, so a message
        // without an ID still gets a key. A null message gives a null key.
        return t == null ? null : (t.getMessageID() == null ? t.getResourceUrl() : t.getMessageID());
    }

    /* (non-Javadoc)
     * @see com.caldario.xixinbase.modules.friendcircle.voice.BaseVoicePlayer#isPositionVisible(int)
     */
    @Override
    protected boolean isPositionVisible(int position) {
        PullRefreshListView listView = adapter.activity.getListView();
        // Header rows are subtracted so that list positions become message indexes. With one
        // header and visible rows 3 to 7, messages 2 to 6 count as visible.
        int start = listView.getHeaderViewsCount();
        int msgStart = listView.getFirstVisiblePosition() - start;
        int msgEnd = listView.getLastVisiblePosition() - start;        
        return position >= msgStart && position <= msgEnd;
    }
}
