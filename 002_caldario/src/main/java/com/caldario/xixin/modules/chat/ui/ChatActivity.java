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

/**
 * Chat screen navigation. Each BaseChatActivity hook is routed to a navigator or jump manager,
 * mostly with R.string.chat or R.string.go_back as the label.
 */
public class ChatActivity extends BaseChatActivity {

	@Override
	protected void jumpToWriteShuoShuo2(String picPath, int cameraTapType, int requestCode, CircleType media) {
		FriendCircleJumpManager.jumpToPublicWithText(media, this, R.string.chat, picPath);
	}
	@Override
	protected void jumpToWriteShuoShuo(int requestCode, String picPath, int cameraTapType, long audioTime,
			long playLong, final CircleType media) {

		// Tap types 3 and 4 publish as media with audio and play lengths. Any other type publishes
		// as a picture with empty text.
		if (cameraTapType != 3 && cameraTapType != 4) {
			FriendCircleJumpManager.jumpToPublicWithPic(media, this, R.string.chat, "", picPath);
		} else {
			// The lengths are cast from long to int.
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
		// The argument order changes here: chatType goes before requestCode.
		ActivityJumper.jumpToScanImageWithJumpCode(this, R.string.chat, chatType, requestCode);
	}

	@Override
	protected void jumpToLate() {
		XiXinJumpActivityManager.jumpToLater(this);
	}

	@Override
	public void jumpToPersonal(int requestCode, int paramInt2) {
		// The detail page is always opened with a fixed type of 200.
		RelationNavigator.startDetailInfoWithType(this, R.string.chat, requestCode, 200);
	}

	@Override
	public void jumpToChooseFriends(Activity activity, int requestCode, int paramInt3, String title, int tag,
			MessageData forwardContent, int maxcount, int type) {
		// A fixed 1002 goes in after paramInt3. The remaining arguments are forwarded unchanged
		// and in order.
		XiXinJumpActivityManager.jumpToSelectFriend(activity, requestCode, paramInt3, 1002,
				title, tag, forwardContent, maxcount, type);
	}

	@Override
	public void jumpToTeacherInformation(Activity activity, int paramInt1, int paramInt2) {
	}

	@Override
	public void jumpToP1P(Activity activity, int paramInt1, String paramString1, int paramInt2, int paramInt3,
			int paramInt4) {
		XiXinJumpActivityManager.jumpToP1P(activity, paramInt1, paramString1, paramInt2, paramInt3, paramInt4);
	}

	@Override
	protected void jumpToPublicAccount(int paramInt1, long paramInt2, int paramInt3, int paramInt4) {
		// Unlike the other jumps in this class, this one uses R.string.go_back as the label.
		RelationNavigator
				.startPublicAccountInfoForResult(this, R.string.go_back, paramInt2, paramInt3, paramInt4);
	}

	@Override
	public void jumpToTradeDetails(Activity activity, int paramInt1, int paramInt2) {
	}

	@Override
	public void jumpToChatInfo(int paramInt) {
	}

	@Override
	protected void jumpToChatDetail(SessionHistory paramSessionHistory, int requestCode) {
		ChatNavigator.jumpToChatDetail(this, paramSessionHistory, R.string.go_back, requestCode);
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
		RelationNavigator.startAddressBook(this, R.string.chat, 1003);
	}

	@Override
	public void jumpToDetailInfo(int requestCode) {
		RelationNavigator.startDetailInfo(this, R.string.chat, requestCode);
	}

	@Override
	public void jumpToPublicAccountInfo(long requestCode, int tag) {
		// The long requestCode fills the same slot as paramInt2 in jumpToPublicAccount, followed
		// by tag and a fixed 15.
		RelationNavigator.startPublicAccountInfoForResult(this, R.string.chat, requestCode, tag, 15);
	}

	@Override
	public void jumpToXixinShareBrowser(ArticlesInfo articlesInfo) {
		XiXinJumpActivityManager.jumpShareBrowser(this, R.string.go_back, articlesInfo);
	}

	@Override
	protected void jumpToPublicWithArticle(Activity activity, int requestCode, ArticlesInfo articlesInfo) {
		FriendCircleJumpManager.jumpToPublicWithArticle(activity, requestCode, 1, articlesInfo);
	}

	@Override
	public void jumpToBrowserActivity(Activity activity, String requestCode, String theme, int paramInt3,
			int paramInt4) {
		// requestCode carries the page URL and theme carries the title. These extra keys must
		// match the ones XixinPaiYiPaiBrowserActivity reads.
		Intent localIntent = new Intent(activity, XixinPaiYiPaiBrowserActivity.class);
		localIntent.putExtra("INTENT_STRING_URL", requestCode);
		localIntent.putExtra("INTENT_STRING_TITLE", theme);
		localIntent.putExtra("type", paramInt3);
		// paramInt4 is handed to the jump manager together with the prepared intent.
		XiXinJumpActivityManager.jumpToBrowserPaiYiPai(activity, localIntent, paramInt4);
	}

	@Override
	protected void jumpToRechargeCenter(BaseChatActivity activity, int momoy1, int momoy2) {
		XiXinJumpActivityManager.jumpToRechargeCenter(activity, R.string.p1p_anwser, momoy2);
	}

	@Override
	public void jumpToMobileBroadCastDetail(Activity activity, MessageData msg) {
		XiXinJumpActivityManager.jumpToMobileBroadCastDetail(activity, R.string.address_book_mobile_broadcast,
				msg);
	}

	@Override
	public void setChildActivityAndLowerRootView(Activity paramActivity) {
		Log.i("info", "ChatActivity");
		// R.id.relation is the container id passed along with the child activity.
		XiXinJumpActivityManager.setChildActivityAndLowerRootView(paramActivity, R.id.relation);
	}
}
