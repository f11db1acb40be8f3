/*
 * Concrete P1PActivity that sends its result on through XiXinJumpActivityManager, either to friend
 * selection with path, type and duration, or to XixinPaiYiPaiBrowserActivity with an intent built
 * by fillResultIntent.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.xixin.ui.XixinPaiYiPaiBrowserActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;

public class P1PActivityImp extends P1PActivity
{

    @Override
    public void jumpToSelectFriend(Activity from,
                                   int Title, long mediaDuration, String path, int type, int sendType)
    {
        XiXinJumpActivityManager
                .jumpToSelectFriend(
                        from,
                        Title,//标题
                        1,
                        sendType != 1006 ? 1001 : sendType,//请求类型

                        path ,type,mediaDuration);
    }

    @Override
    public void jumpToBrowser(Activity from,
                              String url, String title, int type, int title_string)
    {
        Intent intent = new Intent(from,
                XixinPaiYiPaiBrowserActivity.class);
        // The browser opens only when the current state yields a result; during a recording only
        // the toast appears.
        if (super.fillResultIntent(intent))
        {
            intent.putExtra("INTENT_STRING_URL", url);
            intent.putExtra("INTENT_STRING_TITLE",
                    title);
            intent.putExtra("type", type);
            XiXinJumpActivityManager.jumpToBrowserPaiYiPai(from, intent,
                    title_string);
        }

    }
}
