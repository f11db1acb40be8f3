/*
 * Base activity that finds the shared child container R.id.activity_base_container in findViews
 * and forwards jumpToLate to XiXinJumpActivityManager.jumpToLater. Subclasses that override
 * findViews must call super, or mActivityBaseContainer stays null.
 */
package com.caldario.xixin.ui;

import android.view.KeyEvent;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.ui.BaseActivity;

public abstract class XiXinBaseActivity extends BaseActivity
{
	protected View mActivityBaseContainer;//存放子视图的容器
    
    protected void jumpToLate()
    {
    	
    	XiXinJumpActivityManager.jumpToLater(this);
    }

    @Override
    protected void findViews()
    {
    	mActivityBaseContainer = findViewById(R.id.activity_base_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
}
