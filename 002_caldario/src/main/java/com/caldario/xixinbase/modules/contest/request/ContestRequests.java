/*
 * Builds and sends the contest HTTP requests. Each loader fills a string map with REQUEST_MODULES
 * naming ContestUrls, an action URL from ContestUrls and its query values. It then configures an
 * AsyncLoadData bound to an Activity and view, or for the high score a plain AsyncHttpRequest. It
 * wraps the caller's ResultCallback in a request-specific callback that splits errCode into
 * success or failure, and sends the request with GET.
 */
package com.caldario.xixinbase.modules.contest.request;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.bean.MyHighScore;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.util.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class ContestRequests extends RequestHelper {

	public static void loadContestDetail(long compId, int userId,
			Activity activity, ViewGroup itemRoot, Reloadable reloadable,
			ResultCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.competitionUrl);
		// -1 marks an absent id, and the key is left out instead of being sent as "-1". For
		// example, compId 42 with userId -1 sends only compId=42.
		if (compId != -1)
			params.put("compId", "" + compId);
		if (userId != -1)
			params.put("userId", "" + userId);

		// The extra argument 1 is also passed by the school competitions and ranks loaders, but
		// not by the advertisements, instances or score detail loaders.
		AsyncLoadData net = new AsyncLoadData(activity, params,
				new ContestDetailCallback(callback), 1, itemRoot, reloadable);
		net.setAnalyzeType(3);
		// Parses a single ContestDetail object instead of a list type. This is the only loader
		// here that also enables caching and turns off the progress display.
		net.setResultClass(ContestDetail.class);
		net.setObjectResult();
		net.enableCache();
		net.useGet();
		net.setShowProgress(false);
		net.execute();
	}

	public static void loadAdvertisements(String areaCode,
			Activity activity, ViewGroup itemRoot, Reloadable reloadable,
			ResultCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.advertisementsUrl);
		// areaCode is put as given, with no null check, unlike the ranks loader, which skips a
		// null areaCode.
		params.put("areaCode", areaCode);

		AsyncLoadData net = new AsyncLoadData(activity, params,
				new AdvertisementsCallback(callback), itemRoot, reloadable);
		net.setAnalyzeType(3);
		// The TypeToken subclass keeps the List<Advertisement> element type, which a plain
		// List.class would lose for Gson.
		net
				.setResultType(new AdvertisementListToken().getType());
		net.useGet();
		net.execute();
	}

	public static void loadContestInstances(int userId, String areaCode,
			int schoolId, Activity activity, ViewGroup itemRoot,
			Reloadable reloadable, ResultCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.competitionInsUrl);
		// userId and schoolId are always sent here, even when they are -1, unlike the optional ids
		// in the other loaders.
		params.put("userId", "" + userId);
		params.put("areaCode", areaCode);
		params.put("schoolId", "" + schoolId);

		AsyncLoadData net = new AsyncLoadData(activity, params,
				new ContestInstancesCallback(callback), itemRoot, reloadable);
		net.setAnalyzeType(3);
		net.setResultType(new ContestInfoListToken()
				.getType());
		net.useGet();
		net.execute();
	}

	public static void loadScoreDetail(int userId, String compId,
			Activity activity, ViewGroup itemRoot, Reloadable reloadable,
			ResultCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.scoreDetailUrl);
		params.put("userId", "" + userId);
		// compId is a String in this loader and is put directly with no -1 check, while the other
		// loaders take it as a long.
		params.put("compId", compId);

		AsyncLoadData net = new AsyncLoadData(activity, params,
				new ScoreDetailCallback(callback), itemRoot, reloadable);
		net.setAnalyzeType(3);
		net.setResultType(new ContestDetailBaseListToken()
				.getType());
		net.useGet();
		net.execute();
	}

	/**
	 * obj is never sent to the server; MyHighScoreCallback returns it paired with the parsed
	 * MyHighScore as a two-element array.
	 */
	public static void loadMyHighScore(long compId, int userId,
			ResultCallback callback, Object obj) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.myHighScoreUrl);
		if (compId != -1)
			params.put("compId", "" + compId);
		if (userId != -1)
			params.put("userId", "" + userId);

		// Built without an Activity, view or Reloadable; like the detail loader, it parses a
		// single object of the given result class.
		AsyncHttpRequest net = new AsyncHttpRequest(params,
				new MyHighScoreCallback(callback, obj));
		net.setAnalyzeType(3);
		net.setResultClass(MyHighScore.class);
		net.setObjectResult();
		net.useGet();
		net.execute();
	}

	public static void loadSchoolCompetitions(int schoolId,
			Activity activity, ViewGroup itemRoot, Reloadable reloadable,
			ResultCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.competitionsSchoolUrl);
		// A schoolId of -1 omits the key, so the request then carries only the module and action
		// entries.
		if (schoolId != -1)
			params.put("schoolId", "" + schoolId);

		AsyncLoadData net = new AsyncLoadData(activity, params,
				new SchoolCompetitionsCallback(callback), 1, itemRoot, reloadable);
		net.setAnalyzeType(3);
		net.setResultType(new SchoolContestListToken().getType());
		net.useGet();
		net.execute();
	}

	public static void loadContestRanks(long compId, long classId, int schoolId,
			String areaCode, Activity activity, ViewGroup itemRoot,
			Reloadable reloadable, ResultCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES",
				ContestUrls.class.getName());
		params.put("action", ContestUrls.compRanksUrl);
		// Each filter is added on its own: compId 7, classId -1, schoolId 3 and a null areaCode
		// send only compId=7 and schoolId=3.
		if (compId != -1)
			params.put("compId", "" + compId);
		if (classId != -1)
			params.put("classId", "" + classId);
		if (schoolId != -1)
			params.put("schoolId", "" + schoolId);
		if (areaCode != null)
			params.put("areaCode", "" + areaCode);

		AsyncLoadData net = new AsyncLoadData(activity, params,
				new ContestRanksCallback(callback), 1, itemRoot, reloadable);
		net.setAnalyzeType(3);
		net.setResultType(new ContestRanksListToken().getType());
		net.useGet();
		net.execute();
	}
}
