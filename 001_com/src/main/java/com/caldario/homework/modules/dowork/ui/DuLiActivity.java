/*
 * Reuses BaseListenerWorkActivity unchanged except that getReadMode reports 11.
 */
package com.caldario.homework.modules.dowork.ui;

public class DuLiActivity extends BaseListenerWorkActivity {

    @Override
    public int getReadMode() {
        return 11;
    }

}
