/*
 * Binds friend-circle posts to list rows, with the base FriendGroupAdapter driving the row
 * lifecycle: its initViewHolder, bindCustom and bindCustomExtra hooks forward here to initViews,
 * fillItem and bindListeners. Per-post state lives in view tags, in the expandedMsgs set, and in
 * one shared PopupWindow that showPopup rebinds to the tapped post through its PopupHolder tag.
 * The small listener classes in this package call back into package-private members here, such as
 * showDeleteDialog, sendPraise, findOwnMsg, popupWindow and currentUser. They also call into
 * FriendCircleActivity, which the adapter's activity is cast to. Each notifyDataSetChanged
 * additionally notifies an optional DataChangeCallback.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.holder.TextItemHolder;
import com.caldario.xixin.modules.friendcircle.share.ArticleShareHandler;
import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivity;
import com.caldario.xixin.modules.friendcircle.util.PersonalHomepageClickListener;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.adapter.FriendGroupAdapter;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.SpanTextView;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class FriendCircleAdapter extends FriendGroupAdapter
{

    final static String TAG = FriendCircleAdapter.class.getName();

    /**
     * Posts whose line count exceeds this are folded by setupFold. FoldClickListener hard-codes
     * the same 6, so the two values must change together.
     */
    private final int maxCollapsedLines = 6;

    /**
     * One long-click listener instance is shared by every row's text and by the type-specific
     * share, picture and voice views.
     */
    private PostLongClickListener longClickListener;

    /**
     * A single popup serves all rows and is built once in initPopup. showPopup rewrites the
     * PopupHolder stored as its content view's tag, and PopupItemClickListener dismisses it after
     * a choice.
     */
    PopupWindow popupWindow;

    /**
     * Captured once in the constructor. Its user id decides ownership (delete icon, own praise
     * lookup), and it supplies the fallback name and avatar when the cache has no entry.
     */
    BaseUserInfo currentUser;

    private PersonalHomepageClickListener userClickListener;

    private ArticleShareHandler publicShareListener;

    /**
     * Avatars have no loading placeholder (0) and show the default face drawable for an empty URI
     * or a failed load; fillItem relies on this when it passes a null URI.
     */
    private DisplayOptions displayOptions = MsgHelper.getOptionsBuilder(R.drawable.face_defult_bg)
            .showImageOnLoading(0).showImageForEmptyUri(R.drawable.face_defult_bg)
            .showImageOnFail(R.drawable.face_defult_bg).build();

    private boolean showAll;

    /**
     * Optional observer; while it is null, notifyDataSetChanged only refreshes the list.
     */
    private DataChangeCallback dataChangeCallback;

    /**
     * Posts the user has expanded. Membership depends on FriendGroupMsg equality, and reset clears
     * the set only when voicePlayer is set.
     */
    Set<FriendGroupMsg> expandedMsgs = new HashSet<FriendGroupMsg>();

    /**
     * Shared user cache from FriendCircleMsgManager. It is read on every bind to fill in names and
     * avatars.
     */
    private Map<Long, BaseUserInfo> userInfoCache;

    /**
     * Fold label text: setupFold and FoldClickListener show expandLabel while a long post is
     * collapsed and collapseLabel while it is expanded.
     */
    String expandLabel = "全文";

    String collapseLabel = "收起";

    public FriendCircleAdapter(LinkedList<FriendGroupMsg> lstChatMsgs,
        FriendCircleActivity context)
    {
        // initPopup inflates through activity, so it runs after the super call.
        super(context, lstChatMsgs);
        initPopup();
        currentUser = context.getUserInfo();
        userClickListener = new PersonalHomepageClickListener(context);
        publicShareListener = new ArticleShareHandler(context);
        userInfoCache = FriendCircleMsgManager.getInstance().getUserInfoCache();
        longClickListener = new PostLongClickListener(this);
    }

    @Override
    protected int getLayoutRes(int position)
    {
        return R.layout.friend_circle_item;
    }

    @Override
    protected int getCustomViewTypeCount()
    {
        return 0;
    }

    /**
     * Every view type gets the same TextItemHolder; the isComing argument is not used.
     */
    protected TextItemHolder createHolder(int isComing)
    {
        return new TextItemHolder();
    }

    @Override
    protected ViewHolderBase createViewHolder(int viewType)
    {
        return createHolder(viewType);
    }

    @Override
    public int getCount()
    {
        // A null list is reported as zero rows, not as an error.
        return msgList != null ? msgList.size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids shift whenever posts are inserted or removed.
        return position;
    }

    public void setShowAll(boolean showAll)
    {
        this.showAll = showAll;
    }

    @Override
    protected int getCustomViewType(int position, FriendGroupMsg item)
    {
        return 0;
    }

    @Override
    protected void initViewHolder(ViewHolderBase viewholder, View convertView, int viewType)
    {
        initViews((TextItemHolder) viewholder, convertView, viewType);
    }

    @Override
    protected void bindCustom(ViewHolderBase viewHolder, FriendGroupMsg item, int position,
        int viewType)
    {
        fillItem((TextItemHolder) viewHolder, item, position, viewType);
    }

    @Override
    protected void bindCustomExtra(ViewHolderBase viewHolder, FriendGroupMsg item, int position,
        int viewType)
    {
        bindListeners((TextItemHolder) viewHolder, item, position, viewType);
    }

    /**
     * Finds the row's views and attaches listeners that do not capture a message; those listeners
     * find the post from view tags that bindListeners and fillItem set later.
     */
    protected void initViews(TextItemHolder holder, View convertView, int type)
    {
        holder.nameView = (TextView) convertView.findViewById(R.id.friendcircle_item_userName);
        holder.tvTextContent = (TextView) convertView.findViewById(R.id.friendcircle_item_content);
        // LinkMovementMethod makes link spans in the post text clickable.
        holder.tvTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvTextContent.setOnLongClickListener(longClickListener);
        holder.moreTextView = (TextView) convertView.findViewById(R.id.tv_unfold_and_fold);
        holder.moreTextView.setOnClickListener(new FoldClickListener(this, holder));
        holder.timeView = (TextView) convertView.findViewById(R.id.friendcircle_item_time);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.friendcircle_item_face);
        holder.locationView = (TextView) convertView.findViewById(R.id.tv_send_fail);
        holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tv_content_info);
        holder.divider = convertView.findViewById(R.id.contain_praise_comment);
        holder.moreView = convertView.findViewById(R.id.splite);
        holder.contentView = (SpanTextView) convertView.findViewById(R.id.tv_praise);
        holder.replyContentView = (SpanTextView) convertView.findViewById(R.id.tv_comment);
        holder.replyContentView.setMovementMethod(LinkMovementMethod.getInstance());

        // SpanTextView receives the activity only when it is a FriendCircleActivity; otherwise it
        // is left without one.
        if (activity instanceof FriendCircleActivity)
        {
            holder.replyContentView.setActivity((FriendCircleActivity) activity);
            holder.contentView.setActivity((FriendCircleActivity) activity);
        }
        holder.likeView = convertView.findViewById(R.id.friendcircle_item_del_icon);
        holder.replyView = convertView.findViewById(R.id.friendcircle_item_operate_icon);
        // View types 3, 1 and 2 give the long-click menu to their share, picture and voice views
        // respectively, so the holder's matching field must be non-null for that type.
        if (type == 3)
        {
            holder.publicShar.setOnClickListener(publicShareListener);
            // A padding of 5 dp is converted to pixels for the current screen density and applied
            // on all four sides.
            int padding = DeviceUtils.dipToPx(5.0F);
            holder.publicShar.setPadding(padding, padding, padding, padding);
            holder.publicShar.setOnLongClickListener(longClickListener);

        }
        else if (type == 1)
        {
            holder.viewMulPic.setOnLongClickListener(longClickListener);
        }
        else if (type == 2)
        {
            holder.playVoiceView.setOnLongClickListener(longClickListener);
        }

        holder.nameView.setOnClickListener(userClickListener);
        holder.avatarView.setOnClickListener(userClickListener);

    }

    @Override
    public void notifyDataSetChanged()
    {
        // The base refresh runs first, so the callback sees the updated list.
        super.notifyDataSetChanged();
        if (dataChangeCallback != null)
        {
            dataChangeCallback.callnotify();
        }
    }

    /**
     * A null msg does nothing. Otherwise the praise goes through MessageSender with a
     * SendCallback, which refreshes the list on success or shows a toast for known error codes.
     */
    void sendPraise(FriendGroupMsg msg, long userID)
    {
        if (msg != null)
        {
            if (msg.getUserID() == 0)
            {
            }
            MessageSender.getInstance().praiseMsg(msg, userID, activity, new SendCallback(this));
        }
    }

    public void reset()
    {
        if (voicePlayer != null)
        {
            voicePlayer.clearLoadingKeys();
            expandedMsgs.clear();
        }
    }

    /**
     * A null msg shows nothing. The cancel button has no listener, so it only closes the dialog;
     * confirm goes to DeleteConfirmListener.
     */
    void showDeleteDialog(FriendGroupMsg msg)
    {
        if (msg != null)
        {
            CwDialog cwDialog = new CwDialog(activity, false, false);
            cwDialog.setMessageRes(R.string.confirm_del);
            cwDialog.setTitle(R.string.tip);
            cwDialog.setTitleTextColor(Color.BLACK);
            cwDialog.setOkButtonRes(R.string.confirm, new DeleteConfirmListener(this, msg));
            cwDialog.setCancelButtonRes(R.string.cancel, null);
            cwDialog.show();

        }

    }

    /**
     * Builds the praise and reply popup once. The PopupHolder stored as the content view's tag is
     * how showPopup and the click listener find its views again.
     */
    private void initPopup()
    {
        PopupHolder pwh = new PopupHolder(this);
        View view = activity.getLayoutInflater().inflate(R.layout.friendcircle_item_pop, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
            ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that, together with outside touch, a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        popupWindow.setOutsideTouchable(true);
        // Both buttons start clickable; showPopup then turns them off or on according to whether
        // the tapped post has a message ID.
        pwh.zanView = (TextView) view.findViewById(R.id.shuoshuo_item_zan_txt);
        pwh.zanView.setClickable(true);
        pwh.replyView = (TextView) view.findViewById(R.id.shuoshuo_item_replay);
        pwh.replyView.setClickable(true);
        pwh.bindClicks();
        view.setTag(pwh);
    }

    /**
     * Returns the first message in msgs whose user id equals the current user's, or null for a
     * null list or no match. For example, praises by users 7, 42 and 42, with the current user 42,
     * give the second entry.
     */
    FriendGroupMsg findOwnMsg(LinkedList<FriendGroupMsg> msgs)
    {
        if (msgs != null)
        {
            for (FriendGroupMsg msg : msgs)
            {
                if (msg.getUserID() == currentUser.getUserId())
                {
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * Rebinds the shared holder to msg and position on every call, so the popup's buttons act on
     * the post last tapped.
     */
    public void showPopup(View anchor, int x, int y, FriendGroupMsg msg, int position)
    {
        PopupHolder pwh = (PopupHolder) popupWindow.getContentView().getTag();
        Logger.debug(TAG, "pwh = " + pwh);
        pwh.setMsg(msg);
        pwh.setPosition(position);
        // A null message or an empty message ID disables both buttons, and the popup is not shown
        // at all.
        if (pwh.msg == null || "".equals(pwh.msg.getMessageID()))
        {
            if (pwh.replyView.isClickable())
            {
                pwh.replyView.setClickable(false);
                pwh.zanView.setClickable(false);
            }
        }
        else
        {
            if (!pwh.replyView.isClickable())
            {
                pwh.replyView.setClickable(true);
                pwh.zanView.setClickable(true);
            }

            // The praise icon is red when the current user has already praised the post;
            // PopupItemClickListener uses the same isPraise test to choose between removing and
            // sending a praise.
            if (msg.getPraiseAndCommentData() != null
                && msg.getPraiseAndCommentData().isPraise())
            {
                pwh.zanView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ope_praise_red_icon,
                    0, 0, 0);
            }
            else
            {
                pwh.zanView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ope_praise_icon, 0,
                    0, 0);
            }
            // measure(0, 0) uses unspecified specs, so the measured sizes are the popup's natural
            // size.
            popupWindow.getContentView().measure(0, 0);
            View popupView = popupWindow.getContentView();

            // This offset centres the popup vertically on the anchor. Example: popup 60 px and
            // anchor 40 px give (60-40)/2 = 10, so the popup starts 10 px above the anchor; a
            // taller anchor gives a negative offset, and the popup starts below its top.
            int height = (popupView.getMeasuredHeight() - anchor.getMeasuredHeight()) / 2;
            // With no gravity, x and y are screen coordinates from PopupClickListener, and
            // subtracting the width puts the popup's right edge at the anchor's left. Example: an
            // anchor at x 600 and a popup 200 px wide start the popup at 400.
            popupWindow.showAtLocation(anchor, 0, x - popupView.getMeasuredWidth(), y - height);
        }

    }

    public void setDataChangeCallback(DataChangeCallback dataChangeCallback)
    {
        this.dataChangeCallback = dataChangeCallback;
    }

    @Override
    protected ListView getListView2()
    {
        return ((FriendCircleActivity) activity).getListView();
    }

    /**
     * A null message or null content returns before any view is touched, matching the guard in
     * bindListeners.
     */
    protected void fillItem(TextItemHolder holder, FriendGroupMsg msg, int position, final int type)
    {
        if (msg == null || msg.getContent() == null)
        {
            return;
        }
        long userID = msg.getUserID();
        // getTime is taken as seconds; the long literal 1000L makes the multiplication run in
        // long, so millisecond values do not overflow int.
        holder.timeView.setText(DateUtils.formatRelativeTime(msg.getTime() * 1000L));
        // FoldClickListener reads this tag to know which post to toggle.
        holder.moreTextView.setTag(msg);
        // Name and avatar come from the shared cache first, then from currentUser for the user's
        // own posts. Otherwise the numeric id is shown as the name and a null URI gives the
        // default face.
        BaseUserInfo user = userInfoCache.get(userID);
        if (user != null)
        {
            ImageLoader.getInstance().displayImage(user.getAvatar(),
                new ImageViewAware(holder.avatarView), displayOptions);
            holder.nameView.setText(user.getUserName());
        }
        else
        {
            if (userID == currentUser.getUserId())
            {
                holder.nameView.setText(currentUser.getUserName());
                ImageLoader.getInstance().displayImage(currentUser.getAvatar(),
                    new ImageViewAware(holder.avatarView), AppConfig.AVATAR_SIZE, displayOptions,
                    null);
            }
            else
            {
                holder.nameView.setText(String.valueOf(userID));
                ImageLoader.getInstance().displayImage(null,
                    new ImageViewAware(holder.avatarView), AppConfig.AVATAR_SIZE, displayOptions,
                    null);
            }

        }

        // The delete icon is shown only on the user's own posts. INVISIBLE keeps the layout width
        // stable and stops the icon from taking clicks.
        if (userID == currentUser.getUserId())
        {
            holder.likeView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.likeView.setVisibility(View.INVISIBLE);
        }

        // Any send state other than 0 or 1 shows the failure view; ResendClickListener hides it
        // again when the user taps it.
        if (msg.getSendState() != 0 && msg.getSendState() != 1)
        {
            MsgHelper.setVisible(holder.locationView, true);
        }
        else
        {
            MsgHelper.setVisible(holder.locationView, false);
        }

        PraiseAndCommentData praiseAndCommentData = msg.getPraiseAndCommentData();
        if (praiseAndCommentData != null)
        {
            boolean ifPraise = false;
            boolean ifComment = false;
            MsgHelper.setVisible(holder.divider, true);
            // The praise line is shown only when there is non-empty praise text; null and empty
            // are treated alike.
            if (praiseAndCommentData.getPraiseBuild() != null
                && praiseAndCommentData.getPraiseBuild().length() > 0)
            {//set the praises
                MsgHelper.setVisible(holder.contentView, true);
                holder.contentView.setText(praiseAndCommentData.getPraiseBuild());
                holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                ifPraise = true;
            }
            else
            {
                MsgHelper.setVisible(holder.contentView, false);
            }

            if (praiseAndCommentData.getCommentBuild() != null
                && praiseAndCommentData.getCommentBuild().length() > 0)
            {//set the comments
                MsgHelper.setVisible(holder.replyContentView, true);
                holder.replyContentView.setText(praiseAndCommentData.getCommentBuild());
                ifComment = true;
            }
            else
            {
                MsgHelper.setVisible(holder.replyContentView, false);
            }

            // The separator between praises and comments appears only when both exist. With
            // neither, the whole praise and comment block is hidden even though the data object
            // exists.
            if (ifPraise || ifComment)
            {

                holder.moreView.setVisibility(ifPraise && ifComment ? View.VISIBLE : View.GONE);
            }
            else
            {
                MsgHelper.setVisible(holder.divider, false);
            }

        }
        else
        {
            MsgHelper.setVisible(holder.divider, false);
            MsgHelper.setVisible(holder.contentView, false);
            MsgHelper.setVisible(holder.replyContentView, false);
        }
        // Pre-built span content takes precedence over the plain content when the message has one.
        CharSequence sb = null;
        if (msg.isHasSpan())
        {
            sb = msg.getSpanContent();
        }
        else
        {
            sb = msg.getContent();
        }
        if (TextUtils.isEmpty(sb))
        {
            MsgHelper.setVisible(holder.tvTextContent, false);
            MsgHelper.setVisible(holder.moreTextView, false);
        }
        else
        {
            // The fold decision uses msg.getLineCount rather than measuring the TextView, so it is
            // already available before the text is laid out.
            setupFold(holder.tvTextContent, msg, holder.moreTextView);
            MsgHelper.setVisible(holder.tvTextContent, true);
            holder.tvTextContent.setText(sb);
        }

    }

    /**
     * Tags each type-specific view with the post so that shared listeners can find it at click
     * time. Views a given type lacks are null and are skipped.
     */
    private void tagViews(FriendGroupMsg msg, TextItemHolder holder)
    {
        if (msg == null || holder == null)
        {
            return;
        }
        if (holder.tvTextContent != null)
        {
            holder.tvTextContent.setTag(msg);
        }

        if (holder.playVoiceView != null)
        {
            holder.playVoiceView.setTag(msg);
        }

        if (holder.publicShar != null)
        {
            holder.publicShar.setTag(msg);
        }

        if (holder.viewMulPic != null)
        {
            holder.viewMulPic.setTag(msg);
        }
    }

    /**
     * Listeners that capture the message are recreated on every bind, so a recycled row never acts
     * on its previous post.
     */
    protected void bindListeners(TextItemHolder holder, FriendGroupMsg msg, int position,
        final int type)
    {
        if (msg == null || msg.getContent() == null)
        {
            return;
        }

        holder.nameView.setTag(msg);
        holder.locationView.setOnClickListener(new ResendClickListener(this, msg, holder));
        holder.avatarView.setTag(msg);
        // Other users' rows keep whatever delete listener they had, but fillItem makes the icon
        // INVISIBLE there, so that listener cannot fire.
        if (msg.getUserID() == currentUser.getUserId())
        {
            holder.likeView.setOnClickListener(new DeleteClickListener(this, msg));
        }

        holder.replyView.setOnClickListener(new PopupClickListener(this, msg, position));

        tagViews(msg, holder);
    }

    /**
     * Example: a post of 8 lines (more than 6) shows the label and is cut to 6 lines unless it is
     * in expandedMsgs. A post of 6 lines or fewer hides the label.
     */
    private void setupFold(TextView tvTextContent, FriendGroupMsg msg, TextView btnMore)
    {
        if (msg.getLineCount() > maxCollapsedLines)
        {
            btnMore.setVisibility(View.VISIBLE);
            if (expandedMsgs.contains(msg))
            {
                btnMore.setText(collapseLabel);
                tvTextContent.setMaxLines(Integer.MAX_VALUE);
            }
            else
            {
                btnMore.setText(expandLabel);
                tvTextContent.setMaxLines(maxCollapsedLines);
            }
        }
        else
        {
            btnMore.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the gallery, and only when a resource click listener exists.
     */
    public void refresh()
    {
        if (resourceClickListener != null)
        {
            resourceClickListener.hideGallery();
        }
    }

}
