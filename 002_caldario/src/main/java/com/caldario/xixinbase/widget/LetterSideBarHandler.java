/*
 * Message handler for a LetterSideBar that acts only on what == 4, making letterHintView
 * invisible. Any other message is ignored.
 */
package com.caldario.xixinbase.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LetterSideBarHandler extends Handler
{
    final LetterSideBar bar;

    LetterSideBarHandler( LetterSideBar bar )
    {
        this.bar = bar;
    }

    @Override
    public void handleMessage( Message msg )
    {
        int what = msg.what;
        switch ( what )
        {
            // 隐藏字母提示
            case 4:
                bar.letterHintView.setVisibility( View.INVISIBLE );
                break;
        }
    }
}
