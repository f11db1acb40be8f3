/*
 * Lists the user's saved favorites in two tabs: images (content type 1) in a grid and videos
 * (content type 3) in a list, both loaded from FavoriteDao. The right title button switches
 * between edit and cancel. In edit mode a bottom menu slides up, and adapter callbacks record the
 * chosen items in chosenFavorites and selectedCount. The bottom menu then sends the chosen items
 * to friends, shares the chosen images to a circle, or deletes them after a confirmation dialog.
 * videoMode records which tab is showing and decides which list every menu action works on.
 * fromChat comes from the intent; when it is set, edit and share controls are not offered.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.Toast;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.FavoriteAdapter;
import com.caldario.xixin.modules.chat.adapter.FavoriteGridAdapter;
import com.caldario.xixin.modules.chat.adapter.SelectionCallback;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.settings.jump.SettingsJump;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.chat.bean.ChoosenFavorite;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Kept alongside the other fields but not read anywhere in this class.
     */
    private final int menuType = 9;

    private ListView videoList;
    private GridView imageGrid;

    private LinearLayout bottomMenu;
    private TextView sendToFriendsButton;
    private TextView shareFriendCircleButton;
    private TextView shareClassCircleButton;
    private TextView deleteButton;

    private ImageView noDataView;

    private FavoriteAdapter videoAdapter;
    private FavoriteGridAdapter imageAdapter;
    /**
     * Holds the file paths of imageFavorites in the same order, so a grid position can be passed
     * straight to the image viewer; it must be rebuilt after every change to imageFavorites.
     */
    private String[] imagePaths;

    List<Favorite> videoFavorites;
    List<Favorite> imageFavorites;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    /**
     * Not read in this class.
     */
    private Point displaySize = new Point();

    /**
     * Holds the favorites ticked in the current edit session, which may mix both content types.
     * getChosenImagePaths and getChosenVideos filter it by type.
     */
    ChoosenFavorite chosenFavorites = new ChoosenFavorite();
    /**
     * Counts ticks shown in the title. It is adjusted up or down on each toggle and reset to zero
     * when editing starts or after a delete.
     */
    private int selectedCount = 0;

    /**
     * Starts false, so the image tab is the state assumed until switchMode reports otherwise.
     */
    boolean videoMode;
    /**
     * True when the screen was opened from a chat. In that case the list refreshes skip the edit
     * button, and onActivityResult takes fresh data without keeping the selection.
     */
    boolean fromChat;

    @Override
    protected int setView()
    {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void findViews()
    {
        videoList = (ListView) findViewById(R.id.my_favorite_video_list);
        imageGrid = (GridView) findViewById(R.id.my_favorite_img_list);
        noDataView = (ImageView) findViewById(R.id.no_data_bg);
        setMenuTitle(getResources().getStringArray(R.array.favorite_menu));

        bottomMenu = (LinearLayout) findViewById(R.id.favorite_bottom_menu);
        sendToFriendsButton = (TextView) findViewById(R.id.favorite_send_to_friends);
        shareFriendCircleButton = (TextView) findViewById(R.id.favorite_share_fcirle);
        shareClassCircleButton = (TextView) findViewById(R.id.favorite_share_ccirle);
        deleteButton = (TextView) findViewById(R.id.favorite_del);
    }

    @Override
    protected void initEvent()
    {
        sendToFriendsButton.setOnClickListener(this);
        shareFriendCircleButton.setOnClickListener(this);
        shareClassCircleButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        setMenuListener(new PositionDeleteListener(this));
        videoList.setOnItemClickListener(new FavoriteItemClickListener(
                this));
        imageGrid.setOnItemClickListener(new ChoiceItemClickListener(this));
        imageGrid.setOnItemLongClickListener(new FavoriteLongClickListener(
                this));
        videoList.setOnItemLongClickListener(new ChoiceLongClickListener(
                this));

        setRightBtnListener(new ButtonRepeatClickListener(this));

    }

    void openFavorite(int pos)
    {
        // The position indexes videoFavorites directly, so it is only valid while the list and the
        // adapter show the same data.
        ChatNavigator.jumpToVideoPlay(this, videoFavorites.get(pos), 1);
    }

    void openImageViewer(int position)
    {
        // Both viewer entry points pass the whole imagePaths array with the tapped index, so the
        // index must match the grid order.
        ActivityJumper.jumpToScanImage(this, R.string.album, imagePaths,
                position, 4, 1, 0);
    }

    void openImageViewerFromSettings(int position)
    {
        SettingsJump.jumpToFavoriteScanImage(this, R.string.album, imagePaths,
                position, 4, 1, 0);
    }

    @Override
    protected void init()
    {
        fromChat = getIntent().getBooleanExtra("INTENT_FLAG_CHAT",
                false);
        videoFavorites = new ArrayList<Favorite>();
        imageFavorites = new ArrayList<Favorite>();
        // Both adapters are given the same list objects that the refresh methods later clear and
        // refill in place. This is why the refresh methods mutate these lists instead of replacing
        // them.
        videoAdapter = new FavoriteAdapter(videoFavorites, this, fromChat);
        imageAdapter = new FavoriteGridAdapter(imageFavorites, imageGrid, this,
                fromChat);
        videoList.setAdapter(videoAdapter);
        videoAdapter.setSelectListener(adapterListener);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setSelectionListener(adapterListener);
        slideUpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_up_bottom);
        slideDownAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_down_bottom);
    }

    /**
     * Runs as a field initializer, before init, so adapterListener is already set when init hands
     * it to both adapters.
     */
    private SelectionCallback adapterListener = new FavoriteSelectListener(
            this);

    @Override
    protected void loadData()
    {

    	// Images load first; refreshImageList sets the right button, which fits the image tab
    	// being the starting tab.
    	refreshImageList();
        refreshVideoList();

    }

    private void refreshImageList()
    {
        imageFavorites.clear();
        // A refresh replaces the list contents wholesale. The adapter is notified and the path
        // array is rebuilt so grid positions and viewer indexes stay aligned.
        imageFavorites.addAll(FavoriteDao.queryByContentType(1));
        imageAdapter.notifyDataSetChanged();
        rebuildImagePaths();
        // An empty image list hides both the edit button and the grid and shows the empty-state
        // image. With items and no chat origin, the button reads edit in black.
        if (imageFavorites.size() == 0)
        {
            hideRightBtn();
            imageGrid.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        else if (!fromChat)
        {
            setRightBtnText(getString(R.string.edit), getResources().getColor(R.color.black));
        }
    }

    private void refreshVideoList()
    {
        videoFavorites.clear();
        // Videos are only reloaded into the list; visibility is settled later by switchMode.
        videoFavorites.addAll(FavoriteDao.queryByContentType(3));
        videoAdapter.notifyDataSetChanged();
    }

    private void rebuildImagePaths()
    {
        // An empty favorites list yields a zero-length array, not null.
        int len = imageFavorites.size();
        imagePaths = new String[len];
        for (int i = 0; i < len; i++)
        {
            imagePaths[i] = imageFavorites.get(i).getFilePath();
        }
    }

    final void switchMode(int pos)
    {
        // Position 0 is the photo tab and any other position is the video tab. Only the photo tab
        // shows the two circle-share buttons, because sharing to a circle works on image paths
        // only.
        if (pos == 0)
        {
            // photo tab
            videoMode = false;
            imageGrid.setVisibility(View.VISIBLE);
            if (imageFavorites != null && imageFavorites.size() != 0)
            {
                if (!fromChat)
                {
                    setRightBtnText(getString(R.string.edit), getResources().getColor(R.color.black));
                    shareFriendCircleButton.setVisibility(View.VISIBLE);
                    shareClassCircleButton.setVisibility(View.VISIBLE);
                }
                noDataView.setVisibility(View.GONE);
            }
            else
            {
                hideRightBtn();
                imageGrid.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            videoList.setVisibility(View.GONE);
        }
        else
        {
            videoMode = true;
            videoList.setVisibility(View.VISIBLE);
            if (videoFavorites != null && videoFavorites.size() != 0)
            {
                if (!fromChat)
                {
                    setRightBtnText(getString(R.string.edit), getResources().getColor(R.color.black));
                    shareFriendCircleButton.setVisibility(View.GONE);
                    shareClassCircleButton.setVisibility(View.GONE);
                }
                noDataView.setVisibility(View.GONE);
            }
            else
            {
                hideRightBtn();
                videoList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            imageGrid.setVisibility(View.GONE);
        }
        // Resets the selection of the tab just switched to. Together with hiding the bottom menu
        // without animation, this ensures no edit session carries over between tabs.
        resetEditing(pos != 0);
        bottomMenu.setVisibility(View.GONE);
    }

    /**
     * contentType 1 looks up imageFavorites and 3 looks up videoFavorites. A position beyond the
     * list returns silently with the count unchanged. For example, ticking two items and then
     * unticking one gives a count of 1 in the title. The right button is then switched to cancel.
     */
    public void setItemChosen(int position, boolean checked, int contentType)
    {
        Favorite f = null;
        if (contentType == 1)
        {
            if (position >= imageFavorites.size())
            {
                return;
            }
            f = imageFavorites.get(position);
        }
        if (contentType == 3)
        {
            if (position >= videoFavorites.size())
            {
                return;
            }
            f = videoFavorites.get(position);
        }
        if (checked)
        {
            chosenFavorites.addChoosenInfo(f);
            selectedCount++;
        }
        else
        {
            chosenFavorites.removeChoosenInfo(f);
            selectedCount--;
        }
        setDynamicTitle("已选择" + selectedCount + "项");
        setRightBtnText(R.string.cancel);
        showRightBtn();
        
    }

    /**
     * Builds a confirmation dialog whose OK listener receives the type and position to send. The
     * dialog is only shown when it is not already showing.
     */
    final void confirmSend(int type, int position)
    {
        CwDialog mCwDialog = new CwDialog(this, false, false);
        String tip = getString(R.string.favorite_send_tip);
        mCwDialog.setTitle(R.string.tips);
        mCwDialog.setTitleTextColor(Color.BLACK);
        mCwDialog.setMessageText(tip, 18, Color.BLACK);
        mCwDialog.setOkButtonRes(R.string.confirm, new ChooseResultListener(this, type,
                position));
        mCwDialog.setCancelButtonRes(R.string.cancel, new CloseDialogListener(this));
        if (mCwDialog != null && !mCwDialog.isShowing())
        {
            mCwDialog.show();
        }
    }

    /**
     * Dispatches on the right button's current label, so it relies on the label text matching
     * these string resources exactly. Edit clears the count, shows the selection marks on the
     * active tab's adapter and slides the bottom menu up. Cancel resets the selection, restores
     * the edit label and menu titles, and slides the menu down.
     */
    void handleMenuAction(String menu)
    {
        if (menu.equals(getString(R.string.edit)))
        {
            selectedCount = 0;
            if (videoMode)
            {
                videoAdapter.setEditMode(true);
                videoAdapter.setHideSelectMark(false);
            }
            else
            {
                imageAdapter.setEditMode(true);
                imageAdapter.setHideSelected(false);
            }
            setRightBtnText(getString(R.string.cancel), getResources().getColor(R.color.blue));
            bottomMenu.startAnimation(slideUpAnimation);
            bottomMenu.setVisibility(View.VISIBLE);
        }
        else if (menu.equals(getString(R.string.cancel)))
        {
            resetEditing(videoMode);
            setRightBtnText(getString(R.string.edit), getResources().getColor(R.color.black));
            bottomMenu.startAnimation(slideDownAnimation);
            bottomMenu.setVisibility(View.GONE);
            setMenuTitle(getResources().getStringArray(R.array.favorite_menu));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 reloads the image favorites. Nothing is rebuilt unless the number of
        // stored images differs from the number on screen.
        if (requestCode == 0)
        {
            // reload image favorites and keep the current selection
            List<Favorite> fresh = FavoriteDao.queryByContentType(1);
            int len = fresh.size();
            if (len > 0)
            {
                if (len != imageFavorites.size())
                {
                    if (!fromChat)
                    {
                        chosenFavorites.getChoosenList().clear();
                        List<Favorite> tmp = new ArrayList<Favorite>();
                        selectedCount = 0;
                        // Each fresh row is matched against the current items by file path, and
                        // the existing object is kept so its editing flag survives. Stored rows
                        // with no match on screen are left out. For example, if 5 are shown and
                        // one was removed elsewhere, the 4 remaining objects stay, and those still
                        // ticked are re-added to the selection and counted again.
                        for (Favorite f : fresh)
                        {
                            String newPath = f.getFilePath();
                            for (Favorite originF : imageFavorites)
                            {
                                if (newPath.equals(originF.getFilePath()))
                                {
                                    tmp.add(originF);
                                    if (originF.isEditing())
                                    {
                                        chosenFavorites.addChoosenInfo(originF);
                                        selectedCount++;
                                        setDynamicTitle("已选择" + selectedCount + "项");
                                    }
                                }
                            }
                        }
                        imageFavorites.clear();
                        imageFavorites.addAll(tmp);

                    }
                    else
                    {
                        imageFavorites.clear();
                        imageFavorites.addAll(fresh);
                    }
                    rebuildImagePaths();
                    imageAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                // No stored images left: the screen drops back to the empty state and closes the
                // edit menu without animation.
                hideRightBtn();
                imageGrid.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                bottomMenu.setVisibility(View.GONE);
                setMenuTitle(getResources().getStringArray(R.array.favorite_menu));
            }
        }
        else if (videoMode)
        {
            if (videoFavorites.size() != 0)
            {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the bottom menu is open, back cancels the edit session instead of leaving the
        // screen.
        if (bottomMenu.getVisibility() == View.VISIBLE)
        {
            handleMenuAction(getString(R.string.cancel));
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.favorite_send_to_friends:
            // send to a friend
            if (videoMode)
            {
                ArrayList<Favorite> videos = getChosenVideos();
                // Between 1 and 9 items may be sent. With 0 or 10 chosen, only a toast is shown;
                // the same limit applies to images below and to circle sharing.
                if (videos.size() > 0 && videos.size() <= 9)
                {
                    sendVideosToFriends(videos);
                }
                else
                {
                    showToast(R.string.toast_mostly_videos);
                }
            }
            else
            {
                ArrayList<String> images = getChosenImagePaths();
                if (images.size() > 0 && images.size() <= 9)
                {
                    sendImagesToFriends(images);
                }
                else
                {
                    showToast(R.string.favorite_please_imgs);
                }
            }

            break;
        case R.id.favorite_share_fcirle:
            shareToCircle(true);
            break;
        case R.id.favorite_share_ccirle:
            shareToCircle(false);
            break;
        case R.id.favorite_del:
            if (videoMode)
            {
                ArrayList<Favorite> videos = getChosenVideos();
                if (videos.size() > 0)
                {
                    confirmDelete();
                }
                else
                {
                    showToast(R.string.favorite_please_videos);
                }
            }
            else
            {
                ArrayList<String> images = getChosenImagePaths();
                if (images.size() > 0)
                {
                    confirmDelete();
                }
                else
                {
                    showToast(R.string.favorite_please_imgs);
                }
            }
            break;
        default:
            break;
        }
    }

    private void shareToCircle(boolean isFriend)
    {
        // Only image paths are taken from the selection, so chosen videos are ignored here. The
        // first argument picks the friend circle when isFriend is true and the class circle
        // otherwise.
        ArrayList<String> images = getChosenImagePaths();
        int size = images.size();
        if (size > 0 && size <= 9)
        {
            if (isFriend)
            {
                FriendCircleJumpManager.jumpToPublicWithPic(CircleType.FRIEND_CIRCLE, this, R.string.favorite, "", images, false);
            }
            else 
            {
                FriendCircleJumpManager.jumpToPublicWithPic(CircleType.CLASS_CIRCLE, this, R.string.favorite, "", images, false);
            }
        }
        else
        {
            showToast(R.string.favorite_please_imgs);
        }
    }

    private void showToast(int tipId)
    {
        ToastUtil.makeText(this, tipId, Toast.LENGTH_SHORT).show();
    }

    private void confirmDelete()
    {
        CwDialog mCwDialog = new CwDialog(this, false, false);
        String delTip = getString(R.string.favorite_del_dialog_hint);
        mCwDialog.setTitle(R.string.tips);
        mCwDialog.setTitleTextColor(Color.BLACK);
        mCwDialog.setMessageText(delTip, 18, Color.RED);
        mCwDialog.setOkButtonRes(R.string.confirm, new ConfirmDeleteListener(this));
        mCwDialog.setCancelButtonRes(R.string.cancel, new CancelDialogListener(this));
        mCwDialog.show();
    }

    void deleteChosen(boolean isVideo)
    {
        // Deletes each chosen favorite of the active type from the database by id and removes the
        // same object from the in-memory list. Chosen items of the other type are left untouched.
        // The image paths are rebuilt so viewer indexes stay correct after removals.
        if (chosenFavorites != null && chosenFavorites.getChoosenListSize() > 0)
        {
            for (Favorite f : chosenFavorites.getChoosenList())
            {
                if (isVideo)
                {
                    if (f.getcContentType() == 3)
                    {
                        FavoriteDao.deleteById(f.get_id());
                        videoFavorites.remove(f);
                    }
                }
                else
                {
                    if (f.getcContentType() == 1)
                    {
                        FavoriteDao.deleteById(f.get_id());
                        imageFavorites.remove(f);
                    }
                }
            }
            rebuildImagePaths();
        }
        // The selection is cleared whether or not anything was deleted.
        chosenFavorites.getChoosenList().clear();
        // If the active list became empty, the screen switches to the empty state and hides the
        // menu; otherwise the adapter is only notified, and the menu stays open.
        if (isVideo)
        {
            if (videoFavorites.size() == 0)
            {
                hideRightBtn();
                videoList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                bottomMenu.setVisibility(View.GONE);
            }
            else
            {
                videoAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            if (imageFavorites.size() == 0)
            {
                hideRightBtn();
                imageGrid.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                bottomMenu.setVisibility(View.GONE);
            }
            else
            {
                imageAdapter.notifyDataSetChanged();
            }
        }
        selectedCount = 0;
        setMenuTitle(getResources().getStringArray(R.array.favorite_menu));
    }

    private void resetEditing(boolean isVideo)
    {
        // The adapters are left in edit mode but with selection marks hidden. Every item of the
        // chosen type has its editing flag cleared, so nothing appears ticked after a refresh.
        chosenFavorites.getChoosenList().clear();
        if (isVideo)
        {
            for (Favorite f : videoFavorites)
            {
                f.setEditing(false);
            }
            videoAdapter.setEditMode(true);
            videoAdapter.setHideSelectMark(true);
            videoAdapter.notifyDataSetChanged();
        }
        else
        {
            for (Favorite f : imageFavorites)
            {
                f.setEditing(false);
            }
            imageAdapter.setEditMode(true);
            imageAdapter.setHideSelected(true);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private ArrayList<String> getChosenImagePaths()
    {
        // Returns an empty list when nothing is chosen; callers treat a size of 0 as "nothing
        // chosen".
        ArrayList<String> images = new ArrayList<String>();
        if (chosenFavorites != null && chosenFavorites.getChoosenListSize() > 0)
        {
            for (Favorite f : chosenFavorites.getChoosenList())
            {
                if (f.getcContentType() == 1)
                {
                    images.add(f.getFilePath());
                }
            }
        }
        return images;
    }

    private ArrayList<Favorite> getChosenVideos()
    {
        ArrayList<Favorite> videos = new ArrayList<Favorite>();
        if (chosenFavorites != null && chosenFavorites.getChoosenListSize() > 0)
        {
            for (Favorite f : chosenFavorites.getChoosenList())
            {
                if (f.getcContentType() == 3)
                {
                    videos.add(f);
                }
            }
        }
        return videos;
    }

    private void sendImagesToFriends(ArrayList<String> images)
    {
        // Each chosen path becomes an image message content, and the batch goes to the friend
        // picker. The last argument is 0 here and 1 for videos.
        List<MsgContent> toSend = new ArrayList<MsgContent>();
        for (String picPath : images)
        {
            MediaInfo photo = pathToMediaInfo(picPath);
            toSend.add(photo);
        }
        XiXinJumpActivityManager.jumpToSelectFriend(this,
                R.string.favorite, 1007, toSend, 0);
    }

    private void sendVideosToFriends(ArrayList<Favorite> videos)
    {
        List<MsgContent> toSend = new ArrayList<MsgContent>();
        for (Favorite info : videos)
        {
            MediaInfo v = favoriteToMediaInfo(info);
            toSend.add(v);
        }
        XiXinJumpActivityManager.jumpToSelectFriend(this,
                R.string.favorite, 1007, toSend, 1);
    }

    /**
     * Returns null for a null path. Remote or HTTP paths are first replaced by the result of
     * resolveAvatarPath.
     */
    private MediaInfo pathToMediaInfo(String pathString)
    {
        MediaInfo photo = null;
        if (pathString == null)
        {
            return photo;
        }
        String path = pathString;
        if (AddressDatabase.isRemotePath(path) || URLUtil.isHttpUrl(path))
        {
            path = MessageUtil.resolveAvatarPath(path, 1);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only reads the image size into options and
        // allocates no bitmap. When the file cannot be decoded, outWidth and outHeight are
        // reported as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        photo = (MediaInfo) MsgContentFactory
                .createContent(1);
        // The same path is stored as both the local path and the media URL.
        photo.setLocalPath(path);
        photo.setMediaUrl(path);
        photo.setHeight(options.outHeight);
        photo.setWidth(options.outWidth);
        return photo;
    }

    private MediaInfo favoriteToMediaInfo(Favorite info)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The size is read from the favorite's file path in the same bounds-only way as for
        // images, but the content is created with type 3.
        BitmapFactory.decodeFile(info.getFilePath(), options);
        MediaInfo photo = (MediaInfo) MsgContentFactory
                .createContent(3);
        photo.setLocalPath(info.getFilePath());
        photo.setMediaUrl(info.getFilePath());
        photo.setWidth(options.outWidth);
        photo.setHeight(options.outHeight);
        // The duration field is filled from the favorite's stored file size value.
        photo.setMediaDuration(info.getFileSize());
        return photo;
    }

}
