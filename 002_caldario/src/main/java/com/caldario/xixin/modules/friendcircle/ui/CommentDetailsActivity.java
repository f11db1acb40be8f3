package com.caldario.xixin.modules.friendcircle.ui;

import android.content.Intent;
import android.widget.ListView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.adapter.CommentListAdapter;
import com.caldario.xixin.modules.friendcircle.widget.FriendCircleMenuDialog;
import com.caldario.xixin.modules.friendcircle.widget.CommentInputView;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Title: CommentDetailsActivity.java
 * </p>
 * <p>
 * Description: 评论详情
 * </p>
 */
public class CommentDetailsActivity extends XiXinBaseActivity {

    /**
     * Shows the comments and praises of one friend-circle message, which the caller passes in the
     * intent under "INTENT_FLAG_OBJ".
     */
    final String className = CommentDetailsActivity.class.getSimpleName();

	private FriendCircleMenuDialog dialog;
	/**
	 * The adapter's list; handleComments appends the loaded root message here.
	 */
	private LinkedList<FriendGroupMsg> msgList = new LinkedList<FriendGroupMsg>();

	// 参数（一条朋友圈消息）
	FriendGroupMsg groupMsg;

	int userId;

	// 用户文本编辑按钮
	CommentInputView inputView;
	// 上一次的回复评论或原消息
	FriendGroupMsg currentMsg;
	CommentListAdapter adapter;
	private ListView listView;
	// 加载评论时使用的同步锁
	private final String lock = "syn";

	/**
	 * Registered in loadData and removed in onDestroy; keep the two calls paired so the manager
	 * does not hold a finished activity.
	 */
	private NewMsgListener callback = new FriendCircleCallback(this);

	@Override
	protected int setView() {
		return R.layout.activity_comment_detail;
	}

	@Override
	protected void findViews() {
		listView = (ListView) this.findViewById(R.id.listview_fc_comment);
		inputView = (CommentInputView) this.findViewById(R.id.comment_inputv_iew);
	}

	@Override
	protected void initEvent() {
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		inputView.setSendListener(new CommentInputListener(this));

		this.setGoBackListener(new GoBackListener(this));
	}

    /**
     * Copies the praise and comment totals into the message, saves it, returns it to the caller,
     * then closes. For example, 2 praises and 5 comments give praiseCount 2 and commentCount 5.
     */
    final void finishWithResult() {
		try {
			PraiseAndCommentData praiseCommentData = groupMsg.getPraiseAndCommentData();
			if (praiseCommentData != null) {
				int praiseCount = praiseCommentData.getPraiseMsg().size();
				int commentCount = praiseCommentData.getCommentMsg().size();
				groupMsg.setPraiseCount(praiseCount);
				groupMsg.setCommentCount(commentCount);
				groupMsg.setIsPraised(praiseCommentData.isPraise() ? 1 : 0);
				// Writes the recounted totals back before the message is returned, so the stored
				// copy and the caller's copy match.
				FriendCircleMsgManager.getInstance().notifyMsgOpe(groupMsg, 3);
			}

			Intent intent = new Intent();
			intent.putExtra("INTENT_FLAG_OBJ", groupMsg);
			setResult(RESULT_OK, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs even when something above throws, such as a null groupMsg, so the screen always
			// closes; in that case no result is set.
			finish();
		}
	}

	@Override
	protected void init() {
		adapter = new CommentListAdapter(this, msgList);

		userId = getUserInfo().getUserId();
		this.setTitleText(R.string.fc_comment_details);

		dialog = new FriendCircleMenuDialog(this, R.style.dialog);
		// 操作长按后评论
		dialog.setListener(new DialogCallback(this));
		listView.setAdapter(adapter);
	}


    public void showDialog(FriendGroupMsg parentID, HashSet<Integer> receiverIDSet) {
        dialog.showMenu(parentID, receiverIDSet);
    }

	@Override
	public void onBackPressed() {
		// Back goes through finishWithResult so the caller receives the updated counts instead of
		// a plain finish.
		finishWithResult();
	}

	@Override
	protected void loadData() {
        synchronized (lock) {
            loadComments(groupMsg);
        }
		// The comment request is started before the listener is registered.
		FriendCircleMsgManager.getInstance().addNewMsgListener(callback);
	}

	/**
	 * 显示输入框，回复对象为原消息
	 */
	public void showCommentInput() {
        // Resets the reply target to the original message, so a reply to a single comment does not
        // carry over into the next input.
        currentMsg = groupMsg;
		inputView.hideInputAndFaces();
        inputView.showKeyboard(true, this);
	}

    /**
     * 发送评论或回复评论
     * 
     * @param msg
     * 
     * @param comment_or_reply
     *            评论内容
     * */
    final void sendComment(FriendGroupMsg msg, String comment_or_reply) {
        // groupMsg is always the root message; msg is the item being answered, either the root or
        // one comment.
        MessageSender.getInstance().replyCommentIfValid(this, groupMsg, msg, comment_or_reply, new CommentSendCallback(this));
    }

	/**
     * 在 UI 线程刷新评论
	 * 
	 * @param parent
	 */
    final void refreshComment(FriendGroupMsg parent) {

		// Does nothing when either message is missing; the refresh itself runs on the UI thread.
		if (parent != null && groupMsg != null) {
			runOnUiThread(new RefreshCommentTask(this, parent));
		}
	}

    /**
     * 加载评论列表
     * 
     * @param msg
     */
    private void loadComments(final FriendGroupMsg msg) {
        // A null message starts no request and shows no progress bar.
        if (msg == null) {
            return;
        }

		// Hidden again in handleComments, and only when a root message is present.
		CommentDetailsActivity.this.showMiddleProgressBar(getString(R.string.fc_comment_details));
        MessageSender.getInstance().fetchFriendCircle(msg.getMessageID(),
                "" + msg.getUserID(),
                null,
                new CommentLoadCallback(this, msg));
	}


    /**
     * 处理服务器返回的评论列表
     * 
     * @param msgList
     */
    final void handleComments(FriendGroupMsg rootMsg, List<FriendGroupMsg> msgList) {
        // The parameter msgList is the server result; this.msgList is the adapter's list.
        if (rootMsg == null) {
            return;
        }
        FriendCircleMsgManager.getInstance().cacheUserInfo(rootMsg.getUserID(), getUserInfo());
        // Read flags are set before the loop below sorts the entries into praises and comments.
        setReadFlags(msgList);

        for (FriendGroupMsg msg : msgList) {
            Logger.i(className, "服务器返回的消息 content = " + msg.getContent());
            final long memId = msg.getUserID();
            msg.setSendState(0);
            FriendCircleMsgManager.getInstance().cacheUserInfo(memId, getUserInfo());

            // Type 1 entries are only logged and given a send state; type 3 counts as a praise and
            // type 2 as a comment.
            if ((msg.getType() != 1) && rootMsg != null) {
                // 处理点赞和评论
                if (rootMsg.getPraiseAndCommentData() == null) {
                    // Created lazily and keyed by the parent ID of the first entry that needs it.
                    rootMsg.setPraiseAndCommentData(new PraiseAndCommentData(msg.getParentID()));
                }
                PraiseAndCommentData praiseAndCommentData = rootMsg.getPraiseAndCommentData();
                if (msg.getType() == 3) {

                    MsgDataUpdater.putPraise(praiseAndCommentData, msg, userId, rootMsg.getUserID());
                } else if (msg.getType() == 2) {
                    MsgDataUpdater.putComment(praiseAndCommentData, msg, rootMsg.getUserID());
                }
            }
        }

        if (rootMsg != null) {
            this.msgList.add(rootMsg);

            adapter.updateData();
            adapter.notifyDataSetChanged();

            this.hideMiddleProgressBar();
        }
    }

    public void sendReply(FriendGroupMsg msg) {
		// A one-element list holding the root message.
		List<FriendGroupMsg> replyList = new ArrayList<FriendGroupMsg>(1);
		replyList.add(groupMsg);
        MessageSender.getInstance().addCommentToParent(msg, this, replyList, new ReplyCallback(this, msg));
	}

	/**
	 * 设置 点赞和评论的已读标记
	 * 
	 * @param dataList
	 */
    public void setReadFlags(List<FriendGroupMsg> dataList) {
		if (dataList == null)
			return;
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			// Praise entries are marked with false and comment entries with true.
			PraiseAndCommentData praiseCommentData = dataList.get(i).getPraiseAndCommentData();
			if (praiseCommentData != null) {
				MsgDataUpdater.sortChildMsgs(false, praiseCommentData.getPraiseMsg());
				MsgDataUpdater.sortChildMsgs(true, praiseCommentData.getCommentMsg());
			}
		}
	}

	@Override
	protected void preCreate() {
		super.preCreate();
		// Must run before init and loadData, which both use groupMsg; the reply target starts as
		// the root message.
		groupMsg = (FriendGroupMsg) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
		currentMsg = groupMsg;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
    protected void onDestroy() {
		FriendCircleMsgManager.getInstance().removeNewMsgListener(callback);
		super.onDestroy();
	}

}
