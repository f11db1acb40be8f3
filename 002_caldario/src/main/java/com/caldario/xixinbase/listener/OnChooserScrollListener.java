package com.caldario.xixinbase.listener;

import com.caldario.xixinbase.widget.WheelChooserView;

/**
 * 滚轮监听
 * 
 * 
 */
public interface OnChooserScrollListener
{
    /**
     * 选择开始滚动
     * 
     * @param wheel
     *            选择对象
     */
    void onScrollingStarted(WheelChooserView wheel);

    /**
     * 选择结束滚动
     * 
     * @param wheel
     *            选择对象
     */
    void onScrollingFinished(WheelChooserView wheel);
}
