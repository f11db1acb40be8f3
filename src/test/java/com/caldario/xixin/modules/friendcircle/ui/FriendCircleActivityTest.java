package com.caldario.xixin.modules.friendcircle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

import standin.StandIns;
import standin.server.ApiServer;

/** The friend-circle feed (FriendCircleActivity) and its publisher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleActivityTest {
	public static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	/** Logs a new user in (a fresh account per test) and returns the user id. */
	public static int login(String name) {
		String account = "fc" + server.nextId();
		int id = (Integer) server.addUser(account, "pw", name, 2).get("userId");
		final Object[] done = new Object[1];
		LoginHelper.login((XiXinApplication) RuntimeEnvironment.getApplication(), account, "pw", true,
				new ResultCallback() {
					@Override
					public void success(Object data) {
						done[0] = data;
					}
				});
		StandIns.await(() -> done[0] != null);
		return id;
	}

	/** Posts a text through the app's sender and returns the sent message. */
	public static FriendGroupMsg post(String text) {
		final FriendGroupMsg msg = new FriendGroupMsg();
		msg.setType(1);
		msg.setContent(text);
		MessageSender.getInstance().sendMsg(msg, new ResultCallback() {
		});
		StandIns.await(() -> msg.getMessageID() != null);
		return msg;
	}

	static FriendCircleActivity openFeed() {
		FriendCircleActivity feed = Robolectric.buildActivity(FriendCircleActivity.class).setup().get();
		StandIns.await(() -> !feed.mMainMsgList.isEmpty());
		return feed;
	}

	/** Taps a view whose listener drops a second tap within a second of the first. */
	static void tap(View view) throws InterruptedException {
		Thread.sleep(1100);
		view.performClick();
	}

	static long requests(String path) {
		return server.requests().stream().filter(r -> r.path.equals(path)).count();
	}

	@Test
	public void feedShowsPostsOnceRefreshed() throws Exception {
		login("Ann");
		post("hello class");
		long before = requests("/friendscircle/getnewmsg");
		FriendCircleActivity feed = openFeed();
		assertEquals("hello class", feed.mMainMsgList.get(0).getContent());
		// the end of a refresh must not start another one
		Thread.sleep(300);
		StandIns.await(() -> true);
		assertEquals(before + 1, requests("/friendscircle/getnewmsg"));
	}

	@Test
	public void feedShowsMyFriendsPostsButNoStrangers() throws Exception {
		int me = login("Hub");
		int friend = FriendCirclePagesTest.asOtherUser("Ivy", "/friendscircle/sendmsg?type=1&content=friend");
		FriendCirclePagesTest.asOtherUser("Jon", "/friendscircle/sendmsg?type=1&content=stranger");
		server.<Integer, java.util.Set<Integer>>table("rel_friends").put(me, new HashSet<Integer>(List.of(friend)));
		post("mine");
		FriendCircleActivity feed = openFeed();
		assertEquals(List.of("mine", "friend"),
				feed.mMainMsgList.stream().map(FriendGroupMsg::getContent).collect(java.util.stream.Collectors.toList()));
	}

	@Test
	public void writeButtonOpensPublisherAndItsPostIsSent() {
		login("Ben");
		post("first");
		FriendCircleActivity feed = openFeed();
		feed.findViewById(feed.getRightId()).performClick();
		Intent write = shadowOf(feed).getNextStartedActivity();
		assertEquals(FCPublicActivity.class.getName(), write.getComponent().getClassName());

		FCPublicActivity publisher = Robolectric.buildActivity(FCPublicActivity.class, write).setup().get();
		((EditText) publisher.findViewById(R.id.write_ss_edit)).setText("my new post");
		publisher.findViewById(publisher.getRightId()).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(publisher).getResultCode());

		feed.onActivityResult(FriendCircleActivity.REQUEST_CODE_WRITE, Activity.RESULT_OK,
				shadowOf(publisher).getResultIntent());
		FriendGroupMsg sent = feed.mMainMsgList.get(0);
		StandIns.await(() -> sent.getMessageID() != null);
		assertEquals("my new post", sent.getContent());
		assertEquals(0, sent.getSendState());
	}

	@Test
	public void failedPostIsResentFromItsLabel() {
		login("Cid");
		post("old");
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg msg = new FriendGroupMsg();
		msg.setType(1);
		msg.setContent("retry me");
		msg.setUserID(feed.mMyUserID);
		msg.setSendState(2);
		feed.mMainMsgList.add(0, msg);
		feed.mAdapter.notifyDataSetChanged();
		View row = feed.mAdapter.getView(0, null, feed.getListView());
		TextView label = (TextView) row.findViewById(R.id.tv_send_fail);
		assertEquals(View.VISIBLE, label.getVisibility());
		label.performClick();
		StandIns.await(() -> msg.getMessageID() != null);
		assertEquals(0, msg.getSendState());
	}

	@Test
	public void likeThenUnlikeFromThePopup() throws Exception {
		login("Dan");
		post("like me");
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg msg = feed.mMainMsgList.get(0);
		View row = feed.mAdapter.getView(0, null, feed.getListView());
		row.findViewById(R.id.friendcircle_item_operate_icon).performClick();
		View zan = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.shuoshuo_item_zan_txt);
		zan.performClick();
		StandIns.await(() -> msg.getPraiseAndCommentData().isPraise());
		assertEquals(1, msg.getPraiseAndCommentData().getPraiseMsg().size());

		row.findViewById(R.id.friendcircle_item_operate_icon).performClick();
		tap(zan);
		StandIns.await(() -> !msg.getPraiseAndCommentData().isPraise());
		assertTrue(msg.getPraiseAndCommentData().getPraiseMsg().isEmpty());
	}

	@Test
	public void commentThenReplyToTheComment() {
		int me = login("Eve");
		post("talk to me");
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg msg = feed.mMainMsgList.get(0);
		feed.showCommentView(msg.getMessageID(), msg, -1);
		feed.mEtComment.setText("nice");
		feed.findViewById(R.id.btn_comemnt_send).performClick();
		StandIns.await(() -> msg.getPraiseAndCommentData().getCommentMsg().size() == 1);
		FriendGroupMsg comment = msg.getPraiseAndCommentData().getCommentMsg().get(0);
		assertEquals("nice", comment.getContent());
		assertNull(comment.getReplyMessageID());

		// a tap on another user's comment replies to it
		comment.setUserID(me + 1);
		feed.msgEvent(comment, msg.getMessageID(), 1);
		feed.mEtComment.setText("thanks");
		feed.findViewById(R.id.btn_comemnt_send).performClick();
		StandIns.await(() -> msg.getPraiseAndCommentData().getCommentMsg().size() == 2);
		assertEquals(comment.getMessageID(), msg.getPraiseAndCommentData().getCommentMsg().get(1).getReplyMessageID());
		assertTrue(msg.getPraiseAndCommentData().getCommentBuild().toString().contains("thanks"));

		// a tap on my own reply offers to delete it
		feed.msgEvent(msg.getPraiseAndCommentData().getCommentMsg().get(1), msg.getMessageID(), 1);
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_del).performClick();
		StandIns.await(() -> msg.getPraiseAndCommentData().getCommentMsg().size() == 1);
		assertEquals(comment, msg.getPraiseAndCommentData().getCommentMsg().get(0));
	}

	@Test
	public void backClosesTheCommentBarAndStaysOnTheFeed() {
		login("Hal");
		post("reply later");
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg msg = feed.mMainMsgList.get(0);
		feed.showCommentView(msg.getMessageID(), msg, -1);
		feed.onBackPressed();
		assertEquals(View.INVISIBLE, feed.mCommentView.getVisibility());
		assertFalse(feed.isFinishing());
	}

	@Test
	public void deleteAndCopyFromTheMenu() {
		login("Fay");
		post("keep");
		post("copy then delete");
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg msg = feed.mMainMsgList.get(0);
		HashSet<Integer> items = new HashSet<Integer>();
		items.add(R.id.ll_copy);
		items.add(R.id.ll_del);
		feed.showOpeDialog(msg, items);
		android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.ll_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) feed.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("copy then delete", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		feed.showOpeDialog(msg, items);
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_del).performClick();
		assertFalse(feed.mMainMsgList.contains(msg));
		final Object[] left = new Object[1];
		MessageSender.getInstance().fetchPraiseList(feed.mMyUserID, 10, new ResultCallback() {
			@Override
			public void success(Object data) {
				left[0] = data;
			}
		});
		StandIns.await(() -> left[0] != null);
		assertEquals(1, ((List<?>) left[0]).size());
	}

	@Test
	public void longPostFoldsAndExpands() {
		login("Gus");
		post("1\n2\n3\n4\n5\n6\n7\n8");
		FriendCircleActivity feed = openFeed();
		View row = feed.mAdapter.getView(0, null, feed.getListView());
		TextView fold = (TextView) row.findViewById(R.id.tv_unfold_and_fold);
		TextView content = (TextView) row.findViewById(R.id.friendcircle_item_content);
		assertEquals(View.VISIBLE, fold.getVisibility());
		assertEquals(6, content.getMaxLines());
		fold.performClick();
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		fold.performClick();
		assertEquals(6, content.getMaxLines());
	}
}
