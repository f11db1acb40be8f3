/*
 * Binds a chat conversation's messages to a ListView, picking one of many row layouts from each
 * message's content type and from whether the current user sent it, then filling that row with
 * text, images, audio, video, files, cards, locations, links, notices or other kinds. getView
 * builds or reuses a row whose holder is stored as the view tag. It runs shared binders for the
 * unread flag, time header, avatar, send status, download progress and read tip around one binder
 * chosen by content type. The adapter also drives audio playback and media downloads, and it
 * tracks the playing message in fields that the audio binder reads on every redraw. Long presses
 * open popup menus that copy, forward, favorite or delete messages, while the send, retry and
 * update paths reorder the shared messages list, write to the message and session stores, and call
 * notifyDataSetChanged.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.display.RoundedDisplayer;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.msgcloud.callback.DownloadCallback;
import com.caldario.msgcloud.task.CloudDownloadTask;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.PhotoViewHelper;
import com.caldario.xixin.modules.chat.ui.BaseChatActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.bean.PhotoViewInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.PaiYiPaiInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.WorkNoticeInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.util.UploadManager;
import com.caldario.xixinbase.widget.ChatMixPicContainer;
import com.caldario.xixinbase.widget.NumberProgressBar;
import com.caldario.xixinbase.widget.TextViewForSpan;
import com.caldario.xixinbase.widget.gallery.GalleryActionMenu;
import com.caldario.xixinbase.widget.gallery.GalleryPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter
{
    Context context;
    /**
     * Backing list passed in by the caller and changed in place here: updateMessage and
     * retryMessage remove a message and append it again so it moves to the end, and
     * removeInvalidMessage drops entries.
     */
    List<MessageData> messages;
    private ListView listView;
    BaseChatActivity activity;
    private View messageMenuView;
    /**
     * Long-press menu for a single message; showMessageMenu resets its left label and which middle
     * items are visible before each display, because one popup serves every content type.
     */
    PopupWindow messageMenuPopup;
    private LinearLayout rightLayout;
    private LinearLayout middle1Layout;
    private LinearLayout middle2Layout;
    private LinearLayout leftLayout;
    private ImageView rightArrow;
    private ImageView leftArrow;
    private TextView middle1Text;
    private TextView leftText;
    private View deleteView;
    /**
     * Single-action popup that showDeleteMenu places above a bubble; its content view is measured
     * once in initPopupViews so its size is known before the first display.
     */
    PopupWindow deletePopup;
    private LinearLayout deleteLayout;
    private TextView deleteText;
    private final int viewTypeLeft = 2;
    private final int viewTypeRight = 2;
    private LayoutInflater inflater;
    UserInfo currentUser;
    /**
     * Message last passed to showMessageMenu; openPrivateChat reads its media from here, so that
     * method only works after a menu was shown for a message whose content is a MediaInfo.
     */
    private MessageData longClickMessage;
    /**
     * Read by handleMenuAction for content types 5 and 13; while it is null that branch returns
     * early, before the menu is dismissed.
     */
    ArticlesInfo sharedArticle;
    private final int durationLimit = 1000;
    private final int thumbnailSize = 90;
    private int[] sizeArray = new int[]
    { thumbnailSize, thumbnailSize };
    /**
     * The animation, icon view and time label of the row that is playing. They are kept so
     * stopAudio can reset them even after the row has scrolled away and been rebound.
     */
    AnimationDrawable playingAnimation;
    ImageView playingVolumeView;
    TextView playingTimeView;
    private AudioPromptPlayer audioPlayer;
    /**
     * Playback state: 0 idle, 1 downloading audio before playing, 2 playing. bindAudioPlayState
     * reads it only for the row whose message equals playingMessage.
     */
    int playStatus = 0;
    MessageData playingMessage;
    SessionHistory session;
    private int selectedPosition = -1;
    /**
     * 1 while a received (left) bubble plays, 2 for a sent (right) bubble, 0 when idle; stopAudio
     * uses it to choose which idle icon to restore.
     */
    int playingSide = 0;
    /**
     * Holds sender user ids, not list positions, for which loadSenderInfo has started a lookup; it
     * is locked on its own monitor so each id is requested only once.
     */
    List<Integer> loadingPositions = new ArrayList<Integer>();
    /**
     * Edge in pixels for file and image thumbnails, and the value of the w and h query parameters
     * added to remote picture URLs in bindFile.
     */
    private final int photoThumbSize = 150;
    /**
     * Snapshot of the gallery entries, cleared and copied from dataSource each time
     * showPhotoViewer runs.
     */
    List<PhotoViewInfo> photoInfos = new ArrayList<PhotoViewInfo>();
    /**
     * Built with this adapter; retryMessage and markSendFailed post message 8 to it after they
     * change the list.
     */
    Handler handler = new RefreshHandler(this);
    PhotoViewHelper dataSource;
    private int photoIndex;
    GalleryPopupWindow photoViewer;
    GalleryActionMenu actionMenu;

    /**
     * Static, so the first adapter builds these options and later instances reuse them:
     * memory-cached, not disk-cached, with a rounded displayer given 20.0f.
     */
    private static DisplayOptions sharedOptions;
    private DisplayOptions avatarOptions;
    /**
     * Set by autoDownloadVideo so repeated taps are turned away; within this class only
     * setMediaLoading clears it.
     */
    private boolean mediaLoading;

    /**
     * initPopupViews runs before listView and session are assigned and uses neither of them;
     * initPopupMenus runs last and relies on context, which is set on the first line.
     */
    public MessageListAdapter(BaseChatActivity activity, ListView listView,
        List<MessageData> messages, UserInfo currentUser,
        SessionHistory session, PhotoViewHelper dataSource)
    {
        context = activity;
        inflater = LayoutInflater.from(activity);
        this.currentUser = currentUser;
        this.activity = activity;
        this.messages = messages;
        initPopupViews();
        this.listView = listView;
        this.session = session;
        audioPlayer = AudioPromptPlayer.getInstance();
        this.dataSource = dataSource;
        initPopupMenus();
    }

    /**
     * Refreshes photoInfos from dataSource. If that list is empty, it asks the activity to rebuild
     * the photo list and passes a ClearAndReloadCallback holding packetID. Otherwise it opens the
     * gallery straight away at that packet.
     */
    public void showPhotoViewer(long packetID)
    {
        photoInfos.clear();
        photoInfos.addAll(dataSource.getPhotoList());
        if (photoInfos.size() == 0)
        {
            ((BaseChatActivity) context)
                .refreshPhotoViewList(new ClearAndReloadCallback(this,packetID));
        }
        else
        {
            showPhotoAt(packetID);
        }
    }

	/**
	 * Finds the start index with indexOf on a probe that carries only the id string, so a match
	 * depends on PhotoViewInfo's equality; with no match, -1 is what reaches showPhotos.
	 */
	void showPhotoAt(long packetID) {
		PhotoViewInfo info = new PhotoViewInfo();
		info.setId(packetID + "");
		photoIndex = photoInfos.indexOf(info);
		photoViewer.showPhotos(photoInfos, photoIndex, null);
	}

    private void initPopupMenus()
    {
        // Only an Activity has a window to anchor the gallery. For any other context, photoViewer
        // and actionMenu stay null, and hidePhotoViewer checks for that.
        if (context instanceof Activity)
        {
            View rootView = ((Activity) context).getWindow().getDecorView();
            // Top edge of the window's content view, passed to ChatGalleryMenu together with the
            // decor view as its root.
            int top = ((Activity) context).getWindow()
                .findViewById(android.R.id.content).getTop();
            photoViewer = new ChatGalleryMenu(this, context, rootView, top);
            // Each action entry is a two-string array holding an identifier string and a Chinese
            // label (doodle, favorite, save); the 3 passed to GalleryActionMenu equals the number
            // of entries added.
            List<String[]> actionItems = new ArrayList<String[]>();
            actionItems.add(new String[]
            { "2130838321", "涂鸦" });
            actionItems.add(new String[]
            { "2130838316", "收藏" });
            actionItems.add(new String[]
            { "2130838320", "保存" });
            actionMenu = new GalleryActionMenu(context, actionItems, 3);
            actionMenu.setOnMenuItemClickListener(new PhotoActionListener(this));
        }
    }

    public void hidePhotoViewer()
    {
        if(photoViewer!=null) photoViewer.hide();
    }

    /**
     * Returns an image result through the activity's dealImgResult, as an Intent with the URL
     * under IMAGE_URLS and the id under type, then closes the gallery. It needs photoViewer, which
     * initPopupMenus creates.
     */
    void returnImageResult(String url, int id)
    {
        Intent intent = new Intent();
        intent.putExtra("IMAGE_URLS", url);
        intent.putExtra("type", id);
        ((BaseChatActivity) context).dealImgResult(intent);
        photoViewer.close();
    }

    private void initPopupViews()
    {
        messageMenuView = LayoutInflater.from(
            activity).inflate(
            R.layout.item_msg, null);
        messageMenuPopup = new PopupWindow(messageMenuView,
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // On PopupWindow, outside touches only dismiss the popup when a background drawable is
        // set, hence the empty BitmapDrawable on the next line; the delete popup repeats the same
        // three settings.
        messageMenuPopup.setOutsideTouchable(true);
        messageMenuPopup.setFocusable(true);
        messageMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        middle2Layout = (LinearLayout) messageMenuView
            .findViewById(R.id.msg_middle2_layout);
        middle1Layout = (LinearLayout) messageMenuView
            .findViewById(R.id.msg_middle1_layout);
        leftLayout = (LinearLayout) messageMenuView
            .findViewById(R.id.msg_left_layout);
        rightLayout = (LinearLayout) messageMenuView
            .findViewById(R.id.msg_right_layout);
        leftText = (TextView) messageMenuView.findViewById(R.id.msg_left_text);
        middle1Text = (TextView) messageMenuView
            .findViewById(R.id.msg_middle1_text);
        leftArrow = (ImageView) messageMenuView
            .findViewById(R.id.msg_left_sanjiao_iv);
        rightArrow = (ImageView) messageMenuView
            .findViewById(R.id.msg_right_sanjiao_iv);
        deleteView = LayoutInflater.from(
            activity).inflate(
            R.layout.item_msg_delete, null);
        deletePopup = new PopupWindow(deleteView, LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        deletePopup.setOutsideTouchable(true);
        deletePopup.setFocusable(true);
        deletePopup.setBackgroundDrawable(new BitmapDrawable());
        deleteLayout = (LinearLayout) deleteView.findViewById(R.id.msg_only_layout);
        deleteText = (TextView) deleteView.findViewById(R.id.msg_only_text);
        // Measured up front because showDeleteMenu computes its offsets from deleteView's measured
        // width and height before the popup has ever been laid out.
        deleteView.measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT,
            MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
            LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
        if (sharedOptions == null)
        {
            RoundedDisplayer circleAvatar = new RoundedDisplayer(20.0f);
            sharedOptions = ImageLoadManager.getInstance().createDefaultOptions().cacheInMemory(true)
                .cacheOnDisk(false).displayer(circleAvatar).build();
        }
        // Avatar options come from AppConfig for each instance, separate from the static
        // sharedOptions built above.
        avatarOptions = AppConfig.getAvatarOptions();
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null instead of throwing for positions past the end.
        return position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0; hasStableIds is not overridden, so BaseAdapter reports ids as
        // unstable.
        return 0;
    }

    /**
     * Starts at 1 for the current user's messages and 2 for others, then offsets or replaces that
     * value by content type so each layout pair gets its own slot: text 1/2, image 3/4, audio 5/6,
     * video 7/8, location 10/11, card 12/13, share 14/15, file 20/21. Types 5, 13 and 14 share 9,
     * type 11 gives 16, type 9 gives 17, and type 12 gives 18. Unlisted types keep 1/2, which
     * matches the text fallback in createItemView. Slot 0 is never produced.
     */
    @Override
    public synchronized int getItemViewType(int position)
    {
        int value = -1;
        if (position >= messages.size())
        {
            // -1 for positions past the end, the value AdapterView treats as "do not recycle this
            // view".
            return value;
        }
        MessageData message = messages.get(position);
        if (message.getUserId() == currentUser.getUserId())
        {
            value = 1;
        }
        else
        {
            value = 2;
        }

        int contentType = message.getContentType();
        switch (contentType)
        {
            case 0:// 文字聊天
                break;
            case 16:// 文件聊天
                value += 19;
                break;
            case 2:// 音频聊天
                value += 4;
                break;
            case 13:// 图文
            case 5:// 图文
                // Mix and work-notice rows share the single centered layout from createMixView, so
                // the sender side is ignored and the value is replaced instead of offset.
                value = 9;
                break;
            case 1:// 图片聊天
                value += 2;
                break;
            case 11:// 系统通知
                value = 16;
                break;
            case 6:// 位置聊天
                value += 9;
                break;
            case 12:// 派一派
                value = 18;
                break;
            case 8:// 分享
                value += 13;
                break;
            case 3:// 视频
                value += 6;
                break;
            case 10:// 名片
                value += 11;
                break;
            case 14:// 作业通知
                value = 9;
                break;
            case 9:
                value = 17;
                break;
            default:
                break;
        }
        return value;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must be larger than the highest value from getItemViewType, which is 21 for a received
        // file; adding a new slot above 21 needs this raised.
        return 22;
    }

    @Override
    public View getView(final int position, View convertView,
        ViewGroup parent)
    {
        final MessageData messageData = messages.get(position);

        boolean isMine = messageData.getUserId() == currentUser.getUserId();
        MessageViewHolder holder;
        // A new row is built when there is nothing to recycle or when the recycled holder still
        // has is_new_msg set; bindHolderViews clears that flag on every holder it fills. ListView
        // only recycles views of the same view type, so a reused holder is the subclass the
        // binders below cast to.
        if (convertView == null || ((MessageViewHolder) convertView.getTag()).is_new_msg)
        {
            convertView = createItemView(messageData, isMine);
            holder = (MessageViewHolder) convertView.getTag();
        }
        else
        {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Shared binders run first for every type; each one checks whether its view exists in the
        // row's layout before touching it.
        bindUnreadFlag(holder,position);
        bindSendTime(holder,position);

        bindAvatar(messageData, isMine, holder);

        // Exceptions from a type binder, for example a ClassCastException when the content is not
        // the expected info class, are printed and the row is returned partly bound, so one bad
        // message does not stop the list from drawing.
        try
        {
            switch (messageData.getContentType())
            {
                case 1:
                    bindImage(holder,position);
                    break;
                case 2:
                    bindAudio(holder,position, isMine);
                    break;
                case 6:
                    bindLocation(holder,position);
                    break;
                case 0:
                    bindText(holder,position);
                    break;
                case 10:
                    bindCard(holder,position);
                    break;
                case 8:
                    bindLink(holder,position);
                    break;
                case 11:
                    bindNotification(holder,position);
                    break;
                case 5:
                case 13:
                    bindMix(holder,position);
                    break;
                case 3:
                    bindVideo(holder,position);
                    break;
                case 16:
                    bindFile(holder,position, isMine);
                    break;
                case 12:
                    bindPaipai(holder,position);
                    break;
                case 14:
                    bindWorkNotice(holder,position);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Send state and resend controls only appear on the current user's own bubbles.
        if (isMine)
        {
            bindSendStatus(holder, messageData);
        }

        // Runs for every row; bindProgress itself limits the bar to incoming messages that are
        // downloading.
        bindProgress(messageData, holder);

        bindReadTip(holder, messageData);
        return convertView;
    }

    /**
     * Picks the layout from content type and side. This mapping must stay in step with
     * getItemViewType so a recycled view always carries the holder class its binder expects. Type
     * 14 uses the mix layout like 5 and 13, type 9 uses the receive layout with a plain holder,
     * and unknown types fall back to the text layout.
     */
    private View createItemView(MessageData messageData, boolean isSelf)
    {
        View view = null;
        switch (messageData.getContentType())
        {
            case 0:
                view = createTextView(isSelf);
                 break;
            case 1:
                view = createImageView(isSelf);
                 break;
            case 2:
                view = createAudioView(isSelf);
                 break;
            case 3:
                view = createVideoView(isSelf);
                 break;
            case 5:
            case 13:
            case 14:
                view = createMixView();
                 break;
            case 6:
                view = createLocationView(isSelf);
                 break;
            case 8:
                view = createShareView(isSelf);
                 break;
            case 9:
                view = createReceiveView();
                 break;
            case 10:
                view = createCardView(isSelf);
                 break;
            case 11:
                view = createNotificationView();
                 break;
            case 12:
                view = createPaipaiView();
                 break;
            case 16:
                view = createFileView(isSelf);
                 break;
            default:
                view = createTextView(isSelf);
        }
        return view;
    }

    /**
     * Fills the fields that every holder shares. findViewById returns null for views a layout
     * lacks, which is why the shared binders test these fields for null. The holder stored as the
     * tag is what getView reads on reuse and what showMessageMenu looks up with findViewWithTag.
     */
    private void bindHolderViews(View view, MessageViewHolder holder)
    {
        // instanceof is false for null, so the content container is only taken when the layout has
        // that id and it is a ViewGroup.
        if (view.findViewById(R.id.chat_item_content_out_container) instanceof ViewGroup)
        {
            holder.ll_content = (ViewGroup) view
                .findViewById(R.id.chat_item_content_out_container);
        }
        holder.iv_userhead = (ImageView) view.findViewById(R.id.iv_userhead);
        holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
        holder.txt_sendtime = (TextView) view.findViewById(R.id.tv_sendtime);
        holder.unread_tv = (LinearLayout) view
            .findViewById(R.id.ll_unread_msg_flag);
        holder.das_seekbar = (SeekBar) view.findViewById(R.id.chat_item_seekbar);
        holder.read_tip = (ImageView) view.findViewById(R.id.read_tip);
        if (holder.ll_content != null)
        {
            holder.ll_content.setLongClickable(true);
        }
        holder.tv_status_data = (TextView) view.findViewById(R.id.msg_error_data);
        holder.tvStatus = (LinearLayout) view.findViewById(R.id.msg_status_layout);
        holder.pb_send_status = (ProgressBar) view
            .findViewById(R.id.msg_status_progressbar);
        holder.res_add_friend = (Button) view.findViewById(R.id.msg_status_button);
        // Clearing the flag lets getView reuse this row later instead of inflating a new one.
        holder.is_new_msg = false;
        view.setTag(holder);
    }

    /**
     * 图文
     */
    private View createMixView()
    {
        View view = View.inflate(context,
            R.layout.adapter_chat_item_center_mix, null);
        // One centered layout serves both sides; the mix container inside it draws articles for
        // types 5, 13 and 14.
        MixPicViewHolder holder = new MixPicViewHolder();
        bindHolderViews(view, holder);
        holder.rl_chat_mix_container = (ChatMixPicContainer) view
            .findViewById(R.id.mix_container);
        return view;
    }
    
    private View createVideoView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_video
                : R.layout.adapter_chat_item_left_video, null);
        // Video rows reuse the text-only holder; its text view later shows the formatted duration.
        TextOnlyViewHolder holder = new TextOnlyViewHolder();
        bindHolderViews(view, holder);
        holder.tv_chat_content = (TextView) view
            .findViewById(R.id.video_file);
        return view;
    }

    private View createFileView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_file
                : R.layout.adapter_chat_item_left_file, null);
        FileViewHolder fileViewHolder = new FileViewHolder();
        bindHolderViews(view, fileViewHolder);
        fileViewHolder.file_photo = (ImageView) view
            .findViewById(R.id.file_photo);
        fileViewHolder.file_name = (TextView) view
            .findViewById(R.id.file_name);
        fileViewHolder.file_size = (TextView) view
            .findViewById(R.id.file_size);
        fileViewHolder.file_status = (TextView) view
            .findViewById(R.id.file_status);
        fileViewHolder.file_send_progress = (NumberProgressBar) view
            .findViewById(R.id.file_send_progress);
        // Only the sender's layout binds upload progress, scaled 0 to 100 to match the percentages
        // that bindFile passes.
        if (isSelf)
        {
            if (fileViewHolder.file_send_progress != null)
            {
                fileViewHolder.file_send_progress.setMax(100);
            }
        }
        return view;
    }

    private View createImageView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_img
                : R.layout.adapter_chat_item_left_img, null);
        DoubleImageViewHolder holder = new DoubleImageViewHolder();
        bindHolderViews(view, holder);
        holder.grade_answer_photo = (ImageView) view
            .findViewById(R.id.grade_answer_photo);
        // grade_answer_photo is the view that bindImage loads into and attaches listeners to;
        // iv_img holds the coverage view.
        holder.iv_img = (ImageView) view.findViewById(R.id.grade_coverage);
        return view;
    }

    private View createTextView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_text
                : R.layout.adapter_chat_item_left_text, null);
        SpannableViewHolder holder = new SpannableViewHolder();
        bindHolderViews(view, holder);
        // In the text layout the content container id belongs to the span-aware text view itself,
        // so the same view fills both ll_content and tv_chat_content.
        holder.tv_chat_content = (TextViewForSpan) view
            .findViewById(R.id.chat_item_content_out_container);
        return view;
    }

    private View createAudioView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_audio
                : R.layout.adapter_chat_item_left_audio, null);
        ProgressViewHolder holder = new ProgressViewHolder();
        bindHolderViews(view, holder);
        holder.download_voice = (ProgressBar) view
            .findViewById(R.id.download_voice);
        holder.voice_chatcontent_time = (TextView) view
            .findViewById(R.id.voice_chatcontent_time);
        holder.voice_chatcontent_volume = (ImageView) view
            .findViewById(R.id.voice_chatcontent_volume);
        // tv_voice_progress is the bar whose width bindAudio scales with the clip's duration.
        holder.tv_voice_progress = view.findViewById(R.id.volume_width);
        return view;
    }

    private View createShareView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_share
                : R.layout.adapter_chat_item_left_share, null);
        TitleImageViewHolder holder = new TitleImageViewHolder();
        bindHolderViews(view, holder);
        
        holder.tv_share_Img = (ImageView) view
            .findViewById(R.id.tv_share_Img);
        holder.tv_share_title = (TextView) view
            .findViewById(R.id.tv_share_title);
        holder.tv_share_content = (TextView) view
            .findViewById(R.id.tv_share_content);
        return view;
    }

    private View createCardView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_card
                : R.layout.adapter_chat_item_left_card, null);
        ImageViewHolder holder = new ImageViewHolder();
        bindHolderViews(view, holder);
        holder.user_head_iv = (ImageView) view
            .findViewById(R.id.user_head_iv);
        holder.user_name_tv = (TextView) view
            .findViewById(R.id.user_name_tv);
        return view;
    }

    private View createLocationView(boolean isSelf)
    {
        View view = View.inflate(context,
            isSelf ? R.layout.adapter_chat_item_right_location
                : R.layout.adapter_chat_item_left_location, null);
        ImageTextViewHolder holder = new ImageTextViewHolder();
        bindHolderViews(view, holder);
        holder.location_iv = (ImageView) view
            .findViewById(R.id.location_iv);
        holder.location_name_tv = (TextView) view
            .findViewById(R.id.location_name_tv);
        return view;
    }

    private View createNotificationView()
    {
        View view = View.inflate(context,
            R.layout.adapter_chat_item_notification, null);
        PlainTextViewHolder holder = new PlainTextViewHolder();
        bindHolderViews(view, holder);
        holder.tv_notification = (TextView) view
            .findViewById(R.id.tv_notification);
        return view;

    }

    private View createReceiveView()
    {
        View view = View.inflate(context,
            R.layout.adapter_chat_item_receive_msg, null);
        MessageViewHolder holder = new MessageViewHolder();
        bindHolderViews(view, holder);
        return view;
    }

    private View createPaipaiView()
    {
        View view = View.inflate(context,
            R.layout.adapter_chat_item_paipai, null);
        MultiFieldViewHolder r = new MultiFieldViewHolder();
        bindHolderViews(view, r);
        // Pai-yi-pai rows carry several labels: name and role, order count, complaint count, and
        // cancel and grab actions, plus a picture.
        r.tv_name_role = (TextView) view
            .findViewById(R.id.tv_name_role);
        r.tv_order = (TextView) view.findViewById(R.id.tv_order);
        r.tv_complain = (TextView) view.findViewById(R.id.tv_complain);
        r.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        r.tv_grab = (TextView) view.findViewById(R.id.tv_grab);
        r.iv_paipai_pic = (ImageView) view.findViewById(R.id.iv_paipai_pic);
        return view;
    }

    /**
     * Shows a time header above the first message and whenever this message is more than ten
     * minutes from the previous one, in either direction; system notices (type 11) never show one.
     * For example, a gap of 630000 ms gives 630 s and shows the header, while 600999 ms truncates
     * to 600 s and hides it.
     */
    private void bindSendTime(MessageViewHolder messageViewHolder,int position)
    {
        if ( messageViewHolder.txt_sendtime != null)
        {
            MessageData currentMessage = messages.get(position);
            if (currentMessage.getContentType() == 11)
            {
                messageViewHolder.txt_sendtime.setVisibility(View.GONE);
            }
            else
            {
                if (position > 0)
                {
                    MessageData previousMessage = messages.get(position - 1);
                    if (Math.abs(currentMessage.getCreatTime()
                        - previousMessage.getCreatTime()) / (1000) > 10 * 60)
                    {
                        messageViewHolder.txt_sendtime.setVisibility(View.VISIBLE);
                        messageViewHolder.txt_sendtime.setText(DateFormatter.formatRelativeWithTime(
                            currentMessage.getCreatTime(), activity));
                    }
                    else
                    {
                        messageViewHolder.txt_sendtime.setVisibility(View.GONE);
                    }
                }
                else
                {
                    messageViewHolder.txt_sendtime.setVisibility(View.VISIBLE);
                    messageViewHolder.txt_sendtime.setText(DateFormatter.formatRelativeWithTime(
                        currentMessage.getCreatTime(), activity));
                }
            }
        }
    }

    private void bindUnreadFlag(MessageViewHolder messageViewHolder,int position)
    {
        // The flag's visibility comes straight from the message's isShowNewMsgFlag, so a recycled
        // row never keeps a stale flag.
        MessageData currentMessage = messages.get(position);
        if ( messageViewHolder.unread_tv != null)
        {
            if (currentMessage.isShowNewMsgFlag())
            {
                messageViewHolder.unread_tv.setVisibility(View.VISIBLE);
            }
            else
            {
                messageViewHolder.unread_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 视频聊天
     */
    private void bindVideo(MessageViewHolder messageViewHolder,int position)
    {
        TextOnlyViewHolder textViewHolder = (TextOnlyViewHolder) messageViewHolder;
        final MessageData messageData = messages.get(position);
        final MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        // The duration is cast to int before timeFormat, so any fractional part is dropped from
        // the label.
        textViewHolder.tv_chat_content.setText(activity.getString(R.string.p1p_video,
            AddressDatabase.timeFormat((int) mediaInfo.getMediaDuration())));
        // Tap and long-press listeners get the holder as well as the message, so download progress
        // and menus can target this row.
        textViewHolder.getContentLayout().setOnClickListener(new MessageTapListener(this,messageData, textViewHolder));
        textViewHolder.getContentLayout().setOnLongClickListener(new MessageLongPressListener(this,messageData, position, textViewHolder));
    }

    /**
     * Chooses the icon from file category and extension: 0 and 5 give zip or generic, 1 app, 2
     * office documents by extension with the text icon for anything else, 3 picture, 4 video. The
     * thumbnail steps below can then overwrite this icon with an image.
     */
    private void bindFile(MessageViewHolder messageViewHolder,int position, boolean isSelf)
    {
        FileViewHolder fileViewHolder = (FileViewHolder) messageViewHolder;
        MessageData messageData = messages.get(position);
        FileInfo fileInfo = (FileInfo) messageData.getMsgContent();
        int fileType = fileInfo.getFileCategory();
        String fileMimeType = fileInfo.getFileFormat();
        if (fileType == 0||fileType == 5)
        {
            if ("zip".equals(fileMimeType) || "rar".equals(fileMimeType))
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_zip);
            }
            else
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_other);
            }

        }
        else if (fileType == 1)
        {
            fileViewHolder.file_photo
                .setImageResource(R.drawable.file_icon_app);
        }
        else if (fileType == 2)
        {
            if ("xls".equals(fileMimeType))
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_excel);
            }
            else if ("docx".equals(fileMimeType)
                || "doc".equals(fileMimeType))
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_word);
            }
            else if ("ppt".equals(fileMimeType))
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_ppt);
            }
            else
            {
                fileViewHolder.file_photo
                    .setImageResource(R.drawable.file_icon_txt);
            }
        }
        else if (fileType == 3)
        {
            fileViewHolder.file_photo
                .setImageResource(R.drawable.file_icon_pic);
        }
        else if (fileType == 4)
        {
            fileViewHolder.file_photo
                .setImageResource(R.drawable.file_icon_video);
        }
        fileViewHolder.file_name.setText(fileInfo.getFileName());
        fileViewHolder.file_size.setText(fileInfo.getFileSize());
        if (isSelf)
        {
            // Sender status: 0 shows sent, 3 shows in progress with the bar, any other value shows
            // not sent and hides the bar.
            if (messageData.getMsgSendStatus() == 0)
            {
                fileViewHolder.file_status.setText("已发送");
                fileViewHolder.file_send_progress.setVisibility(View.GONE);
            }
            else if (messageData.getMsgSendStatus() == 3)
            {
                fileViewHolder.file_status.setText("发送中");
                fileViewHolder.file_send_progress.setVisibility(View.VISIBLE);
                // A zero progress on the info means nothing has been recorded there, so the live
                // percentage is read from UploadManager, keyed by the local path.
                if (fileInfo.getProgress() == 0)
                {
                    String fileLocalUrl = fileInfo.getFileLocalUrl();
                    int p = UploadManager.getInstance().getProgress(
                        fileLocalUrl);
                    fileViewHolder.file_send_progress.setProgress(p);
                    Log.i("upload", "progress=" + p);
                }
                else
                {
                    fileViewHolder.file_send_progress.setProgress(fileInfo.getProgress());
                    Log.i("upload", "fileInfo.getProgress()="
                        + fileInfo.getProgress());
                }
            }
            else
            {
                fileViewHolder.file_status.setText("未发送");
                fileViewHolder.file_send_progress.setVisibility(View.GONE);
            }
        }
        else
        {
            fileViewHolder.file_status
                .setText(fileInfo.isDownload() ? "已下载" : "未下载");
        }
        String thumbFileUrl = fileInfo.getThumbFileUrl();
        if (!TextUtils.isEmpty(thumbFileUrl))
        {
            if (AddressDatabase.isRemoteUrl(thumbFileUrl)
                || URLUtil.isHttpUrl(thumbFileUrl))
            {
                ImageLoadManager.getInstance()
                    .displayImage(thumbFileUrl,
                        fileViewHolder.file_photo,
                        new ImageSize(photoThumbSize, photoThumbSize), AppConfig.getThumbnailOptions(),null);
            }
            else
            {
                ImageLoader.getInstance().displayImage(
                    "file://" + thumbFileUrl,
                    new ImageViewAware(fileViewHolder.file_photo),
                    new ImageSize(photoThumbSize, photoThumbSize),
                    AppConfig.getThumbnailOptions(), null);
            }
        }
        else
        {
            // Without a thumbnail, only picture files get a preview: the sender's local copy or
            // the receiver's URL. Remote picture URLs get w and h parameters, for example
            // "?w=150&h=150".
            if (fileType == 3)
            {
                String thumbUrl = "";
                if (isSelf)
                {
                    thumbUrl = fileInfo.getFileLocalUrl();
                }
                else
                {
                    thumbUrl = fileInfo.getFileUrl();
                }
                if (AddressDatabase.isRemoteUrl(thumbUrl)
                    || URLUtil.isHttpUrl(thumbUrl))
                {
                    String url = thumbUrl + "?w=" + photoThumbSize + "&h="
                        + photoThumbSize;
                    ImageLoadManager.getInstance()
                        .displayImage(url,
                            fileViewHolder.file_photo,
                            new ImageSize(photoThumbSize, photoThumbSize),
                            AppConfig.getThumbnailOptions(),null);
                }
                else
                {
                    ImageLoader.getInstance().displayImage(
                        "file://" + thumbUrl,
                        new ImageViewAware(fileViewHolder.file_photo),
                        new ImageSize(photoThumbSize, photoThumbSize),
                        AppConfig.getThumbnailOptions(), null);
                }
            }
        }
        // Fills in the file's creation time from the message the first time it is bound, so the
        // FileInfo handed to the click listener carries a time.
        if (fileInfo.getCreateTime() == 0)
        {
            fileInfo.setCreateTime(messageData.getCreatTime());
        }
        bindFileClick(fileInfo, fileViewHolder, position, isSelf);
    }

    private void bindFileClick(FileInfo fileInfo, FileViewHolder fileViewHolder,
        int position, boolean isSelf)
    {
        fileViewHolder.getContentLayout().setOnClickListener(new FileOpenClickListener(this,fileInfo, isSelf));
        fileViewHolder.getContentLayout().setOnLongClickListener(new ItemLongPressListener(this,position, fileViewHolder));
    }

    /**
     * Opens a video, downloading it first when no local copy is found. mediaLoading lets one
     * request through until setMediaLoading(false) resets it, and a message already downloading
     * (du status 1) is skipped once the flag is set.
     */
    void autoDownloadVideo(final MessageData messageData,
        TextOnlyViewHolder viewHolder)
    {
        if (!mediaLoading)
        {
            mediaLoading = true;
        }
        else
        {
            return;
        }
        // Unread incoming media (isRead 2) is marked read when opened, which also redraws the list
        // and saves on the DB thread.
        if (messageData.getIsRead() == 2)
        {
            markRead(messageData);
        }
        boolean isMine = true;
        if (messageData.getUserId() != currentUser.getUserId())
        {
            isMine = false;
        }
        else
        {
            isMine = true;
        }
        if (messageData.getDuStatus() != 1)
        {
            MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
            String localMediaPath = mediaInfo.getLocalPath();
            // A missing path, the literal string "null" and the empty string are all treated as
            // absent, and the media URL is used instead.
            if (localMediaPath == null || localMediaPath.equals("null")
                || localMediaPath.equals(""))
            {
                localMediaPath = mediaInfo.getMediaUrl();
            }
            // resolveAvatarPath turns that value into the path checked on disk. If the file exists
            // the video plays at once; otherwise downloadMedia fetches it with a DownloadCallback
            // from this package that carries the message and side.
            String newMediaPath = MessageUtil.resolveAvatarPath(
                localMediaPath, messageData.getContentType());
            if (newMediaPath != null && MessageUtil.fileExists(newMediaPath))
            {
                playVideo(messageData, isMine);
            }
            else
            {
                downloadMedia(messageData, viewHolder,
                    new com.caldario.xixin.modules.chat.adapter.DownloadCallback(this, messageData, isMine));
            }
        }
    }

    /**
     * For type 13 only the first article goes to the container; type 5 passes null and mode 5. A
     * null info or an empty list leaves the row without data and without a click listener.
     */
    private void bindMix(MessageViewHolder messageViewHolder,int position)
    {
        final MessageData messageData = messages.get(position);
        MixPicViewHolder mixPicViewHolder = (MixPicViewHolder) messageViewHolder;
        ArticleListInfo articleListInfo = (ArticleListInfo) messageData
            .getMsgContent();
        if (articleListInfo != null)
        {
            List<ArticlesInfo> list = articleListInfo.getList();
            if (list != null && list.size() > 0)
            {
                if (articleListInfo.getContentType() == 13)
                {
                    List<ArticlesInfo> articles = new ArrayList<ArticlesInfo>();
                    articles.add(list.get(0));
                    mixPicViewHolder.rl_chat_mix_container.setData(
                        messageData, articles, 13);
                }
                else
                {
                    mixPicViewHolder.rl_chat_mix_container.setData(
                        messageData, null, 5);
                }
                mixPicViewHolder.rl_chat_mix_container.setOnArticleClickListener(
                    new ArticleClickListener(this,articleListInfo, mixPicViewHolder, position, list, messageData));
            }
        }
    }

    /**
     * For incoming messages that are downloading (du status 1), a disabled seek bar is stretched
     * to the bubble's current width and height. The message's stored download callback is pointed
     * at this holder, so progress lands on whichever row shows the message after recycling.
     */
    private void bindProgress(final MessageData messageData,
        MessageViewHolder messageViewHolder)
    {
        if (messageViewHolder.das_seekbar != null)
        {
            if (messageData.getUserId() != currentUser.getUserId())
            {
                if (messageData.getDuStatus() == 1)
                {
                    RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams) messageViewHolder.das_seekbar
                        .getLayoutParams();
                    levelParams.width = messageViewHolder.ll_content
                        .getWidth();
                    levelParams.height = messageViewHolder.ll_content
                        .getHeight();
                    messageViewHolder.das_seekbar.setEnabled(false);
                    messageViewHolder.das_seekbar.setLayoutParams(levelParams);
                    messageViewHolder.das_seekbar
                        .setVisibility(View.VISIBLE);
                    if (messageData.getDownloadCallback() != null)
                    {
                        messageData.getDownloadCallback().setView(
                            messageViewHolder);
                    }
                }
                else
                {
                    messageViewHolder.das_seekbar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A read tip only appears on incoming audio and video (types 2 and 3) whose isRead is 2,
     * placed to the right of the bubble container; every other case hides it when the layout has
     * one.
     */
    private void bindReadTip(MessageViewHolder messageViewHolder,
        MessageData messageData)
    {
        if (messageData.getUserId() != currentUser.getUserId()
            && (messageData.getContentType() == 2 || messageData
                .getContentType() == 3))
        {
            if (messageData.getIsRead() == 2)
            {
                RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams) messageViewHolder.read_tip
                    .getLayoutParams();
                if (messageData.getContentType() == 3)
                {
                    levelParams.addRule(RelativeLayout.RIGHT_OF,R.id.chat_item_content_out_container);
                }
                else
                {
                    levelParams.addRule(RelativeLayout.RIGHT_OF,R.id.chat_item_content_out_container);
                }
                messageViewHolder.read_tip.setLayoutParams(levelParams);
                messageViewHolder.read_tip.setVisibility(View.VISIBLE);
            }
            else
            {
                if (messageViewHolder.read_tip != null)
                {
                    messageViewHolder.read_tip.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            if (messageViewHolder.read_tip != null)
            {
                messageViewHolder.read_tip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Content holding both "<a" and "</a>" is rendered as HTML with a click listener that keeps
     * the raw HTML. Other text uses the prebuilt spannable when present, clears any click listener
     * left by a recycled row, and on API levels above 10 also runs setSpanText.
     */
    private void bindText(MessageViewHolder baser,int position)
    {
        MessageData messageData = messages.get(position);
        SpannableViewHolder textViewHolder = (SpannableViewHolder) baser;
        TextInfo text = (TextInfo) messageData.getMsgContent();
        try
        {
            textViewHolder.tv_chat_content.setOnLongClickListener(new TextLongClickListener(this,position, textViewHolder));
            if (text.getContent().contains("<a")
                && text.getContent().contains("</a>"))
            {
                final String htmlText = text.getContent();
                textViewHolder.tv_chat_content.setText(Html.fromHtml(htmlText));
                textViewHolder.tv_chat_content
                    .setOnClickListener(new LinkClickListener(this,htmlText));
            }
            else
            {
                SpannableStringBuilder ssb = text
                    .getContentSpannableStringBuilder();
                if (ssb != null)
                {
                    textViewHolder.tv_chat_content.setText(ssb);
                }
                else
                {
                    textViewHolder.tv_chat_content.setText(text.getContent());
                }
                textViewHolder.tv_chat_content.setOnClickListener(null);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                {
                    textViewHolder.tv_chat_content.setSpanText(
                        text.getContent(), true);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindCard(MessageViewHolder baser,int position)
    {
        final MessageData messageData = messages.get(position);
        CardInfo card = (CardInfo) messageData.getMsgContent();
        ImageViewHolder mapViewHolder = (ImageViewHolder) baser;
        // Card avatars load at the avatar size with AppConfig's avatar options, apart from the
        // adapter's own avatarOptions field.
        ImageLoader.getInstance().displayImage(
            card.getAvatar(),
            new ImageViewAware(mapViewHolder.user_head_iv),
            AppConfig.AVATAR_IMAGE_SIZE, AppConfig.getAvatarOptions(),null);
        mapViewHolder.user_name_tv.setText(card.getUserName());
        mapViewHolder.getContentLayout().setOnClickListener(new CardClickListener(this,card));
        mapViewHolder.getContentLayout().setOnLongClickListener(new BubbleLongClickListener(this,position, mapViewHolder));
    }

    /**
     * A missing LocationInfo is replaced by a blank one from the factory so the row still binds.
     * Remote snapshots are cached in the thumbnail directory under a hash of their URL: a cached
     * file is shown, otherwise a download starts with a listener that holds the URL, message and
     * holder. Non-remote paths are loaded straight from disk.
     */
    private void bindLocation(MessageViewHolder baser,int position)
    {
        MessageData messageData = messages.get(position);
        ImageTextViewHolder holder = (ImageTextViewHolder) baser;
        LocationInfo location = (LocationInfo) messageData.getMsgContent();
        if (location == null)
        {
            location = (LocationInfo) MsgContentFactory
                .createContent(6);
            location.setSnapshotPath("");
            location.setLabel("");
        }
        String image = location.getSnapshotPath();
        String text = location.getLabel();
        holder.location_name_tv.setText(text);
        holder.getContentLayout().setOnClickListener(new LocationClickListener(this,location));
        holder.getContentLayout().setOnLongClickListener(new PictureLongClickListener(this,position, holder));
        if (AddressDatabase.isRemoteUrl(image)
            || URLUtil.isHttpUrl(image))
        {
            String thumbPath = FileStorage.getThumbnailDir() + File.separator
                + StringHashUtil.hash(image);
            if (FileUtils.fileExists(thumbPath))
            {
                loadLocalImage(thumbPath, messageData.getMachineRoomIp(),holder.location_iv);
            }
            else
            {
                ImageLoadManager.getInstance().downloadImage(
                    image,
                    new LocationSnapshotLoadListener(this,image, messageData,holder));
            }
        }
        else
        {
            loadLocalImage(image, messageData.getMachineRoomIp(), holder.location_iv);
        }
    }

    /**
     * Crops the bitmap around its center to a height-to-width ratio of 0.62 and saves it under the
     * hash of thumbnailName. A wide 1000x400 image (ratio 0.4) keeps its height and is cut to
     * 645x400 starting at x 177. A square 400x400 keeps its width and is cut to 400x248 starting
     * at y 76. Returns the saved path.
     */
    String cropAndSaveBitmap(Bitmap bm, String thumbnailName)
    {
        float k = 0.62f;
        int imgWidth = bm.getWidth();
        int imgHeight = bm.getHeight();
        Bitmap newBm;

        if (imgHeight * 1.0f / imgWidth < k)
        {
            int px = (int) (imgHeight / k);
            newBm = Bitmap.createBitmap(bm, (imgWidth - px) / 2, 0, px,
                imgHeight);
        }
        else
        {
            int py = (int) (imgWidth * k);
            newBm = Bitmap.createBitmap(bm, 0, (imgHeight - py) / 2, imgWidth,
                py);
        }
        String thumbPath = FileStorage.getThumbnailDir() + File.separator
            + StringHashUtil.hash(thumbnailName);
        BitmapUtil.saveBitmap(newBm, thumbPath);

        return thumbPath;
    }

    /**
     * Reads only the file's bounds to get its width, then builds options whose rounded displayer
     * gets 25 divided by that width, for example 0.05 for a 500 px wide file. The image is shown
     * through displayCachedImage at 420 by 260 with the message's room IP; a missing file shows
     * the failed placeholder.
     */
    void loadLocalImage(String thumbnailName, String machineRoomIp,ImageView v)
    {
        if (FileUtils.fileExists(thumbnailName))
        {
            int imageThumbWidth = 420;
            int imageThumbHeight = 260;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbnailName, options);
            int imgWidth = options.outWidth;
            int r = 25;
            DisplayOptions displayOptions = ImageLoadManager.getInstance().createDefaultOptions()
                .cacheOnDisk(false)
                .displayer(new RoundedDisplayer(r * 1.0f / imgWidth)).build();
            ImageLoadManager.getInstance().displayCachedImage(thumbnailName,
                machineRoomIp, v, new ImageSize(
                    imageThumbWidth, imageThumbHeight),
                displayOptions,null);
        }
        else
        {
            v.setImageResource(R.drawable.lib_default_rect_failed);
        }
    }

    private void bindLink(MessageViewHolder baser,int position)
    {
        final MessageData messageData = messages.get(position);
        TitleImageViewHolder holder = (TitleImageViewHolder) baser;
        LinkInfo link = (LinkInfo) messageData.getMsgContent();
        if (link == null)
        {
            // A missing LinkInfo becomes an empty one from the factory so the thumbnail and title
            // calls below do not see null.
            link = (LinkInfo) MsgContentFactory
                .createContent(8);
        }
        ImageLoadManager.getInstance().displayCachedImage(link.getThumbPicUrl(),
            messageData.getMachineRoomIp(), holder.tv_share_Img,
            AppConfig.DEFAULT_IMAGE_SIZE, AppConfig.getLinkOptions(),null);
        holder.tv_share_title.setText(link.getTitle());
        // The subtitle uses a non-empty description first, then the link URL.
        if (link.getDescription() != null
            && !"".equals(link.getDescription()))
        {
            holder.tv_share_content.setText(link.getDescription());
        }
        else if (link.getLinkURL() != null)
        {
            holder.tv_share_content.setText(link.getLinkURL());
        }
        holder.getContentLayout().setOnClickListener(new LinkShareClickListener(this,link));
        holder.getContentLayout().setOnLongClickListener(new FileLongClickListener(this,position, holder));
    }

    private void bindNotification(MessageViewHolder baser,int position)
    {
        final MessageData messageData = messages.get(position);
        PlainTextViewHolder holder = (PlainTextViewHolder) baser;
        // Notices show only the message's description, and no listeners are attached.
        holder.tv_notification.setText(messageData.getDescription());
    }

    /**
     * Wraps the notice's title, URL and description in one ArticlesInfo so the mix container draws
     * it like a one-article message in mode 14. When the sender name is null or empty, contact
     * info for the sender is fetched with type 6 and a UserInfoCallback. workType is 0 when the
     * info is null, and then the row is left unbound.
     */
    private void bindWorkNotice(MessageViewHolder baser,int position)
    {
        final MessageData mesageData = messages.get(position);
        MixPicViewHolder holder = (MixPicViewHolder) baser;
        WorkNoticeInfo workinfo = (WorkNoticeInfo) mesageData.getMsgContent();
        int workType = null != workinfo ? workinfo.getWorkType() : 0;
        if (null != workinfo) workinfo.getSonWorkType();
        List<ArticlesInfo> articles = new ArrayList<ArticlesInfo>();
        if (null != workinfo)
        {
            ArticlesInfo article = new ArticlesInfo();
            article.setTitle(workinfo.getTitle());
            article.setContentUrl(workinfo.getContentUrl());
            article.setDescription(workinfo.getDescription());
            articles.add(article);
            String userName = mesageData.getUserName();
            if (userName == null || "".equals(userName))
            {
                SessionDao.fetchContactInfo(mesageData.getUserId(), 6, new UserInfoCallback(this));
            }
            holder.rl_chat_mix_container.setData(mesageData, articles, 14);
            holder.rl_chat_mix_container
                .setOnArticleClickListener(new WorkNoticeClickListener(this,holder, position, workType, workinfo));
        }
    }

    /**
     * Binds only when the info has media: type 1 shows the media thumbnail, type 3 a fixed icon.
     * Order and complaint counts get Chinese labels, group names are requested by the info's user
     * id when a content text view exists, and cancel, grab, tap and long-press get listeners built
     * with this adapter.
     */
    private void bindPaipai(MessageViewHolder baser,int position)
    {
        final MessageData messageData = messages.get(position);
        MultiFieldViewHolder holder = (MultiFieldViewHolder) baser;
        PaiYiPaiInfo paiyi = (PaiYiPaiInfo) messageData.getMsgContent();
        if (paiyi == null)
        {
            paiyi = new PaiYiPaiInfo();
        }
        if (paiyi.getMediaInfo() != null)
        {
            if (paiyi.getType() == 1)
            {
                ImageLoadManager.getInstance().displayCachedImage(paiyi.getMediaInfo()
                    .getThumbMediaUrl(), messageData.getMachineRoomIp(),
                    holder.iv_paipai_pic, AppConfig.DEFAULT_IMAGE_SIZE,
                    AppConfig.getThumbnailOptions(),null);
            }
            else if (paiyi.getType() == 3)
            {
                holder.iv_paipai_pic
                    .setImageResource(R.drawable.chat_tool_p1p_normal);
            }
            int groupId = paiyi.getUserId();
            holder.tv_order.setText("下单：" + paiyi.getOrder());
            holder.tv_complain.setText("投诉：" + paiyi.getComplaint());
            if (holder.getContentText() != null)
            {
                RelationDao.getInstance()
                    .requestGroupsByUser(groupId,
                        new PaiYiPaiNameCallback(this,groupId, holder, paiyi));
            }
            holder.tv_cancel.setOnClickListener(new NoOpClickListener(this));
            holder.tv_grab.setOnClickListener(new PaiYiPaiClickListener(this,paiyi));
            holder.getContentLayout().setOnClickListener(new EmptyClickListener(this));
            holder.getContentLayout().setOnLongClickListener(new PositionLongClickListener(this,position));
        }

    }

    /**
     * Picks a source in this order: an existing local file, then the loader's cached file for the
     * URL, then the URL itself. The message is set as the photo view's tag, and the chosen path
     * decides the loader: remote addresses go to loadCachedImage, plain http to loadRemoteImage,
     * anything else to loadLocalPicture.
     */
    private void bindImage(MessageViewHolder baseViewHolder,int position)
    {
        final MessageData messageData = messages.get(position);
        DoubleImageViewHolder photoViewHolder = (DoubleImageViewHolder) baseViewHolder;

        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        // Tests the content before use; the cast above does not throw on null, and mediaInfo is
        // only read inside this block.
        if (messageData.getMsgContent() != null)
        {

            String mediaUrl = mediaInfo.getMediaUrl();
            String fileUrl = "";
            if (mediaInfo.getLocalPath() != null
                && !"".equals(mediaInfo.getLocalPath())
                && new File(mediaInfo.getLocalPath()).exists())
            {
                fileUrl = mediaInfo.getLocalPath();
            }
            else
            {
                fileUrl = ImageLoadManager.getInstance().getImagePath(mediaUrl);
                if (fileUrl == null)
                {
                    fileUrl = "";
                }
                File fileFrom = new File(fileUrl);
                if (!fileFrom.exists())
                {
                    fileUrl = mediaUrl;
                }
            }
            photoViewHolder.grade_answer_photo.setTag(messageData);
            if (AddressDatabase.isRemoteUrl(fileUrl))
            {
                loadCachedImage(fileUrl,photoViewHolder);
            }
            else if (URLUtil.isHttpUrl(fileUrl))
            {
                loadRemoteImage(fileUrl,photoViewHolder);
            }
            else
            {
                loadLocalPicture(fileUrl,photoViewHolder);
            }
            photoViewHolder.grade_answer_photo.setOnClickListener(imageClickListener);
            photoViewHolder.grade_answer_photo.setOnLongClickListener(new MessageLongClickListener(this,position, photoViewHolder));
        }

    }

    /**
     * One click listener instance is shared by every image row.
     */
    private RepeatSafeClickListener imageClickListener = new PhotoClickListener(this);

    /**
     * Sizes the bubble to the 150 dp placeholder and shows the loading image before the download;
     * PhotoLoadListener gets the holder to finish the display.
     */
    private void loadCachedImage(String imageUrl,final DoubleImageViewHolder photoViewHolder)
    {
        setPlaceholder(photoViewHolder.grade_answer_photo, true,photoViewHolder.getContentLayout());
        ImageLoadManager.getInstance().downloadImage(imageUrl,new PhotoLoadListener(this,photoViewHolder));
    }

    /**
     * Loads into memory and disk cache with no loading or failure image and without clearing the
     * view, handing the bitmap to a LocalPhotoLoadListener instead of displaying it directly.
     */
    private void loadRemoteImage(String imageUrl,final DoubleImageViewHolder photoViewHolder)
    {
        setPlaceholder(photoViewHolder.grade_answer_photo, true,photoViewHolder.getContentLayout());
        DisplayOptions imageOptions = ImageLoadManager.getInstance().createDefaultOptions()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnLoading(0)
            .showImageOnFail(0).resetViewBeforeLoading(false).build();
        ImageLoader.getInstance().loadImage(imageUrl,
            AppConfig.DEFAULT_IMAGE_SIZE, imageOptions, new LocalPhotoLoadListener(this,photoViewHolder));
    }

    /**
     * Sizes the bubble from the file's dimensions first, then displays the file with the rounding
     * value that resizeImageLayout returns, which is 0 when the file does not exist. Failures go
     * to ImageLoadFailListener with the holder.
     */
    private void loadLocalPicture(String imageUrl,final DoubleImageViewHolder photoViewHolder)
    {
        float maxExWidth = resizeImageLayout(imageUrl,photoViewHolder.getContentLayout());
        DisplayOptions imageOptions = ImageLoadManager.getInstance().createDefaultOptions()
            .cacheOnDisk(false)
            .displayer(new RoundedDisplayer(maxExWidth)).build();

        ImageLoader.getInstance().displayImage("file://" + imageUrl,
            new ImageViewAware(photoViewHolder.grade_answer_photo),
            new ImageSize(photoThumbSize, photoThumbSize), imageOptions,
            new ImageLoadFailListener(this,photoViewHolder));
    }

    /**
     * Fits the image inside 202 dp by 150 dp and adds 15 px of width. With dipToPx doubling, the
     * limits are 404 by 300: an 800x600 image scales by max(1.98, 2) = 2 to 300 high and 400+15
     * wide, and the return value is 20/415, about 0.048. An image that already fits, for example
     * 100x80, becomes 80 high and 115 wide.
     */
    float resizeImageLayout(String imageUrl,ViewGroup ll_content)
    {
        int maxWidth = 0;
        int maxHeight = 0;
        int extraWidth = 0;
        maxHeight = DeviceUtils.dipToPx(150);
        maxWidth = DeviceUtils.dipToPx(202);
        extraWidth = 15;

        LayoutParams levelParams = ll_content
            .getLayoutParams();
        float maxExWidth = 0;
        if (new File(imageUrl).exists())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageUrl, options);
            int imgHeight = options.outHeight;
            int imgWidth = options.outWidth;
            if (imgHeight <= maxHeight && imgWidth <= maxWidth)
            {
                levelParams.height = imgHeight;
                levelParams.width = imgWidth + extraWidth;
            }
            else
            {
                float dx = imgWidth * 1.0f / maxWidth;
                float dy = imgHeight * 1.0f / maxHeight;
                float ex = Math.max(dy, dx);
                levelParams.height = (int) (imgHeight / ex);
                levelParams.width = (int) (imgWidth / ex) + extraWidth;
                // Rounding can push a side to 0 or slightly past the limit, so both sides are
                // clamped back to the maximum.
                if (levelParams.height > maxHeight || levelParams.height == 0)
                {
                    levelParams.height = maxHeight;
                }
                if (levelParams.width > maxWidth || levelParams.width == extraWidth)
                {
                    levelParams.width = maxWidth + extraWidth;
                }
            }
            ll_content.setLayoutParams(levelParams);
            int max = levelParams.width > levelParams.height ? levelParams.width
                : levelParams.height;
            maxExWidth = 20.0f / max;
        }
        else
        {
            // Without a file, the bubble falls back to a 150 dp square plus 15 px, and the method
            // returns 0.
            levelParams.height = DeviceUtils.dipToPx(150);
            levelParams.width = DeviceUtils.dipToPx(150)
                + extraWidth;
            ll_content.setLayoutParams(levelParams);
        }
        return maxExWidth;
    }

    /**
     * With success true it sets the bubble to the 150 dp placeholder size and shows the loading
     * image; with false it only swaps in the failed image and leaves the size as it is.
     */
    void setPlaceholder(ImageView imageView, boolean success,
        ViewGroup ll_content)
    {
        int defaultResId = R.drawable.lib_default_rect;
        if (success)
        {
            LayoutParams levelParams = ll_content
                .getLayoutParams();
            levelParams.height = DeviceUtils.dipToPx(150);
            levelParams.width = DeviceUtils.dipToPx(150)
                + 15;
            ll_content.setLayoutParams(levelParams);
        }
        else
        {
            defaultResId = R.drawable.lib_default_rect_failed;
        }
        imageView.setImageResource(defaultResId);
    }

    /**
     * Sizes the voice bar from the duration, sets the idle icon for the side, binds play state,
     * and shows the formatted length. A null MediaInfo leaves the row with only long-click
     * enabled.
     */
    private void bindAudio(MessageViewHolder baseViewHolder,int position,boolean isSelf)
    {
        ProgressViewHolder holder = (ProgressViewHolder) baseViewHolder;
        final MessageData messageData = messages.get(position);
        MediaInfo voiceContent = (MediaInfo) messageData.getMsgContent();
        holder.getContentLayout().setLongClickable(true);
        if (null != voiceContent)
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_voice_progress
                .getLayoutParams();
            // The cast happens before the multiply, so the width is the integer duration times 4
            // dp, capped at 112 dp: 10 gives 40 dp, and 30 gives 120, which is capped to 112.
            int l = (int) voiceContent.getMediaDuration() * 4;
            l = l > 112 ? 112 : l;
            layoutParams.width = DeviceUtils.dipToPx(l);
            holder.tv_voice_progress.setLayoutParams(layoutParams);

            if (isSelf)
            {
                holder.voice_chatcontent_volume
                    .setImageResource(R.drawable.voice_chatcontent_right_volume_normal);
                // Side code 2 for sent and 1 for received, the same codes that playingSide and
                // showPlayingAnimation use.
                bindAudioPlayState(holder, messageData, 2);
            }
            else
            {
                holder.voice_chatcontent_volume
                    .setImageResource(R.drawable.voice_chatcontent_left_volume_normal);
                bindAudioPlayState(holder, messageData, 1);
            }
            holder.voice_chatcontent_time.setText(AddressDatabase
                .timeFormat((int) voiceContent.getMediaDuration()));
            holder.getContentLayout().setOnLongClickListener(
                new ItemLongClickListener(this,position, holder));
        }
    }

    /**
     * Loads the avatar (the current user's own avatar for sent messages) and decides whether to
     * show the sender name for received ones.
     */
    private void bindAvatar(final MessageData messageData, boolean isSelf,
        MessageViewHolder holder)
    {
        if ( holder.iv_userhead != null)
        {
            String userAvatar = messageData.getAvatar();
            if (isSelf && currentUser != null)
            {
                userAvatar = currentUser.getAvatar();
            }
            ImageLoader.getInstance().displayImage(
                userAvatar,
                new ImageViewAware( holder.iv_userhead),
                AppConfig.AVATAR_IMAGE_SIZE, avatarOptions,null);
            if (!isSelf && holder.tv_username != null)
            {
                // Session type 6 hides names. Types 16, 17 and 18 show the name and then hide it,
                // so the id fallback still runs, though loadSenderInfo returns early for 16 and
                // 17.
                if (session.getSessionType() != 6)
                {
                    holder.tv_username.setVisibility(View.VISIBLE);
                    if (messageData.getUserName() != null
                        && !"".equals(messageData.getUserName()))
                    {
                        holder.tv_username.setText(messageData.getUserName());
                    }
                    else
                    {
                        holder.tv_username.setText(messageData.getUserId()
                            + "");
                        loadSenderInfo(messageData.getUserId());
                    }
                    if (session.getSessionType() == 16
                        || session.getSessionType() == 17
                        || session.getSessionType() == 18)
                    {
                        holder.tv_username.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.tv_username.setVisibility(View.GONE);
                }
            }
            // The avatar's tag holds the sender id, while the click listener is built with only
            // isSelf.
            holder.iv_userhead.setTag(messageData.getUserId());
            holder.iv_userhead.setOnClickListener(new JumpToProfileClickListener(this,isSelf));
        }
    }

    /**
     * Type 9 messages only toggle their bubble: visible while pending (1) or in progress (3),
     * hidden otherwise. Other types map status to the status row: 1 spinner and send, -1 resend
     * button, 3 spinner or stale handling, anything else hidden.
     */
    private void bindSendStatus(MessageViewHolder holder,
        final MessageData messageData)
    {
        if (messageData.getContentType() == 9)
        {
            if (messageData.getMsgSendStatus() == 3
                || messageData.getMsgSendStatus() == 1)
            {
                if (messageData.getMsgSendStatus() == 1)
                {
                    // sendMessage sets status 3 and redraws, so the status-1 branch starts each
                    // pending send once rather than on every redraw.
                    sendMessage(messageData);
                }
                if (holder != null && holder.ll_content != null)
                {
                    holder.ll_content.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if (holder != null && holder.ll_content != null)
                {
                    holder.ll_content.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            if ( holder.tvStatus != null)
            {
                if (messageData.getMsgSendStatus() == 1)
                {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.pb_send_status.setVisibility(View.VISIBLE);
                    holder.res_add_friend.setVisibility(View.GONE);
                    sendMessage(messageData);
                }
                else if (messageData.getMsgSendStatus() == -1)
                {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.pb_send_status.setVisibility(View.GONE);
                    holder.res_add_friend.setVisibility(View.VISIBLE);
                    // The resend listener gets the message and the status row it should update.
                    holder.res_add_friend
                        .setOnClickListener(new ResendClickListener(this,messageData, holder.tvStatus));
                }
                else if (messageData.getMsgSendStatus() == 3)
                {
                    // 发送超过十分钟仍未完成
                    if (System.currentTimeMillis()
                        - messageData.getCreatTime() > 10 * 60 * 1000)
                    {
                        // The creation time is in milliseconds, so the threshold is 600000 ms;
                        // stale messages go to a ProcessMessageRunnable on another thread with the
                        // value 10.
                        TaskExecutor.getInstance().executeOtherThread(new ProcessMessageRunnable(this,messageData), 10);
                    }
                    else
                    {
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.pb_send_status.setVisibility(View.VISIBLE);
                        holder.res_add_friend.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.tvStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Marks the message as in progress, moves it to the end with a fresh server time through
     * updateMessage, then sends it to this adapter's session only.
     */
    void sendMessage(MessageData messageData)
    {
        if (messageData != null)
        {
            messageData.setMsgSendStatus(3);
            updateMessage(messageData);
            List<BaseItem> sessions = new ArrayList<BaseItem>();
            sessions.add(session);
            sendMessageToSession(messageData, sessions);
        }

    }

    private void sendMessageToSession(MessageData messageData,
        List<BaseItem> sessions)
    {
        // The session is attached to the message before sending, and sendFileToMultiple reads it
        // back from the message.
        messageData.setSession(session);
        // Text, card and type 9 messages go as plain content; every other type goes through the
        // file path.
        if (messageData.getContentType() == 0
            || messageData.getContentType() == 10
            || messageData
                .getContentType() == 9)
        {
            sendMessageContent(messageData, sessions,
                0);
        }
        else
        {
            sendFileToMultiple(messageData, sessions,
                0);
        }
    }

    private void sendMessageContent(MessageData messageData,
        List<BaseItem> sessions, int status)
    {
        // The message's _id fills both id arguments, and the sender id comes from the activity's
        // user rather than currentUser.
        ChatDao.getInstance().sendMsgContent(
            activity.getUserInfo()
                .getUserId(), sessions, messageData,
            messageData.get_id(), messageData.get_id(), status);
    }

    /**
     * Resets status to 0 and moves the message to the end of the list. Messages with the retrail
     * flag are rewritten in the store: bytes regenerated, the old row deleted and a new one
     * inserted, and the in-memory bytes cleared afterwards. Then the list is redrawn through
     * message 8.
     */
    public void retryMessage(final MessageData messageData)
    {
        messageData.setMsgSendStatus(0);
        messages.remove(messageData);
        messages.add(messageData);
        if (messageData.isRetrail())
        {
            messageData.setRetrail(false);
            messageData.setMsgBytesContent(MessageUtil
                .getContentBytes(messageData, true));
            MessageDao.deleteMessage(messageData.get_id());
            MessageDao.insertMessage(messageData);
            messageData.setMsgBytesContent(null);
        }
        removeInvalidMessage(messageData);
        handler.sendEmptyMessage(8);
    }

    /**
     * Ignored for messages already at status 0. Otherwise it records an error text for result code
     * 6, sets status -1 (which bindSendStatus shows as a resend button) and posts message 8.
     */
    public void markSendFailed(MessageData messageData, int resultCode)
    {
        if (messageData.getMsgSendStatus() != 0)
        {
            setErrorMessage(resultCode, messageData);
            messageData.setMsgSendStatus(-1);
            removeInvalidMessage(messageData);
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * Removes a content type 9 message from the list; no status equals both 3 and 1, so the
     * combined status condition holds for every status value.
     */
    private void removeInvalidMessage(MessageData messageData)
    {
        if (messageData.getContentType() == 9
            && (messageData.getMsgSendStatus() != 3 || messageData
                .getMsgSendStatus() != 1))
        {
            messages.remove(messageData);
        }
    }

    private void setErrorMessage(int resultCode, MessageData messageData)
    {
        switch (resultCode)
        {
            // Result code 6 is the only code given text and an error type; other codes leave the
            // message's error fields unchanged.
            case 6:
                messageData.setErrMsg(activity.getString(R.string.action_sensitive_information));
                messageData
                    .setErrorType(6);
                break;
            default:
                break;
        }

    }

    private void sendFileToMultiple(final MessageData messageData,
        List<BaseItem> sessions, int status)
    {
        // Hands the session from the message, the target list, the activity user's id and the _id
        // twice to ChatDao with the given status.
        ChatDao.getInstance().sendSingleFileToMultiPeoPle(
            messageData.getSession(), messageData, sessions,
            activity.getUserInfo()
                .getUserId(), messageData
                .get_id(), messageData.get_id(), status);
    }

    /**
     * Finds the equal element in messages, which may be a different instance, copies the status
     * onto it, stamps it with server time and moves it to the end. It then queues a store update
     * with status 3 and redraws. Messages not in the list are ignored.
     */
    private void updateMessage(MessageData messageData)
    {
        if (messages.indexOf(messageData) != -1)
        {
            MessageData dbMessage = messages
                .get(messages.indexOf(messageData));
            dbMessage.setMsgSendStatus(messageData.getMsgSendStatus());
            dbMessage.setCreatTime(MessageUtil.getServerTimeMillis());
            messages.remove(dbMessage);
            messages.add(dbMessage);
            MessageDao.postMessageTask(messageData.get_id(), messageData.get_id(),
                3, MessageUtil.getServerTimeMillis());
            notifyDataSetChanged();
        }
    }

    /**
     * 播放条目样式设置
     */
    private void bindAudioPlayState(final ProgressViewHolder messageViewHolder,
        MessageData messageData, int type)
    {
        // The message is stored as the bubble's tag and compared with playingMessage, so only the
        // playing message's row shows the animation (status 2) or the download spinner (status 1).
        // With status 0 that row keeps its current visibility, and every other row shows the idle
        // icon.
        messageViewHolder.getContentLayout().setTag(messageData);
        messageViewHolder.getContentLayout().setOnClickListener(
            new MessageClickListener(this,messageData, messageViewHolder, type));
        if (messageViewHolder.getContentLayout().getTag().equals(playingMessage))
        {
            if (playStatus == 2)
            {
                showPlayingAnimation(messageViewHolder.voice_chatcontent_volume,
                    messageViewHolder.voice_chatcontent_time, type);
                messageViewHolder.voice_chatcontent_volume
                    .setVisibility(View.VISIBLE);
                messageViewHolder.download_voice.setVisibility(View.GONE);
            }
            else
            {
                if (playStatus == 1)
                {
                    messageViewHolder.download_voice
                        .setVisibility(View.VISIBLE);
                    messageViewHolder.voice_chatcontent_volume
                        .setVisibility(View.GONE);
                }

            }
        }
        else
        {
            messageViewHolder.download_voice.setVisibility(View.GONE);
            messageViewHolder.voice_chatcontent_volume
                .setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the player is playing. It stops and drops the player reference, which
     * startAudioPlayback fetches again, then restores the idle icon for the saved side and sets
     * the time label back to playingMessage's full duration.
     */
    public void stopAudio()
    {
        if (audioPlayer != null && audioPlayer.isPlaying())
        {
            audioPlayer.stop();
            audioPlayer = null;
            playStatus = 0;
            if (playingAnimation != null)
            {
                playingAnimation.stop();
            }
            if (playingVolumeView != null)
            {
                if (playingSide == 1)
                {
                    playingVolumeView
                        .setImageResource(R.drawable.voice_chatcontent_left_volume_normal);
                }
                if (playingSide == 2)
                {
                    playingVolumeView
                        .setImageResource(R.drawable.voice_chatcontent_right_volume_normal);
                }
            }
            if (playingTimeView != null && playingMessage != null)
            {
                playingTimeView.setText(AddressDatabase.timeFormat((int) ((MediaInfo) playingMessage
                    .getMsgContent()).getMediaDuration()));
            }
            playingSide = 0;
        }
    }

    /**
     * Sets playingMessage first so bindAudioPlayState can match the row during a download. A local
     * file plays at once; otherwise, if the URL is non-empty, downloadAudio sets status 1 and the
     * redraw shows the spinner on this row. With no local path, the URL string itself is what gets
     * checked as a file.
     */
    void playAudio(final ProgressViewHolder messageViewHolder,
        MessageData messageData, int type)
    {
        ImageView voiceView = messageViewHolder.voice_chatcontent_volume;
        TextView timeView = messageViewHolder.voice_chatcontent_time;
        playingMessage = messageData;
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        String mediaFilePath = mediaInfo.getLocalPath();
        if (mediaFilePath == null || "".equals(mediaFilePath))
        {
            mediaFilePath = mediaInfo.getMediaUrl();
        }
        if (mediaFilePath != null)
        {
            File file = new File(mediaFilePath);
            if (file.exists())
            {
                startAudioPlayback(mediaFilePath, voiceView, timeView, type,
                    mediaInfo.getMediaDuration());
            }
            else
            {
                if (mediaInfo.getMediaUrl() != null
                    && !"".equals(mediaInfo.getMediaUrl()))
                {
                    downloadAudio(messageData, voiceView, timeView, type);
                    notifyDataSetChanged();
                }
            }
        }
    }

    final void startAudioPlayback(String filepath, ImageView voiceView,
        TextView timeView, int type, long duration)
    {
        audioPlayer = AudioPromptPlayer.getInstance();
        audioPlayer.setListener(new VoicePlayCallback(this,duration));
        try
        {
            showPlayingAnimation(voiceView, timeView, type);
            filepath = "file://" + filepath;
            audioPlayer.play(filepath);
            playStatus = 2;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil customToast = ToastUtil.makeText(activity, activity
                .getString(R.string.play_failed), Toast.LENGTH_SHORT, true);
            customToast.setIconType(0);
            customToast.show();
        }
    }

    /**
     * The drawables set for sides 1 and 2 are cast to AnimationDrawable, so they must be animation
     * lists; for any other side value the current drawable must already be one. The views and
     * animation are saved so stopAudio can reset them.
     */
    private void showPlayingAnimation(ImageView voiceView,
        TextView timeView, int type)
    {
        playingSide = type;
        if (type == 1)
        {
            voiceView.setImageResource(R.drawable.ply_dictation_left);
        }
        else if (type == 2)
        {
            voiceView.setImageResource(R.drawable.ply_dictation_right);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) voiceView
            .getDrawable();
        voiceView.clearAnimation();
        animationDrawable.start();
        playingVolumeView = voiceView;
        playingTimeView = timeView;
        playingAnimation = animationDrawable;
    }

    /**
     * Both routes save to the audio directory under a hash of the URL, the same file downloadMedia
     * uses for content type 2, so either route finds the other's result. HTTP URLs go through
     * DownloadManager with spaces escaped as %20; anything else is fetched as a cloud task over
     * TCP.
     */
    private void downloadAudio(MessageData messageData, ImageView voiceView,
        TextView timeView, int type)
    {
        playStatus = 1;
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        if (URLUtil.isHttpUrl(mediaInfo.getMediaUrl()))
        {
            String filePath = FileStorage.getAudioDir()
                + File.separator
                + StringHashUtil
                    .hash(mediaInfo
                        .getMediaUrl());
            final MediaDownloadCallback callback = new MediaDownloadCallback(this,
                messageData, filePath, voiceView, timeView, type, mediaInfo);
            DownloadManager.getInstance().enqueue(
                mediaInfo.getMediaUrl().replace(" ", "%20"), null, filePath,
                callback, messageData);
        }
        else
        {
            downloadAudioFromTcp(messageData, voiceView, timeView, type);
        }

    }

    private void downloadAudioFromTcp(MessageData messageData,
        ImageView voiceView, TextView timeView, int type)
    {
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        String filePath = FileStorage.getAudioDir()
            + File.separator
            + StringHashUtil.hash(mediaInfo.getMediaUrl());
        // Despite its name, this callback is handed to a download task, with the same path, views
        // and side as the HTTP route.
        MediaUploadCallback callback = new MediaUploadCallback(this,
            messageData, filePath, voiceView, timeView, type, mediaInfo);
        // The task takes the URL, terminal type, type 3, the sender's id, the current user's id,
        // the client's app id and the target path.
        CloudDownloadTask mediaDownloadTask = new CloudDownloadTask(
            mediaInfo.getMediaUrl(), TcpManager.getInstance().getClientInfo().getTermType(),
            3, messageData.getUserId(), activity
                .getUserInfo().getUserId(), TcpManager.getInstance()
                .getClientInfo()
                .getAppId(), filePath, "xixin", callback);
        TcpManager.getInstance().addTask(mediaDownloadTask);
    }

    void playVideo(MessageData messageData, boolean isSelf)
    {
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();

        // Passes both the URL and the local path, so the player screen receives whichever is set.
        XiXinJumpActivityManager.jumpToPlayVideo(activity, 0, mediaInfo
            .getMediaUrl(), mediaInfo.getLocalPath(), 1, mediaInfo
            .getMediaDuration(), 6, isSelf);
    }

    /**
     * Resolves the path the same way as autoDownloadVideo, then saves a favorite only if none
     * exists for that path, storing the duration as the file size. Toasts go through
     * runOnUiThread.
     */
    void saveFavoriteFile(MessageData messageData, Favorite favorite)
    {
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        String localMediaPath = mediaInfo.getLocalPath();
        if (localMediaPath == null || localMediaPath.equals("null")
            || localMediaPath.equals(""))
        {
            localMediaPath = mediaInfo.getMediaUrl();
        }
        String newMediaPath = MessageUtil.resolveAvatarPath(
            localMediaPath, messageData.getContentType());
        boolean exists = FavoriteDao.exists(newMediaPath);
        if (exists)
        {
            activity.runOnUiThread(new FavoriteExistToast(this));
        }
        else
        {
            favorite.setFilePath(newMediaPath);
            favorite.setFileSize((int) mediaInfo.getMediaDuration());
            favorite.setFileUrl(mediaInfo.getMediaUrl());
            FavoriteDao.save(favorite, newMediaPath);
            activity.runOnUiThread(new CollectSuccessToast(this));
        }
    }

    /**
     * Downloads the media behind a message to a fixed local path. A null URL shows a "file
     * deleted" toast and returns.
     */
    public void downloadMedia(
        final MessageData messageData, MessageViewHolder baseViewHolder, final DownloadCallback callback)
    {
        MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
        String localPath = null;
        if (mediaInfo.getMediaUrl() == null)
        {
            ToastUtil.makeText(activity,
                R.string.file_deleted, Toast.LENGTH_SHORT, true).show();
            return;
        }
        // Type codes sent to the cloud task: 1 for images (path from the image loader), 2 for
        // video and content type 12, 3 for audio. Other content types get no path, so the method
        // returns without calling the callback.
        int type = 1;
        if (messageData.getContentType() == 1)
        {
            localPath = ImageLoadManager.getInstance().getFilePath(mediaInfo.getMediaUrl());
        }
        else if (messageData.getContentType() == 3
            || messageData.getContentType() == 12)
        {
            type = 2;
            localPath = FileStorage.getVideoDir()
                + File.separator
                + StringHashUtil.hash(mediaInfo.getMediaUrl());
        }
        else if (messageData.getContentType() == 2)
        {
            type = 3;
            localPath = FileStorage.getAudioDir()
                + File.separator
                + StringHashUtil.hash(mediaInfo.getMediaUrl());
        }

        if (localPath != null)
        {
            File file = new File(localPath);
            // An existing file is recorded on the message, written to the store, and reported
            // through callback.success(null) on the calling thread.
            if (file.exists())
            {
                mediaInfo.setLocalPath(localPath);
                MessageDao.updateMessage(messageData);
                if (callback != null)
                {
                    callback.success(null);
                }
                return;
            }
            else
            {
                // Du status 1 makes bindProgress draw the bar on this row, and keeping the
                // callback on the message lets bindProgress point it at whichever holder later
                // shows this message.
                final DownloadCallback downloadFavoriteImageCallback = new MessageMediaDownloadCallback(
                    this,messageData, mediaInfo, localPath, callback);
                downloadFavoriteImageCallback.setView(baseViewHolder);
                messageData.setDownloadCallback(downloadFavoriteImageCallback);
                messageData.setDuStatus(1);
                CloudDownloadTask mediaDownloadTask = new CloudDownloadTask(
                    mediaInfo.getMediaUrl(), TcpManager.getInstance().getClientInfo()
                        .getTermType(), type, activity.getUserInfo()
                        .getUserId(), 0, 2001, localPath, "xixin",downloadFavoriteImageCallback);
                TcpManager.getInstance().addTask(mediaDownloadTask);
                notifyDataSetChanged();
                return;
            }
        }
    }

    private void downloadAndFavorite(MessageData messageData,
        MessageViewHolder messageViewHolder, Favorite favorite)
    {
        // Wraps the favorite in a callback so the download result can be favorited once the file
        // exists.
        final DownloadCallback callback = new FavoriteDownloadCallback(this,
            messageData, favorite);
        downloadMedia(messageData, messageViewHolder,callback);
    }

    /**
     * Requests sender details once per user id. Sessions of type 16 and 17 skip the lookup, and
     * ids already in loadingPositions are not requested again.
     */
    private void loadSenderInfo(final int userId)
    {
        if (session.getSessionType() == 17
            || session.getSessionType() == 16)
        {
            return;
        }
        // The check and the add happen under one lock so two rows of the same sender cannot both
        // start a request.
        synchronized (loadingPositions)
        {
            if (loadingPositions.contains(userId))
            {
                return;
            }
            loadingPositions.add(userId);
        }
        LoginManager.getInstance().loadRelationList(
            userId, new UserInfoLoadCallback(this,userId));

    }

    void loadUserInfo(final BaseUserInfo baseUserInfo)
    {
        // Runs the update task off the UI thread through the activity's executor with the value 1.
        activity.executeOtherThread(new UserInfoUpdateTask(this,baseUserInfo), 1);
    }

    public void copyToClipboard(String de, Activity context)
    {
        // android.content.ClipboardManager exists from API 11; earlier versions use the
        // android.text class, and both take setText.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
        {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(de);
        }
        else
        {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(de);
        }
    }

    /**
     * Updates isRead in memory and redraws first, then saves on the DB thread.
     */
    void markRead(MessageData messageData)
    {
        messageData.setIsRead(1);
        notifyDataSetChanged();
        activity.executeDBThread(
            new SaveMessageTask(this,messageData), 1);
    }

    public void setMediaLoading(boolean loading)
    {
        mediaLoading = loading;
    }

    /**
     * Every redraw also schedules a RefreshPhotoListTask 100 ms later. new Handler() binds to the
     * calling thread's Looper, so this must be called from a thread that has one, normally the UI
     * thread.
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        new Handler().postDelayed(new RefreshPhotoListTask(this),
            100);
    }

    void animateDeleteMessage(final View view, int position,
        boolean removeFromLeft, MessageData tempData)
    {
        final MessageData messageData = tempData;
        // The RemoveMessageAnimationListener receives the position, view and message to act on
        // when the animation ends.
        startSlideAnimation(view, new RemoveMessageAnimationListener(this,position,view,messageData), removeFromLeft);
    }

    /**
     * Slides the row one full width to the right when removeFromLeft is true and to the left
     * otherwise, while a CollapseAnimation shrinks it from its measured height. Both run 300 ms in
     * one set that shares its interpolator, and the listener hears the set's events.
     */
    private void startSlideAnimation(View view, Animation.AnimationListener listener, boolean removeFromLeft)
    {
        TranslateAnimation translateAnimation;
        if (removeFromLeft)
        {
            translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        }
        else
        {
            translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        }
        int heighb = view.getMeasuredHeight();
        Animation collapse = new CollapseAnimation(this,view, heighb);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(collapse);
        set.addAnimation(translateAnimation);
        set.setDuration(300);
        set.setAnimationListener(listener);
        view.startAnimation(set);
    }

    /**
     * Centers the popup above the bubble: an anchor 300x100 and a popup 120x60 give an x offset of
     * 90 and a y offset of -160 from the anchor's bottom, which puts the popup directly above the
     * anchor. Positions past the list end are ignored.
     */
    void showDeleteMenu(View anchorView, int position)
    {
        if (position < messages.size())
        {
            final MessageData messageData = messages.get(position);
            deletePopup.showAsDropDown(anchorView,
                ((anchorView.getMeasuredWidth() - deleteView
                    .getMeasuredWidth()) / 2),
                -(deleteView.getMeasuredHeight() + anchorView
                    .getMeasuredHeight()));
            deleteLayout.setOnClickListener(
                new DeleteMessageClickListener(this,messageData, position));
        }
    }

    void showMessageMenu(View anchorView, int position,
        final MessageViewHolder holder)
    {
        if (position < messages.size())
        {
            final MessageData messageData = messages.get(position);
            // 弹出菜单
            longClickMessage = messageData;
            if (null != messageData)
            {
                final int contentType = messageData.getContentType();
                // 文本消息
                if (contentType == 0)
                {
                    leftText.setText(activity.getString(R.string.copy));
                    middle1Layout.setVisibility(View.VISIBLE);
                    middle1Text
                        .setText(R.string.msg_press_pos_transmit);
                    middle2Layout.setVisibility(View.GONE);
                }
                else if (contentType == 2
                    || contentType == 10
                    || contentType == 6
                    || contentType == 8
                    || contentType == 5
                    || contentType == 13
                    || contentType == 16)
                {
                    leftText.setText(activity.getString(R.string.msg_press_pos_transmit));
                    middle1Layout.setVisibility(View.GONE);
                    middle2Layout.setVisibility(View.GONE);
                }
                else if (contentType == 3)
                {
                    leftText.setText(activity.getString(R.string.save_favorite));
                    middle1Layout.setVisibility(View.VISIBLE);
                    middle1Text
                        .setText(R.string.msg_press_pos_transmit);
                    middle2Layout.setVisibility(View.GONE);
                }
                else
                {
                    leftText.setText(activity.getString(R.string.save_favorite));
                    middle1Layout.setVisibility(View.VISIBLE);
                    middle2Layout.setVisibility(View.VISIBLE);
                }

                // Measured again after the labels change, because the offsets below use the new
                // size.
                messageMenuView.measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT,
                    MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
                    LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
                // Finds the row through the holder tag set in bindHolderViews.
                View view = listView.findViewWithTag(holder);
                boolean isSelf;
                if (activity.getUserInfo().getUserId() == messageData.getUserId())
                {
                    isSelf = true;
                }
                else
                {
                    isSelf = false;
                }
                int yoffset = -(messageMenuView.getMeasuredHeight() + anchorView
                    .getMeasuredHeight());
                // When the row starts above the list's top edge, the vertical offset becomes 20
                // minus the row's bottom instead; for example, a bottom of 300 gives -280.
                if (view.getTop() < 0)
                {
                    yoffset = -(view.getBottom()) + 20;
                }
                if (isSelf)
                {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                    // Sent bubbles right-align the menu with the anchor: an anchor 400 wide and a
                    // menu 250 wide give an x offset of 150.
                    int xoffset = anchorView.getWidth()
                        - messageMenuView.getMeasuredWidth();
                    messageMenuPopup.showAsDropDown(anchorView, xoffset,
                        yoffset);

                }
                else
                {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                    messageMenuPopup.showAsDropDown(anchorView, 0, yoffset);
                }

                // Listeners are replaced on every display so each action acts on this message and
                // holder.
                leftLayout.setOnClickListener(new MessageCollectClickListener(this,messageData, contentType, holder));
                rightLayout.setOnClickListener(new MessageInfoClickListener(this,messageData, view, position));
                middle1Layout.setOnClickListener(
                    new ShowMenuClickListener(this,messageData, holder));
                middle2Layout.setOnClickListener(new FavoriteClickListener(this,messageData, contentType, holder));
            }
        }
    }

    // 长按会话菜单具体操作
    void handleMenuAction(MessageData messageData, int contentType,
        MessageViewHolder holder)
    {
        // Every action builds a favorite stamped with the current time and a file name formatted
        // from it, but only the image and video branches use it.
        Favorite favorite = new Favorite();
        favorite.setcContentType(messageData.getContentType());
        favorite.setDwCreateTime(System.currentTimeMillis());
        favorite.setFileName(DateFormatter
            .formatCompactDateTime(favorite.getDwCreateTime()));
        if (contentType == 0)// 文本复制
        {
            String content = ((TextInfo) messageData.getMsgContent())
                .getContent();
            copyToClipboard(content, activity);
            ToastUtil.makeText(context, R.string.copy_success,
                Toast.LENGTH_SHORT, true).setIconType(2).show();
        }
        else if (contentType == 1)// 图片收藏
        {
            // Images with a recorded local path are favorited directly; others are downloaded
            // first through downloadAndFavorite.
            MediaInfo mediaInfo = (MediaInfo) messageData.getMsgContent();
            String mediaFilePath = mediaInfo.getLocalPath();
            if (mediaFilePath != null && !"".equals(mediaFilePath))
            {
                saveFavoriteFile(messageData, favorite);
            }
            else
            {
                downloadAndFavorite(messageData, holder, favorite);
            }

        }
        else if (contentType == 10
            || contentType == 2
            || contentType == 6
            || contentType == 8)// 音频，名片，位置，链接相关操作为转发
        {
            activity.showMenu(messageData, holder);
        }
        else if (contentType == 5
            || contentType == 13)
        {
            if (sharedArticle == null)
                return;
            // Forwards a share message built from sharedArticle with the value 1001, not the
            // original mix message.
            MessageData shareMessage = MessageUtil.buildShareMessage(
                messageData, sharedArticle, 1001);
            activity.showMenu(shareMessage, holder);
        }
        else if (contentType == 3)// 视频
        {
            // A video counts as present only if its path is non-empty, not the string "null", and
            // names an existing regular file; present videos are favorited and others are
            // downloaded first.
            MediaInfo media = (MediaInfo) messageData.getMsgContent();
            String localMediaPath = media.getLocalPath();
            boolean isFileExist = false;
            if (localMediaPath != null && !"".equals(localMediaPath)
                && !"null".equals(localMediaPath))
            {
                File videoFile = new File(localMediaPath);
                if (videoFile.exists()
                    && !videoFile.isDirectory())
                {
                    isFileExist = true;
                }
            }

            if (isFileExist)
            {
                boolean exists = false;
                if (localMediaPath != null && !"".equals(localMediaPath)
                    && !"null".equals(localMediaPath))
                {
                    File videoFile = new File(localMediaPath);
                    if (videoFile.exists()
                        && !videoFile.isDirectory())
                    {
                        exists = true;
                    }
                }
                if (exists)
                {
                    saveFavoriteFile(messageData, favorite);
                }
                else
                {
                    ToastUtil.makeText(activity, R.string.file_deleted,
                        Toast.LENGTH_SHORT, true).setIconType(0).show();
                }

            }
            else
            {
                downloadAndFavorite(messageData, holder, favorite);
            }
        }
        else if (contentType == 16)
        {
            // Files are forwarded only once their local copy exists; otherwise a toast asks the
            // user to download first.
            File file = new File(((FileInfo) messageData.getMsgContent())
                .getFileLocalUrl());
            boolean exists = file.exists();
            if (exists)
            {
                activity.showMenu(messageData, holder);
            }
            else
            {
                ToastUtil.makeText(context, R.string.please_down_file,
                    Toast.LENGTH_LONG, true).setIconType(1).show();
            }
        }
        // Reached by every branch except the early return for a null sharedArticle.
        messageMenuPopup.dismiss();
    }

    /**
     * Keeps the session summary in step with the list. With an empty list and no stored messages,
     * the summary is cleared and the session removed, and type 16 also resets the subscribe
     * session. Otherwise the last message supplies the summary text, time and type.
     */
    final void updateSessionLastMessage()
    {
        if (messages != null && messages.size() == 0)
        {
            // Checks the store as well as the list, since the list may hold fewer messages than
            // the store.
            if (MessageDao.countSessionMessages(session.get_id()) <= 0)
            {
                session.setMsgContent("");
                SessionDao.removeSession(session.get_id());
                if (session.getSessionType() == 16)
                {
                    SessionDao.resetSubscribeSession();
                }
            }
        }
        else
        {
            MessageData lastMessage = messages.get(messages.size() - 1);
            session.setMsgContent(lastMessage.getDescription());
            session.setModifyTime(lastMessage.getCreatTime());
            session.setContentType(lastMessage.getContentType());
            SessionDao.saveSessionAsync(session);
            if (session.getSessionType() == 16)
            {
                updateSessionFromHistory();
            }
        }
    }

    /**
     * Refreshes the aggregate session found by user 0 and type 18 from the first type-16 session,
     * as "name:content" with its time and type. With no type-16 sessions left, this session is
     * removed and the subscribe session reset.
     */
    private void updateSessionFromHistory()
    {
        SessionHistory allSubscribesSession = SessionHistoryDao
            .findByUserAndType(0, 18);
        List<SessionHistory> xixinResourceSession = SessionHistoryDao
            .listSessionsByType(16);
        if (xixinResourceSession != null && xixinResourceSession.size() > 0)
        {
            SessionHistory tempSession = xixinResourceSession.get(0);
            allSubscribesSession.setMsgContent(tempSession.getUserName() + ":"
                + tempSession.getMsgContent());
            allSubscribesSession.setModifyTime(tempSession.getModifyTime());
            allSubscribesSession.setContentType(tempSession.getContentType());
            SessionDao.saveSessionAsync(allSubscribesSession);
        }
        else
        {
            SessionDao.removeSession(session.get_id());
            SessionDao.resetSubscribeSession();
        }
    }

    /**
     * Opens a screen for the long-pressed media, using its local path or, when that is null, its
     * URL; longClickMessage must hold a MediaInfo message.
     */
    final void openPrivateChat()
    {
        MediaInfo media = (MediaInfo) longClickMessage.getMsgContent();
        String mediaPath = media.getLocalPath();
        if (mediaPath == null)
        {
            mediaPath = ((MediaInfo) (longClickMessage.getMsgContent()))
                .getMediaUrl();
        }
        activity.jumpToP1P(activity,
            R.string.chat,
            mediaPath, 2,
            2, 5);
    }

    /**
     * Queues a DeleteMessageRunnable for the message on the activity's DB thread with the value 1.
     */
    synchronized void saveMessageAsync(final MessageData messageData)
    {
        activity.executeDBThread(new DeleteMessageRunnable(this,messageData), 1);
    }

}
