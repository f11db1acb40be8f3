package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.ui.P1PActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityRecord;

public class P1PActivityImp extends P1PActivity {

    /**
     * Registers this screen with ActivityInfoManager before launching. A mode of 1006 passes through
     * unchanged; any other mode becomes 1001, so 1005 is sent as 1001.
     */
    @Override
    public void startPatActivity(Activity activity, int serviceType, long pattemUserId, String patLabel,
            int applicationID, int patMode) {
        ActivityInfoManager.getInstance().addRecord(new ActivityRecord(this, null));
        int nLabel;

        if (patMode != 1006) {
            nLabel = 1001;
        } else {
            nLabel = patMode;
        }
        // choose who gets it: title, request 1, request type, the file, its kind, its length
        XiXinJumpActivityManager.jumpToSelectFriend(activity, serviceType, 1, nLabel, patLabel,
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
            XiXinJumpActivityManager.jumpToBrowserPaiYiPai(activity, intent, type);
        }
    }
}
