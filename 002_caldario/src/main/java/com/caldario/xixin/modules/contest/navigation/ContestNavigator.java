/*
 * Builds intents that open the contest screens, carrying contest ids, counts and detail objects as
 * extras under string keys. Most methods get their intent from the inherited getBaseIntent with an
 * integer and the target class, then add extras and start it. embedContestActivity instead runs an
 * activity inside a LocalActivityManager and returns its root view for the caller to place in a
 * layout.
 */
package com.caldario.xixin.modules.contest.navigation;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.ui.ContestActivity;
import com.caldario.xixin.modules.contest.ui.ContestDetailsActivity;
import com.caldario.xixin.modules.contest.ui.ContestSubmitActivity;
import com.caldario.xixin.modules.contest.ui.ParticipateContestActivity;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.SubmitAnswer;
import com.caldario.xixinbase.util.ActivityJumper;

public class ContestNavigator extends ActivityJumper {
    public static void openContestDetails(Activity activity, int contestId,
            int contestTotalNum, int contestIndex) {
        // contestIndex, not a request code, is the integer passed to getBaseIntent here, and the
        // screen is started without expecting a result.
        Intent intent = getBaseIntent(contestIndex, activity,
                ContestDetailsActivity.class);
        intent.putExtra("CONTEST_ID",
                contestId);
        intent.putExtra("CONTEST_TOTAL_NUM",
                contestTotalNum);
        activity.startActivity(intent);
    }

    public static void openContestForResult(Activity context,
            int requestCode, int contestItemPosition,
            ContestDetail contestDetail) {
        Intent intent = getBaseIntent(requestCode, context, ContestActivity.class);
        intent.putExtra(
                "INTENT_FLAG_CONTEST_DETAIL",
                contestDetail);
        // The request code seen in onActivityResult is contestItemPosition, so the caller can tell
        // which list item the returned result belongs to; requestCode only goes to getBaseIntent.
        context.startActivityForResult(intent, contestItemPosition);
    }

    public static void openParticipateContest(Activity activity, ContestDetail content, 
            int requestCode) {
        Intent intent = getBaseIntent(requestCode, activity,
                ParticipateContestActivity.class);
        intent.putExtra(
                "INTENT_FLAG_CONTEST_DETAIL", content);
        // Started with plain startActivity, so requestCode reaches only getBaseIntent and no
        // result comes back.
        activity.startActivity(intent);
    }

    public static void openViewUri(Activity activity, Uri uri) {
        // An implicit view intent: the system picks the handling app from the URI, and
        // startActivity throws ActivityNotFoundException if none exists.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        activity.startActivity(intent);
    }

    public static void openContestSubmit(Activity activity, SubmitAnswer commit,
            ContestDetail detail) {
        Intent intent = getBaseIntent(0, activity, ContestSubmitActivity.class);
        intent.putExtra("INTENT_FLAG_CONTEST_SUMBIT", commit);
        intent.putExtra("INTENT_FLAG_OBJ", detail);
        // Request code 0 both in getBaseIntent and in the result callback.
        activity.startActivityForResult(intent, 0);
    }

    public static View embedContestActivity(Activity fatherActivity, Class activityClass, LocalActivityManager activityManager,
            int contestId, int fragmentIndex) {
        Intent activityContest = new Intent();
        activityContest.setClass(fatherActivity, activityClass);
        activityContest.putExtra("CONTEST_ID", contestId);
        // Stores the string resource id as an int, not the resolved text.
        activityContest.putExtra("GO_BACK", R.string.contest_details);
        // fragmentIndex becomes the activity id, e.g. 2 gives "2", so each index keys its own
        // embedded activity; getDecorView returns that activity's root view.
        return activityManager.startActivity(
                String.valueOf(fragmentIndex), activityContest).getDecorView();

    }
}
