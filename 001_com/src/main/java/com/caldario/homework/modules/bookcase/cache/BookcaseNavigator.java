/*
 * Starts the bookcase screens from an Activity. Each method gets an Intent for the target screen
 * from the inherited createIntent, adds extras keyed by IntentExtra constant names or the literal
 * INTENT_FLAG_OBJ, and then starts it. The two details methods share one path. The ForResult
 * variants add no extras and hand their last argument to startActivityForResult as the request
 * code.
 */
package com.caldario.homework.modules.bookcase.cache;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.bookcase.ui.BookcaseActivity;
import com.caldario.homework.modules.bookcase.ui.BookcaseDetailsActivity;
import com.caldario.homework.modules.bookcase.ui.SchoolShopActivity;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

public class BookcaseNavigator extends ScrawlLauncher {
    /**
     * Same as openDetailsWithNewspaper with no newspaper, so INTENT_FLAG_OBJ is still put but
     * holds null.
     */
    public static void openDetails(int requestCode, Activity activity,
                                   boolean isJoyRideEnglish, EpaperInfo epaperInfo) {
        openDetailsWithNewspaper(requestCode, activity, isJoyRideEnglish, epaperInfo, null);
    }

    public static void openDetailsWithNewspaper(int requestCode, Activity activity,
                                                boolean isJoyRideEnglish, EpaperInfo epaperInfo,
                                                QrCodeNewspaper qrCodeNewspaper) {
        Intent intent = createIntent(requestCode, activity,
                BookcaseDetailsActivity.class);
        intent.putExtra(IntentExtra.epaperInfo.name(), epaperInfo);
        intent.putExtra(IntentExtra.isJoyRideEnglish.name(), isJoyRideEnglish);
        // The newspaper goes under INTENT_FLAG_OBJ, the same key openBookcase uses, so the
        // receiving screens must read that literal.
        intent.putExtra("INTENT_FLAG_OBJ", qrCodeNewspaper);
        activity.startActivity(intent);
    }

    public static void openBookcase(int requestCode, Activity activity,
                                    boolean isJoyRideEnglish, QrCodeNewspaper qrCodeNewspaper) {
        Intent intent = createIntent(requestCode, activity, BookcaseActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", qrCodeNewspaper);
        intent.putExtra(IntentExtra.isJoyRideEnglish.name(), isJoyRideEnglish);
        activity.startActivity(intent);
    }

    /**
     * The argument named resultCode is the request code that comes back in the caller's
     * onActivityResult; requestCode only feeds createIntent.
     */
    public static void openBookcaseForResult(int requestCode, Activity activity,
                                             int resultCode) {
        Intent intent = createIntent(requestCode, activity, BookcaseActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }

    public static void openSchoolShopForResult(int requestCode,
                                               Activity activity, int resultCode) {
        Intent intent = createIntent(requestCode, activity, SchoolShopActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }
}
