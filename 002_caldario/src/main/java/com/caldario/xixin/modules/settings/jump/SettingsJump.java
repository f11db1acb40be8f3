/*
 * Static helpers that open the settings screens from a caller's activity. Each helper builds its
 * Intent with the inherited getBaseIntent, passing the caller's tag and the target activity class.
 * It then adds any extras that screen needs. It starts the screen either plainly or for a result,
 * depending on whether the caller supplies a request code. The result-returning helpers deliver
 * their answer to the caller's onActivityResult under that request code.
 */
package com.caldario.xixin.modules.settings.jump;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.modules.settings.ui.AboutActivity;
import com.caldario.xixin.modules.settings.ui.AccountAndSafetyActivity;
import com.caldario.xixin.modules.settings.ui.ChangeSchoolActivity;
import com.caldario.xixin.modules.settings.ui.FavoriteScanImageActivity;
import com.caldario.xixin.modules.settings.ui.IdentityChangeActivity;
import com.caldario.xixin.modules.settings.ui.MsgSetActivity;
import com.caldario.xixin.modules.settings.ui.MyQRCodeActivity;
import com.caldario.xixin.modules.settings.ui.PersonalInformationActivity;
import com.caldario.xixin.modules.settings.ui.ReportProblemActivity;
import com.caldario.xixin.modules.settings.ui.SetActivity;
import com.caldario.xixin.modules.settings.ui.SignatureActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;

import java.util.ArrayList;

public class SettingsJump extends XiXinJumpActivityManager {
    /**
     * The request code is used twice: as the startActivityForResult code and as the "requestCode"
     * extra, so the opened screen can read it from its intent.
     */
    public static void jumpToChangeSchool(Activity activity, int tag, int requestCode) {
        Intent intent = getBaseIntent(tag, activity, ChangeSchoolActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void jumpToAbout(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, AboutActivity.class));
    }

    public static void jumpToMsgSet(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, MsgSetActivity.class));
    }

    public static void jumpToReportProblem(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, ReportProblemActivity.class));
    }

    public static void jumpToPersonalInfo(Activity activity, int tag, int requestCode) {
        activity.startActivityForResult(getBaseIntent(tag, activity, PersonalInformationActivity.class), requestCode);
    }

    public static void jumpToSet(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, SetActivity.class));
    }

    public static void jumpToAccountAndSafety(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, AccountAndSafetyActivity.class));
    }

    public static void jumpToSignature(Activity activity, int tag, int requestCode) {
        activity.startActivityForResult(getBaseIntent(tag, activity, SignatureActivity.class), requestCode);
    }

    /**
     * Opens the same screen as jumpToMyQRCodeDefault and also sends the title as the
     * INTENT_STRING_TITLE extra. The default variant sends no title extra.
     */
    public static void jumpToMyQRCode(Activity activity, int tag, String title) {
        Intent intent = getBaseIntent(tag, activity, MyQRCodeActivity.class);
        intent.putExtra("INTENT_STRING_TITLE", title);
        activity.startActivity(intent);
    }

    public static void jumpToMyQRCodeDefault(Activity activity, int tag) {
        activity.startActivity(getBaseIntent(tag, activity, MyQRCodeActivity.class));
    }

    /**
     * The array is copied into an ArrayList before it is stored as the IMAGE_URLS extra. A null
     * array throws NullPointerException at images.length, and an empty array sends an empty list.
     * The index is passed as CURRENT_INDEX without a range check.
     */
    public static void jumpToFavoriteScanImage(Activity activity, int tag, String[] images, int index, int action, int type, int requestCode) {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            imageList.add(images[i]);
        }
        Intent intent = getBaseIntent(tag, activity, FavoriteScanImageActivity.class);
        intent.putExtra("IMAGE_URLS", imageList);
        intent.putExtra("INTENT_FLAG_ACTION", action);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        intent.putExtra("CURRENT_INDEX", index);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller's lockBack flag is passed unchanged as the LOCK_BACK extra.
     */
    public static void jumpToIdentityChange(Activity activity, int tag, boolean lockBack) {
        Intent intent = getBaseIntent(tag, activity, IdentityChangeActivity.class);
        intent.putExtra("LOCK_BACK", lockBack);
        activity.startActivity(intent);
    }
}
