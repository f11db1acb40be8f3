/*
 * Holds the friend-circle request URLs, built on the inherited BASE_URL, and maps an action string
 * back to a URL. FriendCircleRequests puts one of these constants in each request's action
 * parameter. getActionUrl recognises every constant here plus one literal URL and returns null for
 * anything else.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.xixinbase.util.ApiActions;

public class FriendCircleUrls extends ApiActions {
	/**
	 * These two and newTopicUrl sit under the /v2 paths, while the rest share the /friendscircle
	 * prefix.
	 */
	public static final String topicsUrl = BASE_URL + "/v2/t/topics";
	public static final String hotTopicsUrl = BASE_URL + "/v2/ht/topics";

	/**
	 * queryNewMsgUrl through getUserOldMsgUrl are the actions of FriendCircleRequests' read
	 * methods, all sent with 1 as the request's third argument.
	 */
	public static final String queryNewMsgUrl = BASE_URL + "/friendscircle/querynewmsg";
	public static final String getNewMsgUrl = BASE_URL + "/friendscircle/getnewmsg";
	public static final String getOldMsgUrl = BASE_URL + "/friendscircle/getoldmsg";
	public static final String getRespMsgUrl = BASE_URL + "/friendscircle/getrespmsg";

	public static final String getUserNewMsgUrl = BASE_URL + "/friendscircle/getusernewmsg";
	public static final String getUserOldMsgUrl = BASE_URL + "/friendscircle/getuseroldmsg";

	/**
	 * sendMsgUrl, sendCommentUrl, sendPraiseUrl and delMsgUrl are the actions of
	 * FriendCircleRequests' write calls, which all pass 2 as the request's third argument.
	 */
	public static final String praiseCoverUrl = BASE_URL + "/friendscircle/praisecover";
	public static final String sendMsgUrl = BASE_URL + "/friendscircle/sendmsg";
	public static final String sendCommentUrl = BASE_URL + "/friendscircle/sendcomment";
	public static final String sendPraiseUrl = BASE_URL + "/friendscircle/sendpraise";
	public static final String delMsgUrl = BASE_URL + "/friendscircle/delmsg";
	public static final String complainUrl = BASE_URL + "/friendscircle/complain";
	public static final String createGroupUrl = BASE_URL + "/friendscircle/creategroup";
	public static final String delGroupUrl = BASE_URL + "/friendscircle/delgroup";
	public static final String blacklistUrl = BASE_URL + "/friendscircle/blacklist";
	public static final String shieldListUrl = BASE_URL + "/friendscircle/shiedlist";
	public static final String strangerSwitchUrl = BASE_URL + "/friendscircle/strangerswitch";
	public static final String setCoverUrl = BASE_URL + "/friendscircle/setcover";
	public static final String getCoverUrl = BASE_URL + "/friendscircle/getcover";
	/**
	 * newTopicUrl is the action getShuoShuo sends, and hotTopicsUrl is the one loadTopics sends.
	 * topicsUrl is separate from both.
	 */
	public static final String newTopicUrl = BASE_URL + "/v2/t/new";

	@Override
	public String getActionUrl(String action) {
		// Each branch compares action with one URL by equals and returns that same URL, so a
		// recognised action comes back unchanged and only membership is really tested.
		// getActionUrl(sendMsgUrl) yields sendMsgUrl, while an unlisted string or null yields
		// null. A new constant needs its own branch here or it resolves to null. Branch order
		// never changes the result, because a match always returns the compared value, which
		// equals action.
		return queryNewMsgUrl.equals(action) ? queryNewMsgUrl
				: getNewMsgUrl.equals(action) ? getNewMsgUrl
						: getOldMsgUrl.equals(action) ?

						getOldMsgUrl
								: getRespMsgUrl.equals(action) ? getRespMsgUrl

										: getUserNewMsgUrl.equals(action) ?

										getUserNewMsgUrl
												: getUserOldMsgUrl.equals(action) ?

												getUserOldMsgUrl
														: praiseCoverUrl.equals(action) ?

														praiseCoverUrl
																: sendMsgUrl.equals(action) ?

																sendMsgUrl
																		: sendCommentUrl.equals(action) ?

																		sendCommentUrl
																				: sendPraiseUrl.equals(action) ?

																				sendPraiseUrl
																						: delMsgUrl.equals(action) ?

																						delMsgUrl
																								: complainUrl.equals(action) ?

																								complainUrl
																										: createGroupUrl
																												.equals(action) ?

																												createGroupUrl
																														: delGroupUrl
																																.equals(action) ?

																																delGroupUrl
																																		: blacklistUrl
																																				.equals(action) ?

																																				blacklistUrl
																																						: shieldListUrl
																																								.equals(action) ?

																																								shieldListUrl
																																										: strangerSwitchUrl
																																												.equals(action) ?

																																												strangerSwitchUrl
																																														: "http://203.0.113.18:8011/getserverroom"
																																																.equals(action) ?
																																																"http://203.0.113.18:8011/getserverroom"
																																																: hotTopicsUrl
																																																		.equals(action) ?

																																																		hotTopicsUrl
																																																		: topicsUrl
																																																				.equals(action) ?

																																																				topicsUrl
																																																				: setCoverUrl
																																																						.equals(action) ?
																																																						setCoverUrl
																																																						: getCoverUrl
																																																								.equals(action) ?
																																																								getCoverUrl
																																																								: newTopicUrl
																																																										.equals(action) ?
																																																										newTopicUrl
																																																										: null;
	}

}
