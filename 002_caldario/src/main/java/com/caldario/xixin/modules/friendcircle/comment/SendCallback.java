/*
 * Receives the result of a praise sent by FriendCircleAdapter.sendPraise. Success refreshes the
 * list, and failure shows a long toast for recognised error codes.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class SendCallback extends ResultCallback
{

    final FriendCircleAdapter adapter;

    SendCallback(FriendCircleAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void success(Object result)
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failed(int errorCode, Object result)
    {
        // resid stays 0 for a null result or an unrecognised code, and no toast is shown. Codes
        // 3006 and 1010 share the non_friend_cant_deal message.
        int resid = 0;
        if (result != null)
        {
            if (errorCode == 1012)
            {
                //此式说说已经被删除了
                resid = R.string.main_msg_is_delete;
            }
            else if (errorCode == 3006 || errorCode == 1010)
            {
                resid = R.string.non_friend_cant_deal;
            }
        }
        if (resid != 0)
        {
            ToastUtil.makeText(adapter.activity, resid, Toast.LENGTH_LONG, true).show();
        }
    }

}
