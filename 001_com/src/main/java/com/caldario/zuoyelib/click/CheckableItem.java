/*
 * A serializable selectable entry with an id, type, avatar, name and toggleable check flag.
 */
package com.caldario.zuoyelib.click;

import java.io.Serializable;

public interface CheckableItem extends Serializable {
    long getId();

    int getType();

    String getAvatar();

    String getName();

    boolean isCheck();

    void setCheck(boolean check);
}
