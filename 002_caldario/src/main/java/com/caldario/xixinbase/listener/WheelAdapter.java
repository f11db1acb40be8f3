package com.caldario.xixinbase.listener;

/**
 * 滚轮适配器
 * 
 * 
 */
public interface WheelAdapter
{
    /**
     * 得到元素个数
     * 
     * @return
     *      元素个数
     */
    int getCount();
    
    /**
     * 得到元素说明
     * 
     * @param index
     *            元素索引
     * @return
     *      元素说明 
     */
    String getItem(int index);
    
    /**
     * 得到元素最大长度
     * 
     * @return
     *      元素最大长度
     */
    int getMaxLength();
}
