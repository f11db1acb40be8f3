/*
 * Binds a list of posts (ShuoShuo) to list rows and handles the row actions: voice playback and
 * download, copying text, deleting or resending, and like requests. getView inflates either a
 * header layout (face, name, unread button) for position 0 or the ordinary item layout. It caches
 * the child views in a FriendCircleItemHolder, then calls bindItem to fill the row and
 * setItemListeners to attach fresh listener objects built around this adapter. Voice state is kept
 * in static fields (playing view and ids, loading and failed id sets), so every adapter instance
 * shares it. Each instance owns one lazily created MediaPlayer, which release() stops and frees.
 * loadingShuoShuos keeps a post from being sent to setLike twice.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageScaleType;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.ClassCircleActivity;
import com.caldario.xixin.modules.friendcircle.before.widget.StretchLayout;
import com.caldario.xixin.modules.friendcircle.util.TextLinkUtil;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.before.publish.PublishManager;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.DisplayMode;
import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ExpressionSpanHelper;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.util.RequestHelper;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ShuoShuoAdapter extends BaseAdapter {

    /**
     * Built once for the class and used both for the header face and for every row avatar, with
     * face_defult_bg as the placeholder.
     */
    private static DisplayOptions displayOptions = MsgHelper.getOptionsBuilder(R.drawable.face_defult_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    /**
     * Voice animation view of the clip that playAudio last started; release() stops its animation
     * and clears it.
     */
    static ImageView playingView;
    /**
     * Ids whose audio download downloadAudio has started; for these ids bindItem shows the
     * progress bar instead of touching the animation.
     */
    static Set<Long> loadingIds = new HashSet<Long>();
    /**
     * Ids that bindItem marks with the retry icon; downloadAudio removes an id when it starts a
     * new download for it.
     */
    static Set<Long> failedIds = new HashSet<Long>();
    /**
     * Row id whose voice icon bindItem animates, or -1 for none; downloadAudio sets it, and
     * playAudio (on a stop toggle) and release reset it.
     */
    static long playingShuoId = -1;
    /**
     * Id passed to the playAudio call that last started playback; a later tap with the same id
     * while playing is treated as stop.
     */
    private static long playingVoiceId = -1;
    /**
     * Backing list, held by reference; mergeUserInfo edits its items in place and deleteOrResend
     * removes from it.
     */
    List<ShuoShuo> shuoShuos;
    /**
     * Created on first playAudio and set back to null by release, so playback after release builds
     * a new player.
     */
    private MediaPlayer mediaPlayer;
    ClassCircleActivity activity;
    /**
     * Emoji size in pixels passed to ExpressionSpanHelper; it is static, so each constructor
     * overwrites it for all instances, and it stays 18 only until the first adapter is built.
     */
    private static int contentWidth = 18;

    private StretchLayout stretchLayout;

    /**
     * Read only when the header row binds: it decides whether the header face view is enabled, so
     * a change shows on the next getView for position 0.
     */
    private boolean praiseEnabled;
    private boolean commentEnabled;

    // add header
    String headerFaceUrl;
    /**
     * The header layout is used only if both headerFaceUrl and headerName are non-null when
     * position 0 is first inflated.
     */
    String headerName;
    Animation praiseAnimation;
    /**
     * Drives the header's related button: 0 hides it, and any other value shows it with the count
     * in its text.
     */
    int unreadCount;
    int headerRole;

    /**
     * Takes the list by reference and sets the shared emoji size to the content dimension plus
     * 4sp. For example, a 40px dimension with 4sp equal to 8px gives contentWidth 48.
     */
    public ShuoShuoAdapter(List<ShuoShuo> shuoShuos, ClassCircleActivity activity, String headerFaceUrl, String headerName, int headerRole) {
        this.shuoShuos = shuoShuos;
        this.activity = activity;
        this.headerFaceUrl = headerFaceUrl;
        this.headerName = headerName;
        this.headerRole = headerRole;

        Resources res = activity.getResources();
        contentWidth = res.getDimensionPixelSize(R.dimen.ss_item_content)
                + DeviceUtils.spToPx(4.0F);

        praiseAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.iv_praise_scale);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than throwing.
        return shuoShuos != null ? shuoShuos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of an IndexOutOfBoundsException.
        return shuoShuos != null && position < shuoShuos.size() ?
                shuoShuos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Missing items report id 0, the same fallback idea as getItem.
        return shuoShuos != null && position < shuoShuos.size() ?
                shuoShuos.get(position).getId() : 0;
    }

    /**
     * Stops playback but keeps the player and leaves the static playing state and the animation as
     * they are; any exception from stop (for example an illegal player state) is printed and
     * swallowed.
     */
    public void stopAudio() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Position 0 has its own view type, so the list never hands the header view to an ordinary
        // row for reuse, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void setPraiseEnabled(boolean praiseEnabled) {
        this.praiseEnabled = praiseEnabled;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public void hideStretchLayout() {
        if (stretchLayout != null) {
            stretchLayout.setVisibility(View.INVISIBLE);
            stretchLayout = null;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup p) {
        // Read before the convertView check, so position must already be a valid index into
        // shuoShuos.
        final ShuoShuo shuoShuo = shuoShuos.get(position);
        if (convertView == null) {
            FriendCircleItemHolder itemHolder = new FriendCircleItemHolder();
            View view = null;
            // If either header value is null, position 0 uses the item layout. Its holder then has
            // a null headFaceView, and the header block below is skipped.
            if (position == 0
                    && headerFaceUrl != null
                    && headerName != null) {
                view = View.inflate(activity, R.layout.shuo_shuo_header, null);
                itemHolder.headNameView = (TextView)
                        view.findViewById(R.id.shuoshuo_head_name);
                itemHolder.headFaceView = (ImageView)
                        view.findViewById(R.id.shuoshuo_head_face);
                itemHolder.relatedButton = (Button)
                        view.findViewById(R.id.shuoshuo_head_and_me_related);
            } else {
                view = View.inflate(activity, R.layout.adapter_class_circle_item, null);
            }
            // Runs for both layouts; findViews calls methods on several of the views it finds, so
            // the header layout must contain those item ids too.
            initHolder(view, itemHolder);
            view.setTag(itemHolder);
            convertView = view;
        }
        if (position < shuoShuos.size()) {
            FriendCircleItemHolder itemHolder = (FriendCircleItemHolder) convertView.getTag();

            // Overwrites the current user's own posts with the latest profile name, avatar and sex
            // before binding.
            ShuoShuo shuo = mergeUserInfo(shuoShuo, activity.getUserInfo());
            // 如果是列表第一项
            if (position == 0
                    && headerFaceUrl != null
                    && itemHolder.headFaceView != null) {
                if (praiseEnabled) {
                    itemHolder.headFaceView.setEnabled(true);
                } else {
                    itemHolder.headFaceView.setEnabled(false);
                }
                // The header face is decoded for a fixed 260x260 target, not for the AVATAR_SIZE
                // that row avatars use.
                ImageLoader.getInstance().displayImage(headerFaceUrl,
                        new ImageViewAware(itemHolder.headFaceView),
                        new ImageSize(260, 260), displayOptions, null);

                itemHolder.headNameView.setText(headerName);
                itemHolder.headFaceView.setOnClickListener(new HeaderFaceClickListener(this));

                itemHolder.relatedButton.setOnClickListener(new RelatedClickListener(this));

                if (unreadCount == 0) {
                    itemHolder.relatedButton.setVisibility(View.GONE);
                } else {
                    itemHolder.relatedButton.setVisibility(View.VISIBLE);
                    itemHolder.relatedButton.setText(activity.getString(R.string.unread_count, unreadCount));
                }
            }
            // Holders are reused, so the shared action listener has to be pointed at this row's
            // post and position on every bind.
            itemHolder.actionListener.bind(shuo, position, itemHolder.praiseImageView);

            bindItem(activity, itemHolder, shuo);

            // The activity is passed twice, once as the BaseActivity used for link sharing and
            // once as the ClassCircleActivity used by the name and face listeners.
            setItemListeners(activity, itemHolder, position, shuo, activity);
        }
        return convertView;
    }

    /**
     * Changes the post object itself (not a copy) when its uid matches the logged-in user, and
     * returns the same reference. A null post or null user info passes through unchanged.
     */
    private ShuoShuo mergeUserInfo(ShuoShuo ss, UserInfo userInfo) {
        if (ss != null && userInfo != null) {
            if (ss.getUid() == userInfo.getUserId()) {
                ss.setAccount(userInfo.getUserName());
                ss.setAvatar(userInfo.getAvatar());
                ss.setSex(userInfo.getSex());
            }
        }
        return ss;
    }

    /**
     * On API 11 (HONEYCOMB) and later the content ClipboardManager is used; below that, the older
     * android.text one. In both cases a short toast with icon type 2 follows.
     */
    void copyText(TextView tv) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tv.getText());
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tv.getText());
        }
        ToastUtil.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT, true)
                .setIconType(2).show();
    }

    @SuppressLint("InflateParams")
    void showCopyDialog(Context context, final TextView tv) {
        CwDialog dialog = new CwDialog(context);
        View view = View.inflate(context, R.layout.classcircle_copy_dialog_layout, null);
        final View copyLayout = view.findViewById(R.id.ll_copy);
        copyLayout.setOnClickListener(new DismissClickListener(this,tv, dialog));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.78F);
        window.setAttributes(lp);
        dialog.setCustomContentView(view, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Static, so it can fill any holder with the same views. It shows the forwarded original (or a
     * deleted placeholder) and always resets the post's own text with emoji spans.
     */
    public static void bindOriginal(BaseActivity activity, ShuoShuo ss, FriendCircleItemHolder holder) {
        final String mFaceTxt = activity.getString(R.string.zhengze);
        final ShuoShuo origint = ss.getOrigint();
        if (origint != null) {
            // 加载转发的说说
            holder.origLayout.setVisibility(View.VISIBLE);
            String[] picUrls;
            // Pictures are shown only when the raw picture string is non-blank after trimming; a
            // string of spaces hides the grid.
            if (origint.getPicture() != null && origint.getPicture().trim().length() > 0) {
                picUrls = origint.getPictures();
                holder.forwardPicView.setUrls(picUrls);
                holder.forwardPicView.setVisibility(View.VISIBLE);
            } else {
                holder.forwardPicView.setVisibility(View.GONE);
            }

            SpannableStringBuilder sp = ExpressionSpanHelper.
                    buildEmojiSpannable(activity, origint.getTxt(), contentWidth, contentWidth);
            SpannableString sp1 = new SpannableString(origint.getAccount() + ":");
            // The color span covers only the account name, not the colon. For account "Amy" the
            // text is "Amy:" and the span runs over 0..3.
            sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#7a91c5")), 0, origint.getAccount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.origTextView.setText(sp1);
            holder.origTextView.append(sp);
        } else if (ss.getType() == 2) {
            holder.forwardPicView.setVisibility(View.GONE);
            // 原创被删除
            holder.origTextView.setText(R.string.origint_delete);
            holder.origLayout.setVisibility(View.VISIBLE);
            holder.origVoiceLayout.setVisibility(View.GONE);
        } else {
            holder.origLayout.setVisibility(View.GONE);
        }
        // Any exception while building the emoji spans is printed and swallowed, so binding of the
        // rest of the row continues.
        try {
            Spannable spannable = new SpannableString(ss.getTxt());
            // 加载文本中的表情
            ExpressionSpanHelper.applyEmojiSpansInRange(activity, spannable, 0, spannable.length(), contentWidth, contentWidth);
            holder.contentView.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle. If something is playing, it is stopped and both the old and the tapped
     * animation are reset. A tap on the same id (e.g. clip 5 playing, clip 5 tapped) ends there; a
     * different id (clip 7) goes on to play clip 7. The completion listener is set again on each
     * call so it carries the current id and view.
     */
    void playAudio(ImageView iv, String path, long id) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this,id, iv));

        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                setPlayingAnimation(playingView, false);
                setPlayingAnimation(iv, false);
                if (playingVoiceId == id) {
                    playingShuoId = -1;
                    return;
                }
            }

            // reset returns the player to its idle state, which setDataSource requires after a
            // stop or an earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            
            // prepare is synchronous and blocks the calling thread until the file is ready to
            // play.
            mediaPlayer.prepare();

            mediaPlayer.start();
            ShuoShuoAdapter.playingView = iv;
            playingVoiceId = id;
            setPlayingAnimation(iv, true);
        } catch (Exception e) {
            // 播放错误提示
            ToastUtil.makeText(activity, R.string.file_is_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Values starting with "http" are mapped to a cached file in the audio directory named by the
     * hash of the URL; other values are used as local paths. An existing file is played and the
     * method returns true. An empty value does nothing, any other missing file starts a download
     * and returns false, and a null audio shows an error toast.
     */
    boolean playOrDownloadAudio(ShuoShuo ss, ProgressBar pb, ImageView iv, ImageView ivRetry, long id) {
        boolean isPlay = false;

        if (ss != null) {
            if (ss.getAudio() != null) {
                String path = ss.getAudio();
                if (ss.getAudio().indexOf("http") == 0) {
                    path = FileStorage.getAudioDir()
                            + File.separator + StringHashUtil.hash(ss.getAudio());
                }
                File file = new File(path);
                if (file.exists()) {
                    playAudio(iv, path, id);
                    isPlay = true;
                } else if ("".equals(ss.getAudio())) {
                    // 原创消息无语音处理
                } else {
                    downloadAudio(ss, iv, path, pb, ivRetry, id);
                }
            } else {
                ToastUtil.makeText(activity, R.string.file_is_error, Toast.LENGTH_LONG).show();
            }
        }
        return isPlay;
    }

    /**
     * The view's drawable must be an AnimationDrawable, or the cast throws. Stopping also selects
     * frame 0, so the icon goes back to its idle frame; a null view is ignored.
     */
    public static void setPlayingAnimation(ImageView view, boolean play) {
        if (view != null) {
            AnimationDrawable ad = (AnimationDrawable) view.getDrawable();

            if (play) {
                if (!ad.isRunning()) {
                    ad.start();
                }
            } else {
                if (ad.isRunning()) {
                    ad.stop();
                    ad.selectDrawable(0);
                }
            }
        }
    }

    /**
     * Marks the id as loading, clears any earlier failure and shows the progress bar before
     * enqueuing the file under the "voice" tag. notifyDataSetChanged then rebinds the visible rows
     * from the shared sets. Setting playingShuoId here lets bindItem animate this row once its id
     * is no longer in loadingIds.
     */
    private void downloadAudio(final ShuoShuo ss, final ImageView takenView,
                               final String path, final ProgressBar pb, final ImageView ivRetry,
                               final long id) {
        playingShuoId = id;
        DownloadManager dm = DownloadManager.getInstance();
        loadingIds.add(id);
        ivRetry.setVisibility(View.GONE);
        failedIds.remove(id);
        pb.setVisibility(View.VISIBLE);
        dm.enqueue(RequestHelper.identity(ss.getAudio()), null, path, new DownloadCallback(this,
                id, ivRetry, takenView, path, pb),
                "voice");
        notifyDataSetChanged();
    }

    /**
     * One ActionClickListener per holder serves the praise, comment and transmit layouts; getView
     * rebinds it to the current post each time.
     */
    public void initHolder(final View convertView,
                           FriendCircleItemHolder itemHolder) {
        findViews(convertView, itemHolder);

        itemHolder.actionListener = new ActionClickListener(this);

        itemHolder.praiseLayout.setOnClickListener(itemHolder.actionListener);
        itemHolder.commentLayout.setOnClickListener(itemHolder.actionListener);
        itemHolder.transmitLayout.setOnClickListener(itemHolder.actionListener);
    }

    /**
     * Looks up each child view of a row by its id and sizes the two picture grids.
     */
    public static void findViews(final View convertView,
                                 FriendCircleItemHolder itemHolder) {
        itemHolder.userNameView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_userName);
        itemHolder.contentView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_content);
        itemHolder.timeView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_time);
        itemHolder.faceView = (ImageView) convertView
                .findViewById(R.id.shuoshuo_item_face);
        itemHolder.multiPicView = (MultyPicView) convertView
                .findViewById(R.id.shuoshuo_item_image);
        // Both picture grids hold at most nine items.
        itemHolder.multiPicView.setItemCount(9);
        itemHolder.multiPicView.setDisplayMode(DisplayMode.GONE);
        ViewGroup.LayoutParams lp = itemHolder.multiPicView.getLayoutParams();
        // The grid is made square at 70% of the screen width, e.g. a 1080px screen gives 756x756.
        lp.width = (int) (DeviceUtils.getScreenWidth() * 0.7f);
        lp.height = lp.width;
        itemHolder.multiPicView.setLayoutParams(lp);

        itemHolder.voiceLayout = convertView
                .findViewById(R.id.rl_play_voice);
        itemHolder.sendFailView = (TextView) convertView
                .findViewById(R.id.tv_send_fail);
        itemHolder.voiceProgressBar = (ProgressBar) convertView
                .findViewById(R.id.download_voice);
        itemHolder.voiceAnimView = (ImageView) convertView
                .findViewById(R.id.iv_voice_anim);
        itemHolder.voiceFailedView = (ImageView) convertView
                .findViewById(R.id.iv_download_failed);

        itemHolder.origVoiceLayout = convertView
                .findViewById(R.id.rl_play_voice_orig);
        itemHolder.origVoiceProgressBar = (ProgressBar) convertView
                .findViewById(R.id.download_voice_orig);
        itemHolder.origVoiceAnimView = (ImageView) convertView
                .findViewById(R.id.iv_voice_anim_orig);
        itemHolder.origVoiceFailedView = (ImageView) convertView
                .findViewById(R.id.iv_download_failed_orig);

        itemHolder.origTextView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_orig_name);
        itemHolder.sexView = (ImageView) convertView
                .findViewById(R.id.shuoshuo_item_user_sex);
        itemHolder.roleView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_user_role);
        itemHolder.schoolNameView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_school_name);
        itemHolder.statisticsView = (TextView) convertView
                .findViewById(R.id.tv_statistics);
        itemHolder.forwardPicView = (MultyPicView) convertView
                .findViewById(R.id.shuoshuo_item_orig_image);
        lp = itemHolder.forwardPicView.getLayoutParams();
        lp.width = (int) (DeviceUtils.getScreenWidth() * 0.7f);
        lp.height = lp.width;
        itemHolder.forwardPicView.setLayoutParams(lp);
        itemHolder.forwardPicView.setItemCount(9);
        itemHolder.forwardPicView.setDisplayMode(DisplayMode.GONE);

        itemHolder.origTimeView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_orig_time);
        itemHolder.origRepostView = (TextView) convertView
                .findViewById(R.id.shuoshuo_item_orig_zhuan);
        itemHolder.origLayout = convertView
                .findViewById(R.id.shuoshuo_item_orig);
        itemHolder.deleteView = convertView
                .findViewById(R.id.shuoshuo_item_del_icon);
        itemHolder.operateView = convertView
                .findViewById(R.id.shuoshuo_item_operate_icon);

        itemHolder.praiseImageView = (ImageView) convertView
                .findViewById(R.id.iv_praise);
        itemHolder.commentImageView = (ImageView) convertView
                .findViewById(R.id.iv_comment);
        itemHolder.transmitImageView = (ImageView) convertView
                .findViewById(R.id.iv_transmit);

        itemHolder.praiseLayout = (LinearLayout) convertView
                .findViewById(R.id.layout_praise);
        itemHolder.commentLayout = (LinearLayout) convertView
                .findViewById(R.id.layout_comment);
        itemHolder.transmitLayout = (LinearLayout) convertView
                .findViewById(R.id.layout_transmit);

        itemHolder.transmitCountView = (TextView) convertView
                .findViewById(R.id.tv_transmit_count);
        itemHolder.praiseCountView = (TextView) convertView
                .findViewById(R.id.tv_praise_count);
        itemHolder.commentCountView = (TextView) convertView
                .findViewById(R.id.tv_comment_count);
    }

    /**
     * 删除说说
     *
     * @param shuoShuo
     */
    void deleteOrResend(final ShuoShuo shuoShuo) {
        // Only a send state of 0 goes to the server delete. Any other state is removed from the
        // local list alone, using equals on the post.
        if (shuoShuo.getSendState() != 0) {
            // 不成功，删除消息
            shuoShuos.remove(shuoShuo);
            notifyDataSetChanged();
        } else {
            // 删除已经发送出去的消息
            PublishManager.getInstance().deleteShuoShuo(
                    shuoShuo,
                    new DeleteCallback(this,shuoShuo));
        }
    }

    /**
     * 绑定监听
     *
     * @param holder
     * @param position
     * @param shuoShuo
     */
    public void setItemListeners(final BaseActivity activity, final FriendCircleItemHolder holder, final int position,
                                 final ShuoShuo shuoShuo, final ClassCircleActivity classActivity) {
        holder.sendFailView.setOnClickListener(new ResendClickListener(this, shuoShuo,holder));

        // contentView gets both a click and a long-click listener, plus topic and link listeners
        // below.
        holder.contentView.setOnClickListener(new IdPrintClickListener(this));

        holder.userNameView.setOnClickListener(new ClassCircleClickListener(this,classActivity, shuoShuo));
        holder.contentView.setOnLongClickListener(new OwnerCopyLongClickListener(this, holder));

        holder.origTextView.setOnLongClickListener(new ItemLongClickListener(this,holder));

        holder.faceView.setOnClickListener(new UserClickListener(this,classActivity,shuoShuo));

        holder.deleteView.setOnClickListener(new DeleteClickListener(this, shuoShuo));

        holder.multiPicView.setItemClickListener(new ImageScanListener(this));
        holder.voiceLayout.setOnClickListener(new PraiseClickListener(this, shuoShuo, holder));

        holder.origVoiceLayout.setOnClickListener(new RepostClickListener( this, shuoShuo, holder));

        holder.forwardPicView.setItemClickListener(new ForwardImageScanListener(this));

        TextLinkUtil.setTopicListener(holder.contentView, new TopicClickListener(this));
        TextLinkUtil.setTopicListener(holder.origTextView, new ForwardTopicClickListener(this));

        TextLinkUtil.setLinkListener(holder.contentView, new ShareClickListener(this, activity));
        TextLinkUtil.setLinkListener(holder.origTextView, new BrowserClickListener(this, activity));
    }

    /**
     * Static, so any BaseActivity can reuse it; the activity's user info must be non-null for the
     * author check.
     */
    public static void bindItem(BaseActivity activity, FriendCircleItemHolder holder, ShuoShuo shuoShuo) {
        holder.userNameView.setText(shuoShuo.getAccount());
        holder.timeView.setText(DateFormatter.formatRelative(
                shuoShuo.getCreateDate(), activity));

        // Only the author of a post sees its delete icon.
        if (shuoShuo.getUid() == activity.getUserInfo().getUserId()) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        bindPraise(holder, shuoShuo);
        ImageLoader.getInstance().displayImage(shuoShuo.getAvatar(),
                new ImageViewAware(holder.faceView), AppConfig.AVATAR_SIZE,
                displayOptions, null);

        if (shuoShuo.getPictures() != null && shuoShuo.getPictures().length > 0) {
            String[] pics = shuoShuo.getPictures();
            holder.multiPicView.setUrls(pics);
            holder.multiPicView.setVisibility(View.VISIBLE);
        } else {
            holder.multiPicView.setVisibility(View.GONE);
        }

        // Only send state 2 shows the resend view; every other state hides it.
        if (shuoShuo.getSendState() == 2) {
            // 显示重发按钮
            holder.sendFailView.setVisibility(View.VISIBLE);
        } else {
            holder.sendFailView.setVisibility(View.GONE);
        }

        // 原创状态时显示播放按钮
        if (shuoShuo.getOrigint() != null &&
                (shuoShuo.getOrigint().getAudio() == null || "".equals(shuoShuo.getOrigint().getAudio()))) {
            holder.origVoiceLayout.setVisibility(View.GONE);
        } else if (shuoShuo.getOrigint() != null) {
            // 有原创
            holder.origVoiceLayout.setVisibility(View.VISIBLE);
            // While loading, only the progress bar is shown and the animation is left as it was.
            if (loadingIds.contains(shuoShuo.getId())) {
                holder.origVoiceProgressBar.setVisibility(View.VISIBLE);
            } else {
                if (shuoShuo.getId() == playingShuoId) {
                    ((AnimationDrawable) holder.origVoiceAnimView.getDrawable())
                            .start();
                } else {
                    ((AnimationDrawable) holder.origVoiceAnimView.getDrawable())
                            .stop();
                    ((AnimationDrawable) holder.origVoiceAnimView.getDrawable())
                            .selectDrawable(0);
                }
                holder.origVoiceProgressBar.setVisibility(View.GONE);
            }

            if (failedIds.contains(shuoShuo.getId())) {
                holder.origVoiceFailedView.setVisibility(View.VISIBLE);
            } else {
                holder.origVoiceFailedView.setVisibility(View.GONE);
            }
        }

        // Both null and empty audio hide the post's own voice layout.
        if (shuoShuo.getAudio() == null ||
                "".equals(shuoShuo.getAudio())) {
            holder.voiceLayout.setVisibility(View.GONE);
        } else {
            holder.voiceLayout.setVisibility(View.VISIBLE);
            if (loadingIds.contains(shuoShuo.getId())) {
                // 显示加载等待
                holder.voiceProgressBar.setVisibility(View.VISIBLE);
            } else {
                if (shuoShuo.getId() == playingShuoId) {
                    ((AnimationDrawable) holder.voiceAnimView.getDrawable()).start();
                } else {
                    ((AnimationDrawable) holder.voiceAnimView.getDrawable()).stop();
                    ((AnimationDrawable) holder.voiceAnimView.getDrawable())
                            .selectDrawable(0);
                }
                holder.voiceProgressBar.setVisibility(View.GONE);
            }

            if (failedIds.contains(shuoShuo.getId())) {
                holder.voiceFailedView.setVisibility(View.VISIBLE);
            } else {
                holder.voiceFailedView.setVisibility(View.GONE);
            }

        }

        // 绑定原创
        bindOriginal(activity, shuoShuo, holder);

        // Role, sex and "from" are bound last, each through a static helper that other screens can
        // also call.
        setRoleText(holder.roleView, shuoShuo.getUserRole());
        setSexIcon(holder.sexView, shuoShuo.getSex());
        setFromText(holder.schoolNameView, shuoShuo.getSchoolName());

        bindCounts(holder, shuoShuo);
    }

    /**
     * Negative counts from the server show as 0, e.g. a like count of -1 displays "0". like maps
     * to praise, mCount to comment and count to transmit.
     */
    private static void bindCounts(FriendCircleItemHolder holder, ShuoShuo shuoShuo) {
        if (shuoShuo != null && holder != null) {
            int praise = Math.max(shuoShuo.getLike(), 0);
            int comment = Math.max(shuoShuo.getmCount(), 0);
            int transmit = Math.max(shuoShuo.getCount(), 0);
            holder.commentCountView.setText("" + comment);
            holder.praiseCountView.setText("" + praise);
            holder.transmitCountView.setText("" + transmit);
        }
    }

    /**
     * A liked post shows the red icon. A non-positive id disables all three action layouts, so no
     * action can be sent for that post.
     */
    public static void bindPraise(FriendCircleItemHolder holder, ShuoShuo shuoShuo) {
        if (shuoShuo.isIsLike()) {
            holder.praiseImageView.setImageResource(R.drawable.praise_red);
        } else {
            holder.praiseImageView.setImageResource(R.drawable.class_circle_praise_selector);
        }
        if (shuoShuo.getId() > 0) {
            holder.praiseLayout.setEnabled(true);
            holder.commentLayout.setEnabled(true);
            holder.transmitLayout.setEnabled(true);
        } else {
            holder.praiseLayout.setEnabled(false);
            holder.commentLayout.setEnabled(false);
            holder.transmitLayout.setEnabled(false);
        }
    }

    /**
     * The parameter holds the school name. It is hidden when null or when it contains the
     * substring "null" anywhere; otherwise it is shown after the 来自 prefix, e.g. "A" becomes
     * "来自A".
     */
    public static void setFromText(TextView tv, String role) {

        if (tv != null) {
            if (role == null || role.contains("null")) {
                tv.setVisibility(View.GONE);
            } else {
                //设置来自***
                String format = "来自" + role;
                tv.setVisibility(View.VISIBLE);
                tv.setText(format);
            }
        }
    }

    /**
     * 0 selects the women icon and every other value the man icon; a null view throws instead of
     * being ignored.
     */
    public static void setSexIcon(ImageView ivSex, int sex) {
        if (ivSex != null) {
            if (sex == 0) {
                ivSex.setImageResource(R.drawable.shuoshuo_sex_women);
            } else if (sex == 1) {
                ivSex.setImageResource(R.drawable.shuoshuo_sex_man);
            } else {
                ivSex.setImageResource(R.drawable.shuoshuo_sex_man);
            }
        } else {
            throw new RuntimeException("ivSex is null !");
        }
    }

    /**
     * Roles 2, 3, 6 and 7 get the teacher label. Others become INVISIBLE, which keeps the view's
     * space in the layout, unlike GONE. A null view throws.
     */
    public static void setRoleText(TextView textView, int userRole) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            switch (userRole) {
                // 教师类角色显示老师标识
                case 2:
                case 3:
                case 6:
                case 7:
                    textView.setText(R.string.role_teacher);
                    break;

                default:
                    textView.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            throw new RuntimeException("textView is null !");
        }
    }

    /**
     * 加载一次说说
     *
     * @param shuoShuo
     * @param type
     * @param position
     */
    void loadShuoShuoOnce(final ShuoShuo shuoShuo, final int type, int position) {
        if (loadingShuoShuos == null) {
            loadingShuoShuos = new LinkedList<ShuoShuo>();
        }

        if (!loadingShuoShuos.contains(shuoShuo)) {
            loadingShuoShuos.add(shuoShuo);
            requestShuoShuo(shuoShuo, type);
        }
    }

    /**
     * type is passed both to setLike and to the callback, so the callback can tell which action
     * the reply belongs to.
     */
    private void requestShuoShuo(final ShuoShuo shuoShuo, final int type) {

        PublishManager.getInstance().setLike(
                shuoShuo, type,
                new PraiseCallback(this,type, shuoShuo));
    }


    /**
     * Posts already passed to requestShuoShuo; it stays null until the first loadShuoShuoOnce
     * call.
     */
    LinkedList<ShuoShuo> loadingShuoShuos;

    /**
     * 停止语音播放并重置播放状态
     */
    public void release() {
        // 停止播放音频
        try {
            // The shared static state is cleared before the player is stopped, so an exception
            // from stop cannot leave a stale playing id.
            ShuoShuoAdapter.setPlayingAnimation(playingView, false);
            playingView = null;
            playingShuoId = -1;
            playingVoiceId = -1;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the player is released and dropped even when stop throws.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
