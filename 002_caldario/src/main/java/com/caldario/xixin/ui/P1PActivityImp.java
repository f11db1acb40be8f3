package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.util.ActivityLauncher;
import com.caldario.xixinbase.ui.P1PActivity;
import com.caldario.xixinbase.util.ActivityTracker;

public class P1PActivityImp extends P1PActivity {

    /**
     * Registers this screen with ActivityTracker before launching. A mode of 1006 passes through
     * unchanged; any other mode becomes 1001, so 1005 is sent as 1001.
     */
    @Override
    public void startPatActivity(Activity activity, int serviceType, long pattemUserId, String patLabel,
            int applicationID, int patMode) {
        ActivityTracker.getInstance().add(this);
        int nLabel;

        if (patMode != 1006) {
            nLabel = 1001;
        } else {
            nLabel = patMode;
        }
        ActivityLauncher.startPatApply(activity, serviceType, 1, nLabel, patLabel,
                applicationID, pattemUserId);

    }

    @Override
    public void startPatAnswer(Activity activity, String questionId, String title, int isFromSearch, int type) {

        Intent intent = new Intent(activity, XixinPaiYiPaiBrowserActivity.class);
        // Launches only when the base class accepts the intent; type is used as the request code.
        if (super.fillResultIntent(intent)) {
            intent.putExtra("INTENT_STRING_URL", questionId);
            intent.putExtra("INTENT_STRING_TITLE", title);
            intent.putExtra("type", isFromSearch);
            ActivityLauncher.startForResult(activity, intent, type);
        }
    }
}
