package com.caldario.xixin.modules.friendcircle.before;

import static com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.AndMeRelatedActivity;
import com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest;
import com.caldario.xixin.modules.friendcircle.ui.FriendCirclePagesTest;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.modules.friendcircle.message.MessageSender;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.function.Consumer;

import standin.StandIns;

/** The class circle (ClassCircleActivity and its write, comment and topic screens). */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {

	@BeforeClass
	public static void servers() {
		FriendCircleActivityTest.servers();
	}

	static ClassCircleActivity open(Intent intent) {
		ClassCircleActivity circle = Robolectric.buildActivity(ClassCircleActivity.class, intent).setup().get();
		StandIns.await(() -> !circle.shuoShuos.isEmpty());
		return circle;
	}

	static Intent classIntent() {
		return new Intent(RuntimeEnvironment.getApplication(), ClassCircleActivity.class)
				.putExtra("INTENT_FLAG_TYPE", "class").putExtra("INTENT_FLAG_AVATAR", "")
				.putExtra("INTENT_FLAG_NAME", "me");
	}

	/** Writes a post with the class circle's own write screen and returns the circle. */
	static ClassCircleActivity write(String text) {
		ClassCircleActivity circle = Robolectric.buildActivity(ClassCircleActivity.class, classIntent()).setup().get();
		circle.findViewById(circle.getRightId()).performClick();
		Intent intent = shadowOf(circle).getNextStartedActivity();
		WriteShuoShuoActivity writer = Robolectric.buildActivity(WriteShuoShuoActivity.class, intent).setup().get();
		((EditText) writer.findViewById(R.id.write_ss_edit)).setText(text);
		writer.findViewById(writer.getRightId()).performClick();
		StandIns.await(() -> writer.isFinishing());
		circle.onActivityResult(1, Activity.RESULT_OK, shadowOf(writer).getResultIntent());
		ShuoShuo sent = circle.shuoShuos.get(0);
		StandIns.await(() -> sent.getId() > 0);
		return circle;
	}

	static View row(ClassCircleActivity circle, int position) {
		return circle.adapter.getView(position, null, circle.listView);
	}

	@Test
	public void publishShowsInTheClassAndIsCrossPostedToTheFriendCircle() {
		login("Max");
		StorageUtils.setBooleanPref("CCCheckBoxState", true);
		write("hello class circle");
		StorageUtils.setBooleanPref("CCCheckBoxState", false);

		ClassCircleActivity again = open(classIntent());
		assertEquals("hello class circle", again.shuoShuos.get(0).getTxt());
		// the author's face opens the author's own posts
		row(again, 0).findViewById(R.id.shuoshuo_item_face).performClick();
		ClassCircleActivity mine = open(shadowOf(again).getNextStartedActivity());
		assertEquals("user", mine.getType());
		assertTrue(mine.shuoShuos.stream().allMatch(s -> s.getUid() == again.shuoShuos.get(0).getUid()));
		final Object[] feed = new Object[1];
		MessageSender.getInstance().fetchMsgCount(0, 0, 10, new ResultCallback() {
			@Override
			public void success(Object data) {
				feed[0] = data;
			}
		});
		StandIns.await(() -> feed[0] != null);
		assertEquals("hello class circle", ((List<FriendGroupMsg>) feed[0]).get(0).getContent());
	}

	@Test
	public void classCircleShowsMyClassmatesPostsButNoOtherClasses() throws Exception {
		int me = login("Tom");
		int mate = FriendCirclePagesTest.asOtherUser("Uma", "/v2/t/add?content=classmate");
		FriendCirclePagesTest.asOtherUser("Vic", "/v2/t/add?content=other%20class");
		long classId = FriendCircleActivityTest.server.nextId();
		FriendCircleActivityTest.server.<Long, Map<String, Object>>table("rel_groups").put(classId,
				new HashMap<String, Object>(Map.of("groupId", classId, "qunType", 4)));
		FriendCircleActivityTest.server.<Long, Map<Integer, Integer>>table("rel_members").put(classId,
				new HashMap<Integer, Integer>(Map.of(me, 3, mate, 1)));
		ClassCircleActivity circle = open(classIntent());
		assertEquals(List.of("classmate"), circle.shuoShuos.stream().map(ShuoShuo::getTxt).collect(Collectors.toList()));
	}

	@Test
	public void likeDeleteAndRefreshKeepOnePost() {
		login("Ned");
		ClassCircleActivity circle = write("like then delete");
		ShuoShuo post = circle.shuoShuos.get(0);
		row(circle, 0).findViewById(R.id.layout_praise).performClick();
		StandIns.await(() -> post.isIsLike());
		assertEquals(1, post.getLike());

		// a refresh replaces the sent posts instead of adding them again
		circle.onRefresh();
		StandIns.await(() -> circle.shuoShuos.get(0) != post);
		assertEquals(1, circle.shuoShuos.stream().filter(s -> s.getId() == post.getId()).count());

		ShuoShuo shown = circle.shuoShuos.get(0);
		row(circle, 0).findViewById(R.id.shuoshuo_item_del_icon).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), circle.getString(R.string.confirm));
		StandIns.await(() -> !circle.shuoShuos.contains(shown));
	}

	@Test
	public void commentAndForwardLists() {
		login("Olga");
		ClassCircleActivity circle = write("comment me");
		ShuoShuo post = circle.shuoShuos.get(0);
		row(circle, 0).findViewById(R.id.layout_comment).performClick();
		Intent intent = shadowOf(circle).getNextStartedActivity();
		ShuoShuoCommentActivity comments = Robolectric.buildActivity(ShuoShuoCommentActivity.class, intent).setup().get();
		new CommentSendListener(comments).onSend("well said");
		StandIns.await(() -> comments.shuoShuos.size() == 1);
		assertEquals("well said", comments.shuoShuos.get(0).getTxt());
		assertEquals(1, comments.shuoShuo.getmCount());

		// a forward comes back to the class circle, which posts it as a repeat of the post
		row(circle, 0).findViewById(R.id.layout_transmit).performClick();
		ShuoShuoCommentActivity forward = Robolectric.buildActivity(ShuoShuoCommentActivity.class,
				shadowOf(circle).getNextStartedActivity()).setup().get();
		new CommentSendListener(forward).onSend("look");
		circle.onActivityResult(2, Activity.RESULT_OK, shadowOf(forward).getResultIntent());
		ShuoShuo repeat = circle.shuoShuos.get(0);
		StandIns.await(() -> repeat.getSendState() == 0);
		assertEquals(post.getId(), repeat.getOrigint().getId());
	}

	@Test
	public void commentsOfAPostNoLongerListedComeBackWithoutACrash() {
		login("Kim");
		ClassCircleActivity circle = write("still here");
		ShuoShuo gone = new ShuoShuo();
		gone.setId(circle.shuoShuos.get(0).getId() + 1000);
		gone.setmCount(2);
		circle.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("INTENT_FLAG_OBJ", gone));
		assertEquals(0, circle.shuoShuos.get(0).getmCount());
	}

	@Test
	public void writeScreenShowsTheStoredShareChoice() {
		login("Lou");
		StorageUtils.setBooleanPref("CCCheckBoxState", true);
		ClassCircleActivity circle = Robolectric.buildActivity(ClassCircleActivity.class, classIntent()).setup().get();
		circle.findViewById(circle.getRightId()).performClick();
		WriteShuoShuoActivity writer = Robolectric.buildActivity(WriteShuoShuoActivity.class,
				shadowOf(circle).getNextStartedActivity()).setup().get();
		StorageUtils.setBooleanPref("CCCheckBoxState", false);
		assertTrue(((android.widget.CheckBox) writer.findViewById(R.id.is_share_fcircle_or_ccircle_checkbox)).isChecked());
	}

	@Test
	public void hotTopicsAndTopicLinks() {
		login("Pia");
		ClassCircleActivity circle = write("#sports# today, see http://example.org/a");
		HotTopicActivity hot = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
		StandIns.await(() -> !hot.topics.isEmpty());
		assertEquals("sports", hot.topics.get(0).getText());
		assertEquals(1, hot.topics.get(0).getTweetnum());

		TextView content = (TextView) row(circle, 0).findViewById(R.id.shuoshuo_item_content);
		ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		assertEquals(2, spans.length);
		spans[0].onClick(content);
		Intent topic = shadowOf(circle).getNextStartedActivity();
		assertEquals("sports", topic.getStringExtra("INTENT_FLAG_TOPIC_NAME"));
		ClassCircleActivity topicList = open(topic);
		assertTrue(topicList.shuoShuos.get(0).getTxt().startsWith("#sports#"));
	}

	@Test
	public void relatedNoticesShowTheFirstThreeAndClearTheUnread() {
		login("Rex");
		SessionHistory session = new SessionHistory();
		session.setUserId(0);
		session.setSessionType(13);
		session.setUnreadMsg(4);
		long id = SessionHistoryDao.saveOrUpdate(session).get_id();
		for (int i = 0; i < 4; i++) {
			MessageData notice = new MessageData();
			notice.setSessionID(id);
			notice.setMsgID("notice" + i);
			MessageDao.insertMessage(notice);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndMeRelatedActivity.class)
				.putExtra("INTENT_FLAG_AND_ME_RELATED_COUNT", 4);
		AndMeRelatedActivity related = Robolectric.buildActivity(AndMeRelatedActivity.class, intent).setup().get();
		ListAdapter list = ((ListView) related.findViewById(R.id.and_me_related_lv)).getAdapter();
		assertEquals(3, (list instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list).getWrappedAdapter() : list).getCount());
		assertEquals(0, SessionHistoryDao.findByUserAndType(0, 13).getUnreadMsg());
	}

	/** Publishes what another screen shares to the class circle, through its write screen. */
	static void share(Activity host, Consumer<Activity> jump) {
		jump.accept(host);
		WriteShuoShuoActivity writer = Robolectric.buildActivity(WriteShuoShuoActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		writer.findViewById(writer.getRightId()).performClick();
		StandIns.await(() -> writer.isFinishing());
	}

	@Test
	public void voicePicturesAndLinksInPosts() throws Exception {
		login("Sue");
		TcpManager.getInstance().connect();
		StandIns.await(() -> TcpManager.getInstance().getConnectState() == 2);
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
		Files.write(png.toPath(), android.util.Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
		File mp3 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.mp3");
		Files.write(mp3.toPath(), new byte[] { 1, 2, 3, 4 });
		Activity host = Robolectric.buildActivity(ClassCircleActivity.class, classIntent()).setup().get();
		share(host, a -> FriendCircleJumpManager.jumpToPublicWithPic(CircleType.CLASS_CIRCLE, a,
				R.string.go_back, "see http://example.org/a", png.getPath()));
		share(host, a -> FriendCircleJumpManager.jumpToPublicWithMedia(a, R.string.go_back,
				CircleType.CLASS_CIRCLE, 4, "", mp3.getPath(), 4, 3));

		ClassCircleActivity circle = open(classIntent());
		row(circle, 0).findViewById(R.id.rl_play_voice).performClick();
		File voice = new File(FileStorage.getAudioDir(),
				com.caldario.libs.utils.StringHashUtil.hash(circle.shuoShuos.get(0).getAudio()));
		StandIns.await(() -> voice.exists());

		View pictures = row(circle, 1);
		((ViewGroup) pictures.findViewById(R.id.shuoshuo_item_image)).getChildAt(0).performClick();
		assertEquals(circle.shuoShuos.get(1).getPictures()[0],
				shadowOf(circle).getNextStartedActivity().getStringArrayListExtra("IMAGE_URLS").get(0));
		TextView content = (TextView) pictures.findViewById(R.id.shuoshuo_item_content);
		((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
		ArticlesInfo link = (ArticlesInfo) shadowOf(circle).getNextStartedActivity().getSerializableExtra("article");
		assertEquals("http://example.org/a", link.getContentUrl());
	}

	static void click(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				click(((ViewGroup) root).getChildAt(i), text);
		}
	}
}
