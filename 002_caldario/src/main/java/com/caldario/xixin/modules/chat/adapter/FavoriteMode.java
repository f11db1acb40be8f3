/*
 * Two modes for a favorites list: normal and delete.
 */
package com.caldario.xixin.modules.chat.adapter;

public enum FavoriteMode {
    NORMAL, DELETE
}
