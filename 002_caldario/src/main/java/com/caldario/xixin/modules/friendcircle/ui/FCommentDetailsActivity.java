package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.CommentDetailsAdapter;
import com.caldario.xixin.modules.friendcircle.widget.CommentInputView;
import com.caldario.xixin.modules.friendcircle.widget.FriendCircleMenuDialog;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.FriendCircleEventListener;
import com.caldario.xixinbase.widget.FaceWidget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 评论详情
 */
public class FCommentDetailsActivity extends XiXinBaseActivity implements FriendCircleEventListener
{

    private final String tag = FCommentDetailsActivity.class.getSimpleName();
    private ListView listView;
    FriendGroupMsg groupMsg;
    private FriendGroupMsg targetMsg;
    CommentDetailsAdapter adapter;
    LinkedList<FriendGroupMsg> commentList = new LinkedList<FriendGroupMsg>();
    CommentInputView commentInputView;
    private FaceWidget faceWidget;
    private FriendCircleMenuDialog commentPopup;
    int userId;

    /**
     * Closes the keyboard on a touch outside the input box, and the face panel on a touch outside
     * both boxes. Only ACTION_DOWN is checked, so one tap closes them once, not on every move.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // Logging only. The hide logic below runs whether or not the keyboard is shown.
            if (imm.isAcceptingText())
            {
                Logger.debug("hee", "-----Software Keyboard was shown");
            }
            else
            {
                Logger.debug("hee", ">>>>>Software Keyboard was not shown");
            }

            final int[] lc = { 0, 0 };
            commentInputView.getLocationInWindow(lc);

            Rect rect = new Rect(lc[0], lc[1], lc[0] + commentInputView.getWidth(), lc[1] + commentInputView.getHeight());

            // ev.getX/getY here and getLocationInWindow both give window coordinates, so the two
            // can be compared. A touch inside the input box keeps both the keyboard and the face
            // panel open.
            if (!rect.contains((int) ev.getX(), (int) ev.getY()))
            {
                hideSoftInput(commentInputView);
                if (faceWidget.isShowing())
                {
                    final int[] lcFace = { 0, 0 };
                    faceWidget.getLocationInWindow(lcFace);

                    Rect rectFace = new Rect(lcFace[0], lcFace[1], lcFace[0] + faceWidget.getWidth(),
                            lcFace[1] + faceWidget.getHeight());

                    if (!rectFace.contains((int) ev.getX(), (int) ev.getY()))
                    {
                        faceWidget.hide();
                    }
                }
            }
        }
        // The event is always passed on, so the tap that closes the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int setView()
    {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void findViews()
    {

        listView = (ListView) findViewById(R.id.listview_fc_comment);
        commentInputView = (CommentInputView) findViewById(R.id.comment_inputv_iew);
        faceWidget = (FaceWidget) findViewById(R.id.comment_pop_faces);
    }

    @Override
    protected void initEvent()
    {

        listView.setOnItemClickListener(new CommentDetailsItemClickListener(this));
        listView.setOnItemLongClickListener(new CommentDetailsItemLongClickListener(this));

        commentInputView.setSendListener(new CommentDetailsReplyClickListener(this));

        setGoBackListener(new CommentDetailsBackListener(this));
    }

    /**
     * Copies the praise and comment totals back into groupMsg and sets it as the result under
     * "INTENT_FLAG_OBJ", which FcPicDetailActivity.onActivityResult reads. If the data is null,
     * the old counts are kept, but the result is still set. Exceptions are swallowed so the screen
     * can still finish.
     */
    final void returnResult()
    {
        try
        {
            PraiseAndCommentData data = groupMsg.getPraiseAndCommentData();
            if (data != null)
            {
                // A null list counts as zero.
                int praiseCount = 0;
                int commentCount = 0;
                if (data.getPraiseMsg() != null)
                    praiseCount = data.getPraiseMsg().size();
                if (data.getCommentMsg() != null)
                    commentCount = data.getCommentMsg().size();
                groupMsg.setPraiseCount(praiseCount);
                groupMsg.setCommentCount(commentCount);
                groupMsg.setIsPraised(data.isPraise() ? 1 : 0);
                FriendCircleMsgManager.getInstance().notifyMsgOpe(groupMsg, 3);
            }
            // 构造返回数据
            Intent returnIntent = new Intent();
            returnIntent.putExtra("INTENT_FLAG_OBJ", groupMsg);
            setResult(RESULT_OK, returnIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void finishActivity()
    {
        // Must run before finishing, or the caller gets no result.
        returnResult();
        super.finishActivity();
    }

    @Override
    protected void init()
    {
        adapter = new CommentDetailsAdapter(this, commentList);
        userId = getUserInfo().getUserId();
        setTitleText(R.string.fc_comment_details);

        commentPopup = new FriendCircleMenuDialog(this, R.style.dialog);

        commentPopup.setListener(new CommentOperationListener(this));

        listView.setAdapter(adapter);
    }

    public void showPopup(FriendGroupMsg msg, HashSet<Integer> selectedPosition)
    {
        commentPopup.showMenu(msg, selectedPosition);
    }

    @Override
    public void onBackPressed()
    {
        returnResult();
        FCommentDetailsActivity.this.finish();
    }

    @Override
    protected void loadData()
    {

        // Starts an async fetch. The list is filled later by handleResponse.
        synchronized (lock)
        {
            loadComments(groupMsg);
        }

        // Removed again in onDestroy.
        FriendCircleMsgManager.getInstance().addNewMsgListener(dataListener);

    }

    public void showInput()
    {

        // Points the reply target back at the post itself, not a comment.
        originalMsg = groupMsg;
        commentInputView.requestEditFocus();
        commentInputView.showKeyboard(true, this);
    }

    FriendGroupMsg originalMsg;

    void sendComment(FriendGroupMsg parentMsg, String msg)
    {

        MessageSender.getInstance().replyCommentIfValid(this, groupMsg, parentMsg, msg, new CommentOperationCallback(this));
    }

    final void showMsg(final FriendGroupMsg msg)
    {
        // Ignored if either message is null. The update is posted to the UI thread.
        if (msg != null && groupMsg != null)
            runOnUiThread(new PraiseCommentTask(this, msg));
    }

    /**
     * Does nothing for null. The progress bar shown here is hidden in handleResponse.
     */
    private void loadComments(FriendGroupMsg groupMsg)
    {
        if (groupMsg != null)
        {
            this.showMiddleProgressBar(getString(R.string.fc_comment_details));
            MessageSender.getInstance().fetchFriendCircle(groupMsg.getMessageID(), groupMsg.getUserID() + "", null,
                    new CommentListCallback(this, groupMsg));
        }
    }

    /**
     * Rebuilds groupMsg's praise and comment data from the server list. replyMsgList must be
     * non-null because the loop walks it directly. Type 1 entries are skipped, type 3 adds a
     * praise and type 2 adds a comment.
     */
    void handleResponse(FriendGroupMsg groupMsg, List<FriendGroupMsg> replyMsgList)
    {
        if (groupMsg != null)
        {
            FriendCircleMsgManager.getInstance().cacheUserInfo(groupMsg.getUserID(), getUserInfo());
            markPraiseAndComments(replyMsgList);

            // Cleared so the data comes only from this response and is not merged into what the
            // intent carried.
            if (groupMsg.getPraiseAndCommentData() != null)
                groupMsg.setPraiseAndCommentData(null);
            for (FriendGroupMsg commentMsg : replyMsgList)
            {
                Logger.debug(tag, "服务器返回的消息 content = " + commentMsg.getContent());
                long senderId = commentMsg.getUserID();
                // Send state and sender cache are set for every entry, including the skipped type
                // 1 ones.
                commentMsg.setSendState(0);
                FriendCircleMsgManager.getInstance().cacheUserInfo(senderId, getUserInfo());

                if (commentMsg.getType() == 1)
                {
                    continue;
                }

                if (groupMsg != null)
                {
                    if (groupMsg.getPraiseAndCommentData() == null)
                    {
                        // Created from the parent ID of the first entry that is not type 1.
                        groupMsg.setPraiseAndCommentData(new PraiseAndCommentData(commentMsg.getParentID()));
                    }
                    PraiseAndCommentData pcData = groupMsg.getPraiseAndCommentData();
                    if (commentMsg.getType() == 3)// 赞
                    {
                        MsgDataUpdater.putPraise(pcData, commentMsg, userId,
                                groupMsg.getUserID());
                    }
                    else if (commentMsg.getType() == 2)// 评论
                    {
                        MsgDataUpdater.putComment(pcData, commentMsg, groupMsg.getUserID());
                    }
                }
            }

            if (groupMsg != null)
            {
                // The adapter reads groupMsg through commentList, which it was built with in init.
                commentList.add(groupMsg);

                adapter.refreshPraiseAndComments();
                adapter.notifyDataSetChanged();

                hideMiddleProgressBar();

                List<FriendGroupMsg> datas = adapter.getMsgList();

                // 定位到需要回复的评论
                if (targetMsg != null && targetMsg.getType() == 2)
                {
                    // Set before the indexOf lookup below, which matches targetMsg against the
                    // adapter's list.
                    targetMsg.setEqualType(1);
                    if (datas != null && datas.size() > 0)
                    {
                        // -1 means the comment is not in the list, so no scroll happens.
                        int selectedPosition = datas.indexOf(targetMsg);
                        if (selectedPosition != -1)
                            listView.setSelection(selectedPosition);
                    }
                }
            }

        }
    }

    private final String lock = "syn";

    /*************************************** Reply ********************************************************/
    public void sendReply(FriendGroupMsg replyMsg)
    {
        // groupMsg is the only candidate parent for the reply.
        List<FriendGroupMsg> sourceList = new ArrayList<FriendGroupMsg>(1);
        sourceList.add(groupMsg);
        MessageSender.getInstance().addCommentToParent(replyMsg, this, sourceList, new MsgDeleteCallback(this, replyMsg));
    }

    /*************************************** Reply ********************************************************/

    /*************************************** Receive New Msg ********************************************************/
    private NewMsgListener dataListener = new CommentMsgListener(this);

    /*************************************** Receive New Msg ********************************************************/

    public void markPraiseAndComments(List<FriendGroupMsg> groupMsgList)
    {
        // Marks praise lists with false and comment lists with true. A null list or an entry
        // without data is skipped.
        int msgCount;
        if (groupMsgList != null)
        {
            msgCount = groupMsgList.size();
            FriendGroupMsg msg;
            for (int i = 0; i < msgCount; i++)
            {
                msg = groupMsgList.get(i);
                PraiseAndCommentData pcData = msg.getPraiseAndCommentData();
                if (pcData != null)
                {
                    MsgDataUpdater.sortChildMsgs(false, pcData.getPraiseMsg());
                    MsgDataUpdater.sortChildMsgs(true, pcData.getCommentMsg());
                }
            }
        }
    }

    @Override
    protected void preCreate()
    {
        super.preCreate();
        Intent intent = getIntent();
        // Both start as the same object. targetMsg is optional; only a type 2 target makes the
        // list scroll to it.
        originalMsg = groupMsg = (FriendGroupMsg) intent
                .getSerializableExtra("INTENT_FLAG_OBJ");
        MsgHelper.prepareMsg(groupMsg);
        targetMsg = (FriendGroupMsg) intent
                .getSerializableExtra("INTENT_FLAG_CONTENT");
        setTag(toString());
    }

    public ListView getListView()
    {
        return listView;
    }

    @Override
    protected void onDestroy()
    {
        // Matches the addNewMsgListener in loadData.
        FriendCircleMsgManager.getInstance().removeNewMsgListener(dataListener);
        super.onDestroy();
    }

    @Override
    public void activityAnimationComplete()
    {
        setActivityCanMoveHandler(commentInputView.getFacePager());
        super.activityAnimationComplete();
    }

    /**
     * Interface callbacks. This screen ignores these events.
     */
    @Override
    public void userNameEvent(BaseUserInfo baseUserInfo, long msgID)
    {

    }

    @Override
    public void msgEvent(FriendGroupMsg groupMsg, String event, int type)
    {

    }
}
