/*
 * Click listener that forwards a click to avertRepeatOnClick only when ClickGuard's time window
 * allows it.
 */
package com.caldario.xixinbase.listener;

import android.view.View;

/**
 * 防止多次点击抽象监听器
 * <p>
 * <p>
 * 默认两次点击间隔为1.00秒
 * </p>
 */
public abstract class RepeatSafeClickListener extends ClickGuard implements View.OnClickListener
{

    public RepeatSafeClickListener()
    {

    }

    public RepeatSafeClickListener(int duration)
    {
        this.duration = duration;
    }

    public final void onClick(View v)
    {
        int currViewId = v.getId();
        // Switching to a view with another id clears lastClickTime, so the first click on that
        // view passes the check.
        if (currViewId != vId)
        {
            lastClickTime = 0;
            vId = currViewId;
        }

        if (VertifyDuration())
            avertRepeatOnClick(v);
    }

    /**
     * 避免多次点击的处理方式<br>
     * <p>
     * 点击同一控件时，间隔内的重复点击被过滤；点击不同控件时重新计时
     * </p>
     *
     * @param v
     */
    abstract public void avertRepeatOnClick(View v);
}
