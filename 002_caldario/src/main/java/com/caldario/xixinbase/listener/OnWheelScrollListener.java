package com.caldario.xixinbase.listener;

import com.caldario.xixinbase.widget.WheelView;

/**
 * 滚轮监听
 * 
 * 
 */
public interface OnWheelScrollListener
{
    /**
     * 滚轮开始滚动
     * 
     * @param wheel
     *            滚轮对象
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮结束滚动
     * 
     * @param wheel
     *            滚轮对象
     */
    void onScrollingFinished(WheelView wheel);
}
