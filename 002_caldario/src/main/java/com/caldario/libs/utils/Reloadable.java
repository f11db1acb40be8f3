package com.caldario.libs.utils;

/**
*
 * <p>
 * 重新加载接口
 * </p>
 * 
 */
public interface Reloadable {
    public void reload();
}
