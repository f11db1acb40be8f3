/*
 * Static helpers that start the file screens. Each one asks the inherited getBaseIntent for an
 * intent aimed at one activity class with a title resource, adds its extras, and then starts it.
 * Some start it plainly; the others start it for a result, which comes back to the caller's
 * onActivityResult under the given requestCode. The extra keys are repeated string literals, so
 * renaming one means changing it everywhere it is written and read.
 */
package com.caldario.xixin.modules.tools.filesystem.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.caldario.xixin.modules.tools.filesystem.ui.FileActivityGroup;
import com.caldario.xixin.modules.tools.filesystem.ui.FileDetailInfoActivity;
import com.caldario.xixin.modules.tools.filesystem.ui.LaterFileActivity;
import com.caldario.xixin.modules.tools.filesystem.ui.LocalFileActivity;
import com.caldario.xixin.modules.tools.filesystem.ui.MyFileActivity;
import com.caldario.xixin.modules.tools.filesystem.ui.StorageActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.util.ActivityJumper;

public class FileIntentLauncher extends ActivityJumper {
    public static void openMyFiles(Activity activity, int titleResId,
                                   int jumpType, boolean showReport) {
        Intent intent = getBaseIntent(titleResId, activity,
                MyFileActivity.class);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        // showReport goes under the path type key as a boolean, so it must be read with
        // getBooleanExtra; a getter for another type returns its default instead.
        intent.putExtra("INTENT_FLAG_PATH_TYPE", showReport);
        activity.startActivity(intent);
    }

    public static void openLaterFiles(Activity activity, int titleResId,
                                      int jumpType) {
        Intent intent = getBaseIntent(titleResId, activity,
                LaterFileActivity.class);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivity(intent);
    }

    public static void openLocalFiles(Activity activity, int titleResId,
                                      int jumpType) {
        Intent intent = getBaseIntent(titleResId, activity,
                LocalFileActivity.class);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        activity.startActivity(intent);
    }

    /**
     * Started for a result so the storage screen can return an outcome under requestCode.
     * topicName and path travel as an int extra and a String extra.
     */
    public static void openStorageForResult(Activity activity, int titleResId,
                                            int jumpType, int topicName, String path, int requestCode) {
        Intent intent = getBaseIntent(titleResId, activity, StorageActivity.class);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        intent.putExtra("INTENT_FLAG_TOPIC_NAME", topicName);
        intent.putExtra("INTENT_FLAG_PATH", path);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openFileGroup(Activity activity, int titleResId,
                                     int requestCode) {
        Intent intent = getBaseIntent(titleResId, activity,
                FileActivityGroup.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes a Context rather than an Activity so the adapters' click listeners can call it with
     * the adapter's context. The entry travels whole as an extra, which requires
     * DownLoadDetailInfo to be Parcelable or Serializable for putExtra to accept it.
     */
    public static void openFileDetail(Context context, int titleResId,
                                      DownLoadDetailInfo info, int jumpType) {
        Intent intent = getBaseIntent(titleResId, context,
                FileDetailInfoActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", info);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        context.startActivity(intent);
    }

    /**
     * Same as openFileDetail, plus the user id and a type code under the keys user_id and
     * INTENT_FLAG_TYPE.
     */
    public static void openFileDetailForUser(Context context, int titleResId,
                                             DownLoadDetailInfo info, int jumpType, int userId, int type) {
        Intent intent = getBaseIntent(titleResId, context,
                FileDetailInfoActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", info);
        intent.putExtra("INTENT_FLAG_JUMP_TYPE", jumpType);
        intent.putExtra("user_id", userId);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        context.startActivity(intent);
    }

}
