package com.caldario.xixin.modules.friendcircle.ui;

import static com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest.login;
import static com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest.post;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.before.HotTopicActivity;
import com.caldario.xixin.modules.relation.ui.DetailInfoActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.LogoutUtil;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandIns;

/** A post's detail, a person's home page, the photo viewer, the news list and the find tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendCirclePagesTest {

	@BeforeClass
	public static void servers() {
		FriendCircleActivityTest.servers();
	}

	/** Another user's phone: a request to the stand-in server with that user's token; returns the user's id. */
	public static int asOtherUser(String name, String pathAndQuery) throws Exception {
		int other = (Integer) FriendCircleActivityTest.server.addUser("o" + name, "pw", name, 2).get("userId");
		String token = FriendCircleActivityTest.server.issueToken(other);
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				FriendCircleActivityTest.server.baseUrl() + pathAndQuery + "&access_token=" + token).openConnection();
		assertEquals(200, c.getResponseCode());
		return other;
	}

	static Intent next() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void detailListsCommentsAndTakesANewOne() {
		login("Hal");
		FriendGroupMsg post = post("details");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FCommentDetailsActivity.class)
				.putExtra("INTENT_FLAG_OBJ", post);
		FCommentDetailsActivity detail = Robolectric.buildActivity(FCommentDetailsActivity.class, intent).setup().get();
		StandIns.await(() -> detail.adapter.getMsgList().size() == 1);

		detail.commentInputView.commentEdit.setText("first!");
		detail.commentInputView.sendButton.performClick();
		StandIns.await(() -> detail.adapter.getMsgList().size() == 2);
		assertEquals("first!", detail.adapter.getMsgList().get(1).getContent());
		// the comment's row is drawn again from its recycled view, with its author shown
		View row = detail.adapter.getView(1, null, null);
		TextView author = (TextView) row.findViewById(R.id.tv_user_name);
		assertEquals("Hal", author.getText().toString());
		for (View shown = author; shown != row; shown = (View) shown.getParent())
			assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(row, detail.adapter.getView(1, row, null));
	}

	@Test
	public void homePageShowsThePersonsPostsWithDayLabels() {
		int me = login("Ida");
		post("mine");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class)
				.putExtra("user_id", (long) me);
		PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
		StandIns.await(() -> !home.msgs.isEmpty());
		assertEquals("mine", home.msgs.get(0).getContent());
		assertEquals(home.getString(R.string.today), home.msgs.get(0).getDateString());
		// two days ago reads "the day before yesterday"
		assertEquals(home.getString(R.string.qiantian), home.getDateLabel(System.currentTimeMillis() - 2 * 86400000L));
	}

	@Test
	public void personDetailShowsTheLatestPostAndOpensTheHomePage() {
		int me = login("Liv");
		post("latest news");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInfoActivity.class).putExtra("user_id", me);
		DetailInfoActivity detail = Robolectric.buildActivity(DetailInfoActivity.class, intent).setup().get();
		TextView line = (TextView) detail.findViewById(R.id.detail_info_friend_circle_tx);
		StandIns.await(() -> "latest news".contentEquals(line.getText()));
		detail.findViewById(R.id.detail_info_friend_circle_ll).performClick();
		assertEquals(PersonalHomepageActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void photoViewerLikesThePost() {
		login("Jo");
		FriendGroupMsg post = post("photo");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FcPicDetailActivity.class)
				.putStringArrayListExtra("IMAGE_URLS", new java.util.ArrayList<String>(Collections.singletonList("http://x/1.png")))
				.putExtra("FcPicDetailActivity_OBJ", post);
		FcPicDetailActivity viewer = Robolectric.buildActivity(FcPicDetailActivity.class, intent).setup().get();
		viewer.findViewById(R.id.ll_zan).performClick();
		StandIns.await(() -> viewer.msg.getIsPraised() == 1);
		assertEquals("1", viewer.praiseCountText.getText().toString());
	}

	@Test
	public void commentOnMyPostReachesTheFindBadgeAndTheNewsList() throws Exception {
		login("Kim");
		FriendGroupMsg post = post("news please");
		StandIns.allowActivityGroups();
		Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHECKED_ID", R.id.more);
		MainActivity host = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		FindActivity find = (FindActivity) host.getLocalActivityManager().getActivity(FindActivity.class.getName());
		// the find tab opens both circles and the hot topics
		find.findViewById(R.id.friends_circle).performClick();
		assertEquals(FriendCircleActivity.class.getName(), next().getComponent().getClassName());
		find.findViewById(R.id.rl_class_circle).performClick();
		assertEquals("class", next().getStringExtra("INTENT_FLAG_TYPE"));
		find.findViewById(R.id.hot_topic).performClick();
		assertEquals(HotTopicActivity.class.getName(), next().getComponent().getClassName());
		TcpManager.getInstance().connect();
		StandIns.await(() -> TcpManager.getInstance().getConnectState() == 2);
		// a visit to the feed leaves the news coming
		Robolectric.buildActivity(FriendCircleActivity.class).setup().destroy();

		asOtherUser("Lee", "/friendscircle/sendcomment?type=2&content=hi%20Kim&parentID=" + post.getMessageID());
		StandIns.await(() -> "1".contentEquals(find.msgCountText.getText()));
		assertEquals(View.VISIBLE, find.msgCountText.getVisibility());
		assertEquals(View.VISIBLE, host.findViewById(R.id.main_find_dot).getVisibility());

		FCNewMessageActivity news = Robolectric.buildActivity(FCNewMessageActivity.class).setup().get();
		StandIns.await(() -> !news.msgList.isEmpty());
		assertEquals("hi Kim", news.msgList.get(0).getContent());
		TextView content = (TextView) news.adapter.getView(0, null, news.listView).findViewById(R.id.child_msg_content);
		assertEquals("hi Kim", content.getText().toString());
	}

	/** A closed find tab is no longer told of news. */
	@Test
	public void aClosedFindTabGetsNoNews() throws Exception {
		login("Pia");
		FriendGroupMsg post = post("Pia's news");
		StandIns.allowActivityGroups();
		Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHECKED_ID", R.id.more);
		ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, main).setup();
		FindActivity find = (FindActivity) host.get().getLocalActivityManager().getActivity(FindActivity.class.getName());
		TcpManager.getInstance().connect();
		StandIns.await(() -> TcpManager.getInstance().getConnectState() == 2);
		host.destroy();
		// told after the closed tab would have been
		AtomicBoolean told = new AtomicBoolean();
		FriendCircleMsgManager.getInstance().addNewMsgListener((type, msg) -> told.set(true));
		asOtherUser("Quin", "/friendscircle/sendcomment?type=2&content=hi%20Pia&parentID=" + post.getMessageID());
		StandIns.await(told::get);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, find.msgCountText.getVisibility());
		LogoutUtil.logout((XiXinApplication) RuntimeEnvironment.getApplication(), host.get());
	}

	@Test
	public void afterALogoutTheNextUsersNewsReachTheNextUsersFindTab() throws Exception {
		login("Mo");
		StandIns.allowActivityGroups();
		Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHECKED_ID", R.id.more);
		MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		LogoutUtil.logout((XiXinApplication) RuntimeEnvironment.getApplication(), first);

		login("Nia");
		FriendGroupMsg post = post("Nia's news");
		MainActivity host = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		FindActivity find = (FindActivity) host.getLocalActivityManager().getActivity(FindActivity.class.getName());
		TcpManager.getInstance().connect();
		StandIns.await(() -> TcpManager.getInstance().getConnectState() == 2);
		asOtherUser("Ola", "/friendscircle/sendcomment?type=2&content=hi%20Nia&parentID=" + post.getMessageID());
		StandIns.await(() -> "1".contentEquals(find.msgCountText.getText()));
	}
}
