package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.ExpressionSpanHelper;

/**
 * 图片浏览,底部显示内容及赞、评论操作
 * 
 */
public class FcPicDetailActivity extends ScanImageActivity implements View.OnClickListener
{

    private TextView contentText;

    TextView praiseCountText;

    private TextView commentCountText;

    private View praiseLayout;

    private View commentLayout;

    private View countLayout;

    private View operationBar;

    private FrameLayout bottomContainer;

    FriendGroupMsg msg;

    private FcPicPraiseCallback praiseCallback;

    ImageView praiseIcon;

    private final int maxLength = 15;

    /**
     * Overwritten in preCreate with the dimension plus 2dp. For example, 30px plus 2dp at density
     * 2 gives 34px.
     */
    private int textPadding = 15;

    @Override
    public void findViews()
    {
        // Runs first so the base layout, which holds bottom_contain, exists before initBottomView.
        super.findViews();

        initBottomView();
    }

    @Override
    protected void preCreate()
    {
        super.preCreate();
        // May be null. loadData and praise then do nothing.
        msg = (FriendGroupMsg) getIntent().getSerializableExtra("FcPicDetailActivity_OBJ");
        textPadding = getResources().getDimensionPixelSize(R.dimen.ss_item_content) + DeviceUtils.dipToPx(2.0F);
        setTag(toString());
    }

    @Override
    public void init()
    {
        super.init();
        praiseCallback = new FcPicPraiseCallback(this);
    }

    @Override
    public void initEvent()
    {
        super.initEvent();
        praiseLayout.setOnClickListener(new PicDetailPraiseClickListener(this, 2));
        commentLayout.setOnClickListener(this);
        countLayout.setOnClickListener(this);
    }

    @Override
    protected void onImageClick()
    {
        // isShown is also false when a parent is hidden, and then the bar is set visible.
        if (operationBar.isShown())
        {
            operationBar.setVisibility(View.GONE);
        }
        else
        {
            operationBar.setVisibility(View.VISIBLE);
        }
    }

    private void initBottomView()
    {
        View bottomView = View.inflate(this, R.layout.fc_pic_detail_bottom, null);
        operationBar = bottomView.findViewById(R.id.ll_ope);
        contentText = (TextView) bottomView.findViewById(R.id.tv_content);
        praiseLayout = bottomView.findViewById(R.id.ll_zan);
        commentLayout = bottomView.findViewById(R.id.ll_comment);
        countLayout = bottomView.findViewById(R.id.ll_count);

        praiseIcon = (ImageView) bottomView.findViewById(R.id.iv_zan);
        praiseCountText = (TextView) bottomView.findViewById(R.id.tv_zan_count);
        commentCountText = (TextView) bottomView.findViewById(R.id.tv_comment_count);

        bottomContainer = (FrameLayout) findViewById(R.id.bottom_contain);
        // Cleared so only this bottom view sits in the container.
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomView);
    }

    @Override
    public void loadData()
    {
        super.loadData();
        if (msg != null)
        {
            // The + "" passes a string; setText(int) would treat the count as a resource id.
            praiseCountText.setText(msg.getPraiseCount() + "");
            commentCountText.setText(msg.getCommentCount() + "");
            SpannableString spanString = new SpannableString(msg.getContent());
            ExpressionSpanHelper.applyEmojiSpansInRange(this, spanString, 0, spanString.length(), textPadding, textPadding);

            contentText.setText(spanString);

            if (msg.getIsPraised() > 0)
                praiseIcon.setImageResource(R.drawable.ope_praise_red_icon);
            else
                praiseIcon.setImageResource(R.drawable.ope_praise_icon);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == commentLayout || view == countLayout)
        {
            FriendCircleJumpManager.jumpToCommentDetail(FcPicDetailActivity.this, R.string.go_back, msg, null);
        }
    }

    /**
     * true sends a praise with the current user's id. false deletes a type 3 entry whose parent is
     * this message. aboutPraise is set first so the callback knows which action ran.
     */
    final void praise(boolean needPraise)
    {
        if (msg != null)
        {
            if (needPraise)
            {
                UserInfo info = getUserInfo();
                praiseCallback.aboutPraise = true;
                MessageSender.getInstance().praiseMsg(msg, info.getUserId(), FcPicDetailActivity.this, praiseCallback);
            }
            else
            {
                praiseCallback.aboutPraise = false;
                FriendGroupMsg sourceMsg = new FriendGroupMsg();
                sourceMsg.setParentID(msg.getMessageID());
                sourceMsg.setParentAuthorID(msg.getUserID());
                sourceMsg.setType(3);

                MessageSender.getInstance().deleteMsg(sourceMsg, praiseCallback);
            }
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Runs on every stop, so other screens get the latest praise and comment state.
        FriendCircleMsgManager.getInstance().notifyMsgOpe(msg, 3);
    }

    public void updatePraiseIcon(boolean praised)
    {
        int resID;
        if (praised)
            resID = R.drawable.ope_praise_red_icon;
        else
            resID = R.drawable.ope_praise_icon;
        praiseIcon.setImageResource(resID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // requestCode is not checked, so any OK result with data is applied. A missing extra
        // throws, and the catch swallows it.
        if (resultCode == RESULT_OK && data != null)
        {
            try
            {
                FriendGroupMsg groupMsg = (FriendGroupMsg) data
                        .getSerializableExtra("INTENT_FLAG_OBJ");

                msg.setPraiseCount(groupMsg.getPraiseCount());
                msg.setCommentCount(groupMsg.getCommentCount());
                msg.setIsPraised(groupMsg.getIsPraised());

                praiseCountText.setText(msg
                        .getPraiseCount() + "");
                commentCountText.setText(msg
                        .getCommentCount() + "");
                updatePraiseIcon(msg.getIsPraised() > 0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
