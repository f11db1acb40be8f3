/*
 * Applies the server's answer to a delete request to the adapter's post list. On success the post
 * is removed, a repost first lowers its original's count, an emptied list shows the no-data
 * background, and the list redraws; on failure only a toast appears.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

 class DeleteCallback extends ResultCallback {
    final ShuoShuoAdapter owner;
    final ShuoShuo shuoshuo;
    
    DeleteCallback(ShuoShuoAdapter adapter, ShuoShuo shuoshuo)
    {
        this.owner = adapter;
        this.shuoshuo = shuoshuo;
    }

    @Override
    public void success(Object result)
    {
        // If the original is not in the list, indexOf gives -1 and get throws; that exception,
        // like any other here, is caught so the removal below still runs.
        try
        {
            // a repost lowers the repost count of its original
            if(shuoshuo.getType() == 2)
            {
                ShuoShuo shuoShuo = owner.shuoShuos.get(owner.shuoShuos.indexOf(shuoshuo.getOrigint()));
                shuoShuo.setCount(shuoShuo.getCount() - 1);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        owner.shuoShuos.remove(shuoshuo);
        if(owner.shuoShuos != null && owner.shuoShuos.size() <= 0){
        	owner.activity.findViewById(R.id.iv_no_data_bg).setVisibility(View.VISIBLE); 
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void failed(int errorCode, Object result)
    {
        ToastUtil.makeText(owner.activity, R.string.operate_failed,  Toast.LENGTH_SHORT , true).setIconType(0).show();
    }
 }
