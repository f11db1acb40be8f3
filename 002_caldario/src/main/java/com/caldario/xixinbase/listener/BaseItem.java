/*
 * Serializable contract for an entity that exposes an id, a type, an avatar string and a name, and
 * whose id can be set.
 */
package com.caldario.xixinbase.listener;

import java.io.Serializable;

public interface BaseItem extends Serializable
{
    /**
     * 获取实体id
     */
    long getBaseId();

    void setBaseId(long baseId);

    /**
     * 实体类型
     */
    int getBaseType();

    /**
     * 实体头像
     */
    String getBaseAvatar();

    String getBaseName();

}
