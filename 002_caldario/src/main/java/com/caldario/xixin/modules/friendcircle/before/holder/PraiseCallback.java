/*
 * Applies the server result of a like or unlike request to the post, then redraws on success or
 * shows a toast on failure.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class PraiseCallback extends ResultCallback {
    final ShuoShuo shuoshuo;
    final ShuoShuoAdapter owner;
    final int type;
    
    PraiseCallback(ShuoShuoAdapter adapter, int type, ShuoShuo shuoshuo)
    {
        this.owner = adapter;
        this.type = type;
        this.shuoshuo = shuoshuo;
    }

    @Override
    public void success(Object result)
    {
        // type 1 withdraws an existing like
        if(type == 1)
        {
            // For example, type 1 on a liked post with 5 likes leaves 4 likes and the flag false;
            // any other type adds one and sets it true.
            shuoshuo.setLike(shuoshuo.getLike() - 1);
            shuoshuo.setIsLike(false);
        }
        else
        {
            shuoshuo.setLike(shuoshuo.getLike() + 1);
            
            shuoshuo.setIsLike(true);
        }
        // Both success and failure remove the post from loadingShuoShuos; failure leaves count and
        // flag unchanged and does not redraw.
        owner.loadingShuoShuos.remove(shuoshuo);
        owner.notifyDataSetChanged();
    }

    @Override
    public void failed(int errorCode, Object result)
    {
        owner.loadingShuoShuos.remove(shuoshuo);
        ToastUtil.makeText(owner.activity, R.string.zan_failed,  Toast.LENGTH_SHORT, true).setIconType(0).show();
    }
 }
