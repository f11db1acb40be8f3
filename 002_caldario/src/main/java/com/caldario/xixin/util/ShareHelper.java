/*
 * Sends shared content to chosen contacts through ChatDao and supplies related UI helpers.
 * showShareConfirmDialog wraps the share arguments in ShareConfirmClickListener, whose confirm
 * button calls doShare. doShare picks multi-file, text, forwarded-message or single-media sending
 * from type and msgType, then finishes the calling activity. shareLink, shareText and shareMessage
 * each wrap content in a MessageData with a callback that toasts the outcome. The remaining static
 * helpers compare days, make video thumbnails, resolve URI paths, build the popup menu and route
 * incoming share intents.
 */
package com.caldario.xixin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.sdk.MobileServiceLauncher;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MessageDataBase;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.PopupMenu;
import com.caldario.xixinbase.widget.PopupMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShareHelper {
    /**
     * Compares calendar days in the default time zone, not 24-hour spans. It returns 0 for the
     * same day, 1 or 2 when the current time falls one or two days after the active day, and -1
     * otherwise, including when the current time is earlier. For example, an active time of 23:00
     * and a current time of 01:00 the next morning give 1, although they are two hours apart.
     */
    public static int getRelativeDay(long activeTime, long currentTime) {
        // Zero in either argument yields -1 before any calendar work is done.
        if (activeTime == 0 || currentTime == 0) {
            Logger.e("time", "1");
            return -1;
        }
        int ret;
        Calendar activeCal = Calendar.getInstance();
        activeCal.setTimeInMillis(activeTime);

        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(currentTime);

        if (isSameDay(activeCal, curCal))
            ret = 0;
        else {
            // Steps the active date forward one day at a time. Calendar.add rolls over month and
            // year, so the last day of a month followed by the first day of the next still gives
            // 1.
            activeCal.add(Calendar.DAY_OF_MONTH, 1);
            if (isSameDay(activeCal, curCal))
                ret = 1;
            else {
                activeCal.add(Calendar.DAY_OF_MONTH, 1);
                if (isSameDay(activeCal, curCal))
                    ret = 2;
                else
                    ret = -1;
            }
        }
        return ret;
    }

    /**
     * Year, month and day of month must all match; the hour and smaller fields are ignored.
     */
    public static boolean isSameDay(Calendar one, Calendar tow) {
        return one.get(Calendar.YEAR) == tow.get(Calendar.YEAR) &&
                one.get(Calendar.MONTH) == tow.get(Calendar.MONTH) &&
                one.get(Calendar.DAY_OF_MONTH) == tow.get(Calendar.DAY_OF_MONTH);
    }


    public static void showShareConfirmDialog(Activity activity, UserInfo user, int msgType, String content, long seconds, int type,
                                              String info, List<BaseItem> contacts,
                                              MessageDataBase messageInfo, List<MsgContent> contentTypeInfos, boolean isClose) {
        CwDialog dialog = new CwDialog(activity, false, false);
        // The creation time is stamped when the dialog opens, not when confirm is pressed.
        if (messageInfo != null) {
            messageInfo.setCreatTime(System.currentTimeMillis());
        }
        dialog.setMessageText(info, 16, Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm,
                new ShareConfirmClickListener(activity, contacts, user, msgType, type, content, messageInfo, seconds, contentTypeInfos,
                        isClose));
        // Cancel has no listener, so declining sends nothing and leaves the activity open.
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.show();
    }

    static void doShare(Activity activity, List<BaseItem> contacts, UserInfo user, int msgType, int type, String content,
                        MessageDataBase messageInfo, long duration, List<MsgContent> contentTypeInfos, boolean isClose) {
        // Types 1007 and 1008 send the whole content list to all contacts in one call, with
        // sessionIsSingle 1; content and messageInfo are not used on this path.
        if (type == 1007 || type == 1008) {
            ShareHelper.sendMultiFilesMsg(activity, contentTypeInfos, contacts,
                    user, 1);

        } else {
            // For message types 10, 6, 0 and 8, type 1004 sends content as new text. Any other
            // type forwards messageInfo, which must then be a MessageData or the cast throws.
            if ((msgType == 10 || msgType == 6 || msgType == 0 || msgType == 8)) {

                if (type == 1004) {
                    ShareHelper.shareText(activity, contacts, user, content, 1001);
                } else {
                    ShareHelper.shareMessage(activity, contacts, user.getUserId(), (MessageData) messageInfo);
                }

            } else if (type == 1006 || type == 1001) {
                String msgContent = "";
                // The session summary is the video label for msgType 3, the picture label for 1,
                // and empty for any other type.
                if (msgType == 3) {
                    msgContent = "[视频]";
                } else if (msgType == 1) {
                    msgContent = "[图片]";
                }
                // msgType must yield a MediaInfo from MsgContentFactory, or this cast fails.
                MediaInfo ct = (MediaInfo) MsgContentFactory.createContent(msgType);
                ct.setLocalPath(content);
                ct.setMediaUrl(content);
                ct.setMediaDuration(duration);
                SessionHistory sh = new SessionHistory();
                MessageData md = new MessageData();
                int i = 0;
                long currentDbId = 0;
                long lastDbId = 0;
                // With three contacts, currentDbId comes from the first built message and lastDbId
                // from the third, while sh and md keep the last contact's session and message.
                // With no contacts, both ids stay 0 and the freshly created sh and md are sent.
                for (BaseItem dd : contacts) {
                    ++i;
                    sh = SessionDao.createOrUpdateSession(dd.getBaseAvatar(), (int) dd.getBaseId(),
                            dd.getBaseName(), dd.getBaseType(), 1001, msgContent, 2,
                            0, true);

                    md = MessageUtil.buildMessageWithContent(sh, ct, user, true);

                    if (i == 1) {
                        currentDbId = md.get_id();
                    }
                    if (i == contacts.size()) {
                        lastDbId = md.get_id();
                    }


                }
                ShareHelper.sendSingleFileMsg(sh, activity, contacts, user.getUserId(), md, currentDbId, lastDbId);
            } else {
                ShareHelper.shareMessage(activity, contacts, user.getUserId(), (MessageData) messageInfo);
            }
        }

        // When isClose is set, the mobile service is started for ChatDao's package before the
        // activity closes.
        if (isClose) {
            MobileServiceLauncher.startMobileService(activity, ChatDao.getInstance().getPackageName(), null);
        }

        // Type 1001 removes the activity from ActivityInfoManager and sets the relation view as
        // the child view. Other types return RESULT_OK with the contacts list under
        // INTENT_FLAG_OBJ, which requires the list to be Serializable.
        if (type == 1001) {
            ActivityInfoManager.getInstance().removeActivity(activity);
            XiXinJumpActivityManager.setChildActivityAndLowerRootView(activity, R.id.relation);
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_FLAG_OBJ", (Serializable) contacts);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Every path reaches this call, so the calling activity finishes once confirm has been
        // handled.
        activity.finish();
    }

    private static void sendMultiFilesMsg(Activity activity, List<MsgContent> contentTypeInfos, final List<BaseItem> contacts,
                                          final BaseItem user, int sessionIsSingle) {
        ChatDao.getInstance().sendMultiFilesMsgToMultiPeople(contentTypeInfos, contacts, user, sessionIsSingle);
    }

    private static void sendSingleFileMsg(final SessionHistory sh, Activity activity, final List<BaseItem> contacts, final int userId,
                                          final MessageData md, long currentDbId, long lastDbId) {
        ChatDao.getInstance().sendSingleFileToMultiPeoPle(sh, md, contacts, userId, currentDbId, lastDbId, 1);
    }

    /**
     * Forwards an existing message unchanged, and MessageShareCallback toasts the outcome.
     */
    private static void shareMessage(final Activity activity, List<BaseItem> contacts, int userId, MessageData msg) {
        ChatDao.getInstance().shareMsgContent(contacts, userId, msg, new MessageShareCallback(activity));
    }

    /**
     * The message carries the link content, its content type and its summary, plus the caller's
     * msgType; ShareDialog passes 1001.
     */
    public static void shareLink(final Activity activity, List<BaseItem> contacts, final UserInfo user, LinkInfo ct,
                                 final int msgType) {
        MessageData md = new MessageData();
        md.setMsgContent(ct);
        md.setDescription(ct.getDescriptionInfo());// 列表显示的摘要
        md.setMsgType(msgType);
        md.setContentType(ct.getContentType());
        ChatDao.getInstance().shareMsgContent(contacts, user.getUserId(), md, new LinkShareCallback(activity));
    }

    /**
     * Content type 0 is cast to TextInfo, and the same text also becomes the message summary.
     */
    public static void shareText(final Activity activity, List<BaseItem> contacts, final UserInfo user, String desc,
                                 final int msgType) {
        MessageData md = new MessageData();
        TextInfo ti = (TextInfo) MsgContentFactory.createContent(0);
        ti.setContent(desc);
        md.setMsgContent(ti);
        md.setDescription(desc);
        md.setMsgType(msgType);
        md.setContentType(ti.getContentType());

        ChatDao.getInstance().shareMsgContent(contacts, user.getUserId(), md, new TextShareCallback(activity));
    }

    public static Bitmap createVideoThumbnail(String url) {
        Bitmap bitmap;
        // MICRO_KIND requests the smallest thumbnail size that MediaStore defines.
        bitmap = ThumbnailUtils.createVideoThumbnail(url, Video.Thumbnails.MICRO_KIND);
        // no thumbnail can be made for unreadable or non-video files
        if (bitmap != null) {
            // Dimensions are printed to standard output only when a bitmap was made; otherwise
            // callers get null.
            System.out.println("w" + bitmap.getWidth());
            System.out.println("h" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * File-scheme URIs return their path directly, and other URIs are looked up in the MediaStore
     * data column. The URI must carry a scheme, because getScheme() is dereferenced.
     */
    public static String getFilePathFromUri(Context ctx, Uri uri) {
        String ret;
        if (uri.getScheme().startsWith("file")) {
            ret = uri.getPath();
        } else {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    ret = cursor.getString(col);
                } else {
                    ret = null;
                }
                // When there is no row or the column holds null, the result falls back to
                // uri.getPath(), which can itself be null.
                if (ret == null) {
                    ret = uri.getPath();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return ret;
    }

    /**
     * Adds five items in a fixed order. PopupMenuItemClickListener acts on position, so this order
     * and its switch must stay in step, and msgType reaches each action as its share type.
     */
    public static PopupMenu buildPopupMenu(final Activity activity, final int msgType) {
        List<PopupMenuItem> menuItems = new ArrayList<PopupMenuItem>();
        PopupMenuItem p = new PopupMenuItem();
        p.setIconRes(R.drawable.menu_discussion_group);
        p.setTitle(activity.getString(R.string.discussion_group));
        menuItems.add(p);

        p = new PopupMenuItem();
        p.setIconRes(R.drawable.menu_add_friend);
        p.setTitle(activity.getString(R.string.address_book_addFriend));
        menuItems.add(p);

        p = new PopupMenuItem();
        p.setIconRes(R.drawable.menu_sao_yi_sao);
        p.setTitle(activity.getString(R.string.rich_scan));
        menuItems.add(p);

        p = new PopupMenuItem();
        p.setIconRes(R.drawable.menu_pat_by_pat);
        p.setTitle(activity.getString(R.string.pat_by_pat));
        menuItems.add(p);

        p = new PopupMenuItem();
        p.setIconRes(R.drawable.menu_take_photo_shar3);
        p.setTitle(activity.getString(R.string.take_photo_share));
        menuItems.add(p);

        final PopupMenu popup = new PopupMenu(activity, menuItems);
        popup.setItemClickListener(new PopupMenuItemClickListener(activity, msgType, popup));
        return popup;
    }

    public static void handleShareIntent(Activity activity, Intent i) {
        // A missing type extra defaults to 0, which matches no branch, so nothing is opened.
        int shareType = i.getIntExtra("type", 0);
        // IMAGE_URLS takes precedence, and p1p_path is read only when IMAGE_URLS is absent.
        String path = i.getStringExtra("IMAGE_URLS");
        if (path == null) {
            path = i.getStringExtra("p1p_path");
        }
        // Type 1 opens friend selection with the path. Types 3 and 2 open jumpToP1P with the
        // argument pairs (2, 5) and (3, 4).
        if (shareType == 1) {
            XiXinJumpActivityManager.jumpToSelectFriend(activity, R.string.later,
                    1,
                    1001, path,
                    1, 0L);
        } else if (shareType == 3) {
            XiXinJumpActivityManager.jumpToP1P(activity, R.string.later, path, 2,
                    1001, 5);
        } else if (shareType == 2) {
            XiXinJumpActivityManager.jumpToP1P(activity, R.string.later, path, 3,
                    1001, 4);
        }
    }
}
