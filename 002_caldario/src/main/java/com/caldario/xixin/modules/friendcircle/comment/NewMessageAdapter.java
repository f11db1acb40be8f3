/*
 * Binds each entry of a message list to a row showing the sender, the entry's own text, and the
 * parent message it refers to. The parent is shown as text, pictures, a voice clip or a title.
 * getView reuses row views through ViewHolder and fills them in three passes: user info, then the
 * child content, then the parent resource looked up by parent ID. The list and maps are held by
 * reference, so callers change them and then call notifyDataSetChanged. Voice state comes from the
 * MessageListHelper built in the constructor, which also redraws the list through this adapter.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.FCNewMessageActivity;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.friendcircle.widget.VoiceState;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewMessageAdapter extends BaseAdapter {
    FCNewMessageActivity activity;
    /**
     * Sender details keyed by user ID. A missing entry leaves the name blank and the avatar at the
     * loader's default.
     */
    private Map<Long, BaseUserInfo> userInfoMap;
    private List<FriendGroupMsg> messageList;
    /**
     * Parent messages keyed by parent ID. A message whose parent is absent here shows no parent
     * section.
     */
    private Map<String, FriendGroupMsg> parentMsgMap;

    private final int fixedSize = 10;
    /**
     * Holds the starting size until the constructor replaces it. It sets the emoji span size in
     * both text-binding paths.
     */
    private int textSize = fixedSize;

    MessageListHelper helper;
    
    /**
     * Instantiates a new new message adapter.
     *
     * @param activity the activity
     * @param userInfoMap the user info map
     * @param messageList the message list
     * @param parentMsgMap the parent msg map
     */
    public NewMessageAdapter(FCNewMessageActivity activity, Map<Long, BaseUserInfo> userInfoMap,
                             List<FriendGroupMsg> messageList, Map<String, FriendGroupMsg> parentMsgMap) {
        this.activity = activity;
        this.userInfoMap = userInfoMap;
        this.messageList = messageList;
        this.parentMsgMap = parentMsgMap;

        // Emoji spans come out slightly larger than the content text. For example, a 14 px
        // dimension on a screen where 2 dp is 4 px gives 18 px.
        textSize = activity.getResources().getDimensionPixelSize(
                R.dimen.fc_content_text_size) + DeviceUtils.dipToPx(2.0F);

        // Built last because its constructor takes this adapter, and isPositionVisible reads the
        // activity field, which must already be set.
        helper = new MessageListHelper(this, this.activity);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are positions, so they do not stay stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Only freshly inflated rows look up their views. Recycled rows reuse the holder stored in
        // the tag, so every bind step must reset any view it may have changed.
        if (convertView == null) {
            holder = new ViewHolder(this);
            // Because the parent passed to the inflater is null, the layout parameters of the row
            // XML's root are not applied.
            convertView = LayoutInflater
                    .from(activity.getBaseContext())
                    .inflate(
                            R.layout.adapter_new_friend_message,
                            null);

            holder.userName = (TextView) convertView
                    .findViewById(R.id.msg_user_name);
            holder.childContent = (TextView) convertView
                    .findViewById(R.id.child_msg_content);
            holder.time = (TextView) convertView
                    .findViewById(R.id.msg_time);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.msg_user_avatar);

            // 主消息
            holder.content = (TextView) convertView
                    .findViewById(R.id.main_msg_content);
            holder.multiPicView = (MultyPicView) convertView
                    .findViewById(R.id.main_msg_img);
            holder.voiceView = (PlayVoiceView) convertView
                    .findViewById(R.id.main_msg_voice);
            // Set once at inflation, since recycled rows keep the round layout.
            holder.voiceView.useRoundLayout();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FriendGroupMsg msg = messageList.get(position);
        bindUserInfo(holder, msg);
        bindContent(holder, msg);
        // An unknown parent ID gives null, and bindResource then leaves every parent view hidden.
        FriendGroupMsg parentMsg = parentMsgMap.get(msg.getParentID());
        bindResource(holder, parentMsg, msg, position);

        return convertView;
    }

    /**
     * 获取语音播放辅助
     * @return 语音播放辅助
     */
    public MessageListHelper getHelper(){
        return helper;
    }
    
    /**
     * 为布局添加数据
     * @param holder
     * @param msg
     */
    private void bindUserInfo(ViewHolder holder, FriendGroupMsg msg) {
        // 为布局添加名称
        FriendCircleMsgManager.getInstance().cacheUserInfo(msg.getUserID(), activity.getUserInfo());
        // Reads userInfoMap, not the cache written just above. A sender missing from the map
        // therefore shows an empty name.
        BaseUserInfo userInfo = userInfoMap.get(msg.getUserID());
        if (userInfo != null) {
            holder.userName.setText(userInfo.getUserName());
            // 为布局添加头像
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(),
                    holder.avatar, AppConfig.getAvatarOptions());
        } else {
            holder.userName.setText("");
            // The null URL still goes through the loader, so the loader decides what a recycled
            // avatar shows instead of the previous sender's picture staying.
            ImageLoader.getInstance().displayImage(null,
                    holder.avatar, AppConfig.getAvatarOptions());
        }
    }
    
    /**
     * 为布局添加文字
     * @param holder
     * @param msg
     */
    private void bindContent(ViewHolder holder, FriendGroupMsg msg) {
        if (msg != null) {
            // The time is in seconds and is scaled to milliseconds before formatting. For example,
            // 1700 becomes 1700000.
            holder.time.setText("" + DateUtils.formatTime(msg.getTime()*1000L));
            // 为布局添加子消息内容
            if (msg.getType() == 3) {
                // Type 3 entries show no text, only the drawable at the left. Its bounds are set
                // by hand because setCompoundDrawables uses them as given.
                holder.childContent.setText("");
                MsgHelper.setVisible(holder.childContent, true);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.zan_push);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.childContent.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clearing the drawable matters for recycled rows that last showed a type 3 entry.
                holder.childContent.setCompoundDrawables(null, null, null, null);
                SpannableString spannableString = new SpannableString(
                        msg.getContent());
                // Emoji spans are applied before links are added. The emptiness check runs on the
                // finished string, so empty content hides the view.
                ExpressionSpanHelper.applyEmojiSpansInRange(
                        activity, spannableString, 0, spannableString.length(),
                        textSize, textSize);
                MsgHelper.linkify(activity, spannableString);
                if (TextUtils.isEmpty(spannableString)) {
                    MsgHelper.setVisible(holder.childContent, false);
                } else {
                    MsgHelper.setVisible(holder.childContent, true);
                    holder.childContent.setText(spannableString);
                }
            }
        }
    }

    /**
     * 为布局添加父消息的内容、图片或语音
     * @param holder
     * @param parentMsg
     * @param msg
     * @param position
     */
    private void bindResource(ViewHolder holder, FriendGroupMsg parentMsg, final FriendGroupMsg msg, final int position) {
        // All three parent views start hidden, so a recycled row shows only what this message
        // needs. A null parent, or a type not matched below, leaves them hidden.
        holder.content.setVisibility(View.GONE);
        holder.multiPicView.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);

        // 为布局添加父消息
        if (parentMsg != null) {
            final Resource resource = parentMsg.getResource();
            if (resource != null) {
                switch (resource.getType()) {
                    // 图片
                    case 1: {
                        // 为布局添加图片
                        ArrayList<Url> urlList = resource.getUrlList();
                        // Each URL is copied into a string array for the picture grid. An empty
                        // list gives a zero-length array, and the parent's text is shown instead.
                        int size = urlList.size();
                        String[] oldurls = new String[size];
                        for (int i = 0; i < size; i++) {
                            Url url = urlList.get(i);
                            oldurls[i] = url.getUrl();
                        }
                        String[] urls = oldurls;

                        if (urls != null && urls.length > 0) {
                            holder.multiPicView.setVisibility(View.VISIBLE);
                            holder.multiPicView.setItemCount(4);
                            holder.multiPicView.setUrls(urls);
                            // The grid supplies the tapped index and the URL array, and the
                            // listener opens them in this adapter's activity.
                            holder.multiPicView.setItemClickListener(new ImageClickListener(this));
                        } else {
                            holder.content.setVisibility(View.VISIBLE);
                            holder.content.setText(parentMsg.getContent());
                        }

                        break;
                    }
                    // 语音
                    case 2: {
                        // 为布局添加语音
                        holder.voiceView.setVisibility(View.VISIBLE);
                        
                        // The key comes from the child message, not the parent. It is the same
                        // message that VoicePlayClickListener later passes to play.
                        String key = helper.toVoiceKey(msg);
                        // Downloading takes priority. Otherwise the row shows play only when its
                        // key equals the current playing key, and stop in every other case, which
                        // also resets recycled rows.
                        if (helper.getLoadingKeys().contains(key)) {
                            holder.voiceView.setState(VoiceState.DOWNLOADING);
                        } else {
                            String playingKey = helper.getPlayingKey();
                            if (playingKey != null && playingKey.equals(key)) {
                                // 如果同时是正在播放的语音
                                holder.voiceView.setState(VoiceState.PLAY);
                            } else {
                                holder.voiceView.setState(VoiceState.STOP);
                            }
                        }
                        
                        holder.voiceView.setTag(parentMsg);
                        // The listener captures this row's holder and position, so playback is
                        // tied to this voice view and this list index.
                        holder.voiceView.setOnClickListener(new VoicePlayClickListener(this, resource
                                , msg, position, holder));
                        break;
                    }
                    // 标题
                    case 4: {
                        holder.content.setVisibility(View.VISIBLE);
                        // Reads the title through parentMsg again; this is the same resource
                        // checked above.
                        holder.content.setText(parentMsg.getResource().getTitle());
                        break;
                    }
                }
            } else {
                // 为布局添加内容
                holder.content.setVisibility(View.VISIBLE);
                // Without a resource, the parent's plain content gets emoji spans but, unlike the
                // child text, no links.
                SpannableString spannableString = new SpannableString(
                        parentMsg.getContent());
                ExpressionSpanHelper.applyEmojiSpansInRange(
                        activity, spannableString, 0, spannableString.length(),
                        textSize, textSize);
                holder.content.setText(spannableString);
            }
        }
    }

}
