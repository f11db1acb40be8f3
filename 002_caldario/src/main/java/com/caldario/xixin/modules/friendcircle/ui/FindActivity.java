package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.IndicateText;
import com.caldario.xixinbase.widget.PopupMenu;

public class FindActivity extends XiXinBaseActivity
{

    /**
     * All five rows share one FindClickListener.
     */
    private RelativeLayout friendsCircleLayout, shakeLayout, hotTopicLayout, scanLayout, classCircleLayout;

    private ImageView userAvatar, redDot,
    // 最近互动的班级圈用户头像
    classUserAvatar,
    classUserDot;

    IndicateText msgCountText;

    @Override
    protected int setView()
    {
        return R.layout.activity_find;
    }

    @Override
    protected void findViews()
    {
        friendsCircleLayout = (RelativeLayout) findViewById(R.id.friends_circle);
        shakeLayout = (RelativeLayout) findViewById(R.id.to_shake);
        hotTopicLayout = (RelativeLayout) findViewById(R.id.hot_topic);
        scanLayout = (RelativeLayout) findViewById(R.id.sao_yi_sao);
        classCircleLayout = (RelativeLayout) findViewById(R.id.rl_class_circle);
        userAvatar = (ImageView) findViewById(R.id.iv_user);
        redDot = (ImageView) findViewById(R.id.red_dot);
        msgCountText = (IndicateText) findViewById(R.id.i_msgCount);
        classUserAvatar = (ImageView) findViewById(R.id.classc_user_head_img);
        classUserDot = (ImageView) findViewById(R.id.classc_user_head_img_dot);
    }

    @Override
    protected void initEvent()
    {
        FindClickListener findClickListener = new FindClickListener(this);
        friendsCircleLayout.setOnClickListener(findClickListener);
        shakeLayout.setOnClickListener(findClickListener);
        hotTopicLayout.setOnClickListener(findClickListener);
        scanLayout.setOnClickListener(findClickListener);
        classCircleLayout.setOnClickListener(findClickListener);

        setRightBtnListener(new FindPopupClickListener(this));
    }

    @Override
    protected void init()
    {
        setFlingFinish(false);
        setTitleText(R.string.find);
        setRightBtnBG(R.drawable.add_friend_selector);

        // Created here, registered in loadData and removed in onDestroy.
        updateListener = new FindRefreshCallback(this);
        newMsgListener = new FindNewMsgListener(this);
    }

    PopupMenu progressDialog;

    @Override
    protected void loadData()
    {
        FriendCircleMsgManager.getInstance().addNewMsgListener(newMsgListener);

        FriendCircleMsgManager.getInstance().addCallback(updateListener);
    }

    private ResultCallback updateListener;

    private NewMsgListener newMsgListener;

    @Override
    protected void onResume()
    {
        super.onResume();

        refreshFriendAvatar();

        refreshClassAvatar();

        // Zero or less hides the badge. INVISIBLE keeps its space in the layout.
        int count = FriendCircleMsgManager.getInstance().getUnreadCount();
        if (count <= 0)
        {
            msgCountText.setVisibility(View.INVISIBLE);
        }
        else
        {
            msgCountText.setVisibility(View.VISIBLE);
            msgCountText.setText(count + "");
        }

        ActivityInfoManager.getInstance().setActivityInfo(getActivityInfo_2());
    }

    /**
     * 刷新朋友圈好友头像
     */
    final void refreshFriendAvatar()
    {
        // The value is used as a user id: it is compared with the current user and used as the
        // cache key. Zero or the user's own id clears the avatar.
        long lastestUserId = FriendCircleMsgManager.getInstance().getLatestMsgId();

        if (lastestUserId != 0 && lastestUserId != getUserInfo().getUserId())
        {
            BaseUserInfo friendUser = FriendCircleMsgManager.getInstance().getUserInfoCache().get(lastestUserId);

            if (friendUser == null)
            {
                // Falls back to the local relation store when the cache misses. The (int) cast
                // keeps only the low 32 bits of the id.
                friendUser = RelationDao.getInstance().queryUserInfo((int) lastestUserId);

                if (friendUser == null)
                    clearFriendAvatar();
                else
                {
                    // The red dot is always shown together with a loaded avatar.
                    redDot.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(friendUser.getAvatar(), new ImageViewAware(userAvatar),
                            AppConfig.avatarOptions, AppConfig.getLoadingListener());
                }
            }
            else
            {
                redDot.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(friendUser.getAvatar(), new ImageViewAware(userAvatar),
                        AppConfig.avatarOptions, AppConfig.getLoadingListener());
            }
        }
        else
        {
            clearFriendAvatar();
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        FriendCircleMsgManager.getInstance().removeCallback(updateListener);
        FriendCircleMsgManager.getInstance().removeNewMsgListener(newMsgListener);
        super.onDestroy();
    }

    /**
     * Same as refreshFriendAvatar, but for the last speaker in the class circle.
     */
    final void refreshClassAvatar()
    {
        long uid = FriendCircleMsgManager.getInstance().getLastSpeakerUid();

        // Zero or the user's own id hides the avatar and dot.
        if (uid != 0 && uid != getUserInfo().getUserId())
        {
            BaseUserInfo friendUser = FriendCircleMsgManager.getInstance().getUserInfoCache().get(uid);

            if (friendUser == null)
            {
                friendUser = RelationDao.getInstance().queryUserInfo((int) uid);

                if (friendUser == null)
                    hideClassUserAvatar();
                else
                {
                    classUserDot.setVisibility(View.VISIBLE);
                    classUserAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(friendUser.getAvatar(), new ImageViewAware(classUserAvatar),
                            AppConfig.avatarOptions, AppConfig.getLoadingListener());
                }
            }
            else
            {
                classUserDot.setVisibility(View.VISIBLE);
                classUserAvatar.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(friendUser.getAvatar(), new ImageViewAware(classUserAvatar),
                        AppConfig.avatarOptions, AppConfig.getLoadingListener());
            }
        }
        else
        {
            hideClassUserAvatar();
        }
    }

    public void hideClassUserAvatar()
    {
        classUserAvatar.setVisibility(View.INVISIBLE);
        classUserDot.setVisibility(View.INVISIBLE);

        // Needs MainActivity as the parent. getParent() is null for a top-level activity, and the
        // next line would then throw.
        MainActivity mainActivity = (MainActivity) getParent();

        mainActivity.clearFindUpdateRedDot();
    }

    /**
     * 隐藏用户头像，清除最新的好友头像信息
     */
    public void clearFriendAvatar()
    {
        // Clears the image rather than hiding the view.
        userAvatar.setImageDrawable(null);
        redDot.setVisibility(View.INVISIBLE);
        MainActivity mainActivity = (MainActivity) getParent();

        mainActivity.clearFindUpdateRedDot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 1 with an OK result is handled, and is forwarded as shared data. Every
        // other result is ignored.
        if (RESULT_OK == resultCode)
        {
            if (requestCode == 1)
            {
                // 分享数据
                ShareHelper.handleShareIntent(this, data);
            }
        }
    }
}
