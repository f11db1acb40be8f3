/*
 * Supplies the navigation hooks that BaseChatActivity declares. Most overrides forward their
 * arguments to a static helper (FriendCircleJumpManager, ChatNavigator, RelationNavigator,
 * XiXinJumpActivityManager or ActivityJumper) and add a string resource that the helper receives
 * as its title or back label, usually R.string.chat or R.string.go_back. The class holds no state
 * of its own, so the base class alone decides when and in what order the hooks run. Three
 * overrides have empty bodies, and jumpToBrowserActivity builds its Intent here before handing it
 * on.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixin.ui.XixinPaiYiPaiBrowserActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.util.ActivityJumper;

public class ChatActivity extends BaseChatActivity {

	@Override
	protected void jumpToWriteTextShuoShuo(String picPath, int cameraTapType, int requestCode, CircleType media) {
		FriendCircleJumpManager.jumpToPublicWithText(media, this, R.string.chat, picPath);
	}
	@Override
	protected void jumpToWriteShuoShuo(int requestCode, String picPath, int cameraTapType, long audioTime,
			long playLong, final CircleType media) {

		// A cameraTapType of 3 or 4 takes the media path, which also carries the two durations;
		// any other value posts a picture with an empty string in the fourth slot. The (int) casts
		// keep only the low 32 bits, so a long of 2147483648 arrives as -2147483648.
		if (cameraTapType != 3 && cameraTapType != 4) {
			FriendCircleJumpManager.jumpToPublicWithPic(media, this, R.string.chat, "", picPath);
		} else {
			FriendCircleJumpManager.jumpToPublicWithMedia(this, R.string.chat, media, cameraTapType, "", picPath,
					(int) audioTime, (int) playLong);
		}
	}

	@Override
	protected void jumpToFavorite(int requestCode) {
		ChatNavigator.jumpToFavorites(this, requestCode, R.string.chat, true);
	}

	@Override
	protected void jumpToPhotograph(int requestCode, int chatType) {
		// The helper takes chatType ahead of requestCode, which is the reverse of this method's
		// own parameter order.
		ActivityJumper.jumpToScanImageWithJumpCode(this, R.string.chat, chatType, requestCode);
	}

	@Override
	protected void jumpToLate() {
		XiXinJumpActivityManager.jumpToLater(this);
	}

	@Override
	public void jumpToPersonal(int requestCode, int id) {
		// Of this method's parameters, only requestCode reaches the helper, followed by a fixed
		// 200.
		RelationNavigator.startDetailInfoWithType(this, R.string.chat, requestCode, 200);
	}

	@Override
	public void jumpToChooseFriends(Activity activity, int titleRes, int requestCode, String title, int tag,
			MessageData forwardContent, int maxcount, int type) {
		// A fixed 1002 goes in after requestCode. The remaining arguments are forwarded unchanged
		// and in order.
		XiXinJumpActivityManager.jumpToSelectFriend(activity, titleRes, requestCode, 1002,
				title, tag, forwardContent, maxcount, type);
	}

	@Override
	public void jumpToTeacherInformation(Activity activity, int flag, int userId) {
	}

	@Override
	public void jumpToP1P(Activity activity, int titleRes, String path, int pathType, int jumpType,
			int requestCode) {
		XiXinJumpActivityManager.jumpToP1P(activity, titleRes, path, pathType, jumpType, requestCode);
	}

	@Override
	protected void jumpToPublicAccount(int activityType, long publicAccountId, int userType, int requestCode) {
		// activityType is not forwarded, and the label here is R.string.go_back rather than
		// R.string.chat.
		RelationNavigator
				.startPublicAccountInfoForResult(this, R.string.go_back, publicAccountId, userType, requestCode);
	}

	@Override
	public void jumpToTradeDetails(Activity activity, int flag, int userId) {
	}

	@Override
	public void jumpToChatInfo(int userId) {
	}

	@Override
	protected void jumpToChatDetail(SessionHistory session, int requestCode) {
		ChatNavigator.jumpToChatDetail(this, session, R.string.go_back, requestCode);
	}

	@Override
	protected void jumpToP1P(Activity activity, int requestCode) {
		XiXinJumpActivityManager.jumpToP1P(this, R.string.chat);
	}

	@Override
	public void jumpToLocation(Activity activity, int requestCode, int padding, int normalWidth,
			LocationInfo locationInfo) {
		ChatNavigator.jumpToLocation(activity, requestCode, padding, normalWidth, locationInfo);
	}

	@Override
	protected void jumpToAddressBook(int requestCode) {
		// The helper receives the fixed 1003 whatever requestCode holds, so any result handling
		// keyed on this jump must use 1003.
		RelationNavigator.startAddressBook(this, R.string.chat, 1003);
	}

	@Override
	public void jumpToDetailInfo(int requestCode) {
		RelationNavigator.startDetailInfo(this, R.string.chat, requestCode);
	}

	@Override
	public void jumpToPublicAccountInfo(long requestCode, int tag) {
		// The long requestCode fills the same slot as publicAccountId in jumpToPublicAccount, followed
		// by tag and a fixed 15.
		RelationNavigator.startPublicAccountInfoForResult(this, R.string.chat, requestCode, tag, 15);
	}

	@Override
	public void jumpToXixinShareBrowser(ArticlesInfo articlesInfo) {
		XiXinJumpActivityManager.jumpShareBrowser(this, R.string.go_back, articlesInfo);
	}

	@Override
	protected void jumpToPublicWithArticle(Activity activity, int requestCode, ArticlesInfo articlesInfo) {
		// A fixed 1 sits between the caller's requestCode and the article.
		FriendCircleJumpManager.jumpToPublicWithArticle(activity, requestCode, 1, articlesInfo);
	}

	@Override
	public void jumpToBrowserActivity(Activity activity, String url, String theme, int type,
			int goBackId) {
		// url carries the page URL and theme carries the title. These extra keys must
		// match the ones XixinPaiYiPaiBrowserActivity reads.
		Intent intent = new Intent(activity, XixinPaiYiPaiBrowserActivity.class);
		intent.putExtra("INTENT_STRING_URL", url);
		intent.putExtra("INTENT_STRING_TITLE", theme);
		intent.putExtra("type", type);
		// goBackId is handed to the jump manager together with the prepared intent.
		XiXinJumpActivityManager.jumpToBrowserPaiYiPai(activity, intent, goBackId);
	}

	@Override
	protected void jumpToRechargeCenter(BaseChatActivity activity, int amount, int requestCode) {
		// amount is not forwarded; only the activity, the R.string.p1p_anwser label and
		// requestCode reach the helper.
		XiXinJumpActivityManager.jumpToRechargeCenter(activity, R.string.p1p_anwser, requestCode);
	}

	@Override
	public void jumpToMobileBroadCastDetail(Activity activity, MessageData msg) {
		XiXinJumpActivityManager.jumpToMobileBroadCastDetail(activity, R.string.address_book_mobile_broadcast,
				msg);
	}

	@Override
	public void setChildActivityAndLowerRootView(Activity activity) {
		Log.i("info", "ChatActivity");
		// R.id.relation is passed as the root view id together with the child activity.
		XiXinJumpActivityManager.setChildActivityAndLowerRootView(activity, R.id.relation);
	}
}
