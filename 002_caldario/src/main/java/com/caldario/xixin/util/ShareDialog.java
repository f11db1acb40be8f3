/*
 * Builds a share panel for an article. The constructor fills the action list from the article and
 * type, and onItemClick runs an action chosen by item type. showDialog opens a preview with a
 * message box, and its send button calls sendArticleWithMessage for the contacts given through
 * setContacts. Sending posts the article as a link message and then any typed note as a separate
 * text message.
 */
package com.caldario.xixin.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.BaseShareDialog;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.ShareItem;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseShareDialog {
    private final String tag = "ShareDialog";
    private CwDialog dialog;
    private List<BaseItem> contacts;
    ArticlesInfo article;
    /**
     * Stays -1 unless the constructor gets another value. At -1, buildShareItems drops the
     * view-public-account item; any other value is passed on by viewPublicAccount.
     */
    private int type = -1;
    private DisplayOptions displayOptions;

    public ShareDialog(BaseActivity activity, ArticlesInfo shareArticle, int type) {
        super(activity);
        displayOptions = ImageLoadManager.getInstance().createDefaultOptions()
                .showImageOnLoading(R.drawable.link_icon).showImageForEmptyUri(R.drawable.link_icon)
                .showImageOnFail(R.drawable.link_icon).cacheInMemory(true).build();
        this.article = shareArticle;
        this.type = type;
        // buildShareItems reads article and type, so it must run after both fields are assigned.
        buildShareItems();
    }

    @Override
    protected void onItemClick(int position) {

        // The switch uses the item's type, not its position, because buildShareItems skips items.
        // With a null article and type -1 the list holds only types 1 and 3, so position 1 means
        // copy link.
        switch (getShareItems().get(position).getType()) {
            case 0:
                XiXinJumpActivityManager.jumpToSelectFriend(activity, R.string.go_back, 1, 1005,
                        null, 0, null);
                break;
            case 1:
                this.shareToFriendCircle();
                break;
            case 2:
                viewPublicAccount();
                break;
            case 3:
                copyLink();
                break;

        }
    }

    //发消息附带内容
    final void sendArticleWithMessage(final String imputType, final ArticlesInfo shareArticleInfo) {
        // Sends nothing when contacts is empty. The list is read without a null check, so
        // setContacts must be called before the send button is pressed.
        if (shareArticleInfo == null || contacts.size() <= 0) {
            return;
        }
        // Fills missing fields on the article itself before the message is built. An empty
        // description becomes the content URL, a null picture URL becomes an empty string, and an
        // empty title takes the activity's title text or an empty string.
        String description = "";
        if (null != article.getDescription() && !"".equals(article.getDescription())) {
            description = article.getDescription();
            article.setDescription(description);
        } else {
            description = article.getContentUrl();
            article.setDescription(description);
        }
        String imgUrl = article.getPicUrl();
        if (null == imgUrl) {
            imgUrl = "";
            article.setPicUrl(imgUrl);
        }
        String title = article.getTitle();
        if (null == title || (title != null && title.equals(""))) {
            title = activity.getTitleText() == null ? "" : activity.getTitleText();
            article.setTitle(title);
        }
        // Content type 8 is cast to LinkInfo, and the picture URL serves as both the thumbnail and
        // the link resource.
        LinkInfo ct = (LinkInfo) MsgContentFactory.createContent(8);
        ct.setDescription(article.getDescription());
        ct.setTitle(article.getTitle());
        ct.setThumbPicUrl(article.getPicUrl());
        ct.setLinkResource(article.getPicUrl());
        ct.setLinkURL(article.getContentUrl());
        // The link goes out first, as message type 1001 from the activity's user. A non-empty note
        // follows as its own text message, sent as the application's login user.
        ShareHelper.shareLink(activity, contacts, activity.getUserInfo(), ct, 1001);

        if (imputType != null && !imputType.equals("")) {
            UserInfo appUser = this.activity.getXiXinApplication().getLoginUser();
            ShareHelper.shareText(activity, contacts, appUser, imputType, 1001);
        }
    }

    private void shareToFriendCircle() {
        if (article != null) {
            String title = article.getTitle();
            // Uses the same title fallback as sendArticleWithMessage, but only when an article
            // exists. A null article is still handed to the jump.
            if (null == title || (title != null && title.equals(""))) {
                title = activity.getTitleText() == null ? "" : activity.getTitleText();
                article.setTitle(title);
            }
        }
        FriendCircleJumpManager.jumpToPublicWithArticle(activity, R.string.go_back, 1, article);
    }

    private void viewPublicAccount() {
        RelationNavigator.startPublicAccountInfoForResult((Activity) activity, R.string.go_back,
                type, 0, 0);
    }

    private void copyLink() {
        if (article == null) {
            return;
        }
        AddressDatabase.copyText(article.getContentUrl(), this.activity);
        ToastUtil.makeText(activity, R.string.copy_success, 0, true).setIconType(2).show();
    }

    public void showDialog() {
        // The CwDialog is created on the first call and reused afterwards. showShareContent runs
        // after show, so the window exists when its attributes and content view are set.
        if (dialog == null) {
            dialog = new CwDialog(activity);
        }
        dialog.show();
        showShareContent();
    }

    private void showShareContent() {
        // Any exception while filling the dialog is printed and swallowed, and the dialog stays
        // shown in whatever state it reached.
        try {
            int width = DeviceUtils.getScreenWidth();
            LinearLayout.LayoutParams kk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            dialog.setContainerLayoutParams(kk);
            Window dialogwindow = dialog.getWindow();
            dialogwindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogwindow.getAttributes();

            // Four fifths of the screen width, in integer math: a width of 1080 pixels gives 864.
            lp.width = width * 4 / 5; // 宽度

            dialogwindow.setAttributes(lp); // 将属性设置给窗口

            dialog.setContentView(R.layout.dialog_share_display_content);
            dialog.setTitleWithLeftMargin(article.getTitle(), 10);

            ImageView ivShareImg = (ImageView) dialogwindow.findViewById(R.id.share_icon);
            TextView tvTitle = (TextView) dialogwindow.findViewById(R.id.share_content);
            final EditText etText = (EditText) dialogwindow.findViewById(R.id.et_leave_msg);
            String title = article.getTitle();
            // This fallback runs after setTitleWithLeftMargin, so only the text view below
            // receives the substituted title.
            if (null == title || (title != null && title.equals(""))) {
                title = activity.getTitleText();
                article.setTitle(title);
            }
            tvTitle.setText(article.getTitle());
            ImageLoader.getInstance().displayImage(article.getPicUrl(), ivShareImg, displayOptions);

            // The send listener keeps the EditText and reads it only when clicked, so the note as
            // typed at that moment is what gets sent.
            dialog.setOkButtonRes(R.string.send, new ShareSendClickListener(this, etText));
            dialog.setCancelButtonRes(R.string.cancel, new ShareCancelClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContacts(List<BaseItem> c) {
        this.contacts = c;
    }

    private void buildShareItems() {
        List<ShareItem> dd = new ArrayList<ShareItem>();
        Resources res = activity.getResources();

        // Send-to-friend appears only when there is an article. Friend circle and copy link are
        // always added, so the list holds two to four items.
        if (null != article) {
            ShareItem item_send_friend = new ShareItem();
            item_send_friend.setIconRes(R.drawable.share_friend);
            item_send_friend.setTitle(res.getString(R.string.share_send_friend));
            item_send_friend.setType(0);
            dd.add(item_send_friend);
        }

        ShareItem item_friend_circle = new ShareItem();
        item_friend_circle.setIconRes(R.drawable.share_friend_circle);
        item_friend_circle.setTitle(res.getString(R.string.share_friend_cirlce));
        item_friend_circle.setType(1);
        dd.add(item_friend_circle);


        if (type != -1) {
            ShareItem view_public_account = new ShareItem();
            view_public_account.setIconRes(R.drawable.share_see_public_account);
            view_public_account.setTitle(res.getString(R.string.share_see_pulic_account));
            view_public_account.setType(2);
            dd.add(view_public_account);
        }

        ShareItem copy_link = new ShareItem();
        copy_link.setIconRes(R.drawable.share_copy_linker);
        copy_link.setTitle(res.getString(R.string.share_copy_linker));
        copy_link.setType(3);
        dd.add(copy_link);


        setShareItems(dd);
    }
}
