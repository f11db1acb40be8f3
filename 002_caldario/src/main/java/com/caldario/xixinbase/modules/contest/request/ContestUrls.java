/*
 * Holds the contest endpoint URLs, each built by appending a /v2/comp path to the base URL from
 * ApiActions. getActionUrl maps an action string back to its URL: it compares the string with each
 * constant using equals, returns the matching constant, and returns null when none matches.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.xixinbase.util.ApiActions;

public class ContestUrls extends ApiActions {
	/**
	 * Evaluated once when the class is initialised, so getBaseUrl must already return its final
	 * value when ContestUrls is first loaded; a later change to the base URL is not reflected.
	 */
	public static final String competitionUrl = getBaseUrl()
			+ "/v2/comp/competition";
	public static final String advertisementsUrl = getBaseUrl()
			+ "/v2/comp/advertisements";
	public static final String competitionInsUrl = getBaseUrl()
			+ "/v2/comp/competitionins";
	public static final String scoreDetailUrl= getBaseUrl()
			+ "/v2/comp/scoredetail";
	public static final String myHighScoreUrl = getBaseUrl()
			+ "/v2/comp/myhighscore";
	public static final String competitionsSchoolUrl = getBaseUrl()
		+ "/v2/comp/competitions_school";
	public static final String compRanksUrl = getBaseUrl()
		+ "/v2/comp/compranks";

	@Override
	public String getActionUrl(String model) {
		if (ContestUrls.competitionUrl.equals(model)) {
			return ContestUrls.competitionUrl;
		} else if (ContestUrls.advertisementsUrl.equals(model)) {
			return ContestUrls.advertisementsUrl;
		} else if (ContestUrls.competitionInsUrl.equals(model)) {
			return ContestUrls.competitionInsUrl;
		} else if (ContestUrls.scoreDetailUrl.equals(model)) {
			return ContestUrls.scoreDetailUrl;
		} else if (ContestUrls.myHighScoreUrl.equals(model)) {
			return ContestUrls.myHighScoreUrl;
		} else if (ContestUrls.competitionsSchoolUrl.equals(model)) {
			return ContestUrls.competitionsSchoolUrl;
		} else if (ContestUrls.compRanksUrl.equals(model)) {
			return ContestUrls.compRanksUrl;
		}

		return null;
	}

}
