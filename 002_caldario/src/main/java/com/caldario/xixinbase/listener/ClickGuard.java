/*
 * Tracks the last accepted click time for filtering repeated clicks.
 */
package com.caldario.xixinbase.listener;

public class ClickGuard
{
    public long lastClickTime;

    // 默认1.0秒为间隔
    public long duration = 1000;
    protected int vId;

    /**
     * 检测 是否在一个时间内
     * <p>
     * 此方法会重置时间
     * </p>
     */
    public boolean VertifyDuration()
    {
        long currentTime = System.currentTimeMillis();
        // A click is refused only when 0 < elapsed <= duration, and a refused click does not move
        // lastClickTime. For example, with 1000 ms, a click 400 ms later is refused, while one at
        // 1200 ms passes.
        if ((currentTime - lastClickTime <= duration) && (currentTime - lastClickTime > 0))
        {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;

    }
}
