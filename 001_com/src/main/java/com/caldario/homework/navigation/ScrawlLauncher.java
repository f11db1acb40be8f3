/*
 * Starts ScrawlActivity for a result. It passes the work details list, an id, a path and three p1p
 * values as intent extras under fixed keys.
 */
package com.caldario.homework.navigation;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.ui.ScrawlActivity;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.utils.IntentHelper;

import java.util.ArrayList;

public class ScrawlLauncher extends IntentHelper
{
  public static void jumpToP1P(Activity activity, int jumpType, String p1pPath, int p1pType, int p1pSend, ArrayList<QuickWorkDetail> workDetails, int sId, String path, int requestCode)
  {
    Logger.d("debug", "jumpToP1P ");
    // createIntent is inherited from IntentHelper and receives jumpType. The requestCode comes
    // back to the calling activity's onActivityResult.
    Intent intent = createIntent(jumpType, activity, ScrawlActivity.class);
    intent.putExtra("INTENT_FLAG_OBJ_LIST", workDetails);
    intent.putExtra("S_ID", sId);
    intent.putExtra("INTENT_FLAG_PATH", path);
    intent.putExtra("p1p_path", p1pPath);
    intent.putExtra("p1p_type", p1pType);
    intent.putExtra("p1p_send", p1pSend);
    activity.startActivityForResult(intent, requestCode);
  }
}
