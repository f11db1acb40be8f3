/*
 * Runs BaseListenerWorkActivity in read mode 1 as WorkMainActivity's default zhuju tab.
 */
package com.caldario.homework.modules.dowork.ui;

public class ZhujuActivity extends BaseListenerWorkActivity {
    @Override
    public int getReadMode() {
        return 1;
    }


}
