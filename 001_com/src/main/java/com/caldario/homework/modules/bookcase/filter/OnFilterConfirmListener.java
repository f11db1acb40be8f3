/*
 * Receives the confirmed values: -1 for the all entry, otherwise the enum's getIndex().
 */
package com.caldario.homework.modules.bookcase.filter;

public interface OnFilterConfirmListener {
    public void onConfirm(int grade, int subject);
}
