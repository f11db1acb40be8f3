/*
 * Single entry point for contest data: each public method hands its arguments unchanged to the
 * matching static ContestRequests loader, which builds the request and reports to the given
 * ResultCallback. Callers reach it through getInstance, and the facade adds no state of its own
 * beyond that shared instance.
 */
package com.caldario.xixinbase.modules.contest.facade;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.request.ContestRequests;

public class ContestFacade extends BaseManager {

	private ContestFacade() {
		super();
	}

	static private ContestFacade instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	static public ContestFacade getInstance() {
		if (null == instance) {
			instance = new ContestFacade();
		}
		return instance;
	}

	/**
	 * Passing -1 for compId or userId leaves that key out of the request, because
	 * ContestRequests.loadContestDetail checks for -1 before adding either key.
	 */
	public void loadContestDetail(long compId, int userId, Activity activity,
			ViewGroup itemRoot, Reloadable reloadable, ResultCallback callback) {
		ContestRequests.loadContestDetail(compId, userId, activity, itemRoot,
				reloadable, callback);
	}

	public void loadAdvertisements(String areaCode, Activity activity,
			ViewGroup itemRoot, Reloadable reloadable, ResultCallback callback) {
		ContestRequests.loadAdvertisements(areaCode, activity, itemRoot,
				reloadable, callback);
	}

	public void loadContestInstances(int userId, String areaCode,
			int schoolId, Activity activity, ViewGroup itemRoot,
			Reloadable reloadable, ResultCallback callback) {
		ContestRequests.loadContestInstances(userId, areaCode, schoolId,
				activity, itemRoot, reloadable, callback);
	}

	public void loadScoreDetail(int userId, String compId, Activity activity,
			ViewGroup itemRoot, Reloadable reloadable, ResultCallback callback) {
		ContestRequests.loadScoreDetail(userId, compId, activity, itemRoot,
				reloadable, callback);
	}

	/**
	 * Unlike the other loaders, this one takes no Activity or view; callback later receives the
	 * score and obj together as a two-element array.
	 */
	public void loadMyHighScore(long compId, int userId,
			ResultCallback callback, Object obj) {
		ContestRequests.loadMyHighScore(compId, userId, callback, obj);
	}
	
	public void loadSchoolCompetitions(int schoolId, Activity activity,
			ViewGroup itemRoot, Reloadable reloadable, ResultCallback callback){
		ContestRequests.loadSchoolCompetitions(schoolId, activity, itemRoot, reloadable, callback);
	}
	
	/**
	 * compId, classId and schoolId of -1, and a null areaCode, are each left out of the request.
	 */
	public void loadContestRanks(long compId, long classId, int schoolId, String areaCode, Activity activity,
			ViewGroup itemRoot, Reloadable reloadable, ResultCallback callback){
		ContestRequests.loadContestRanks(compId, classId, schoolId, areaCode, activity, itemRoot, reloadable, callback);
	}
}
