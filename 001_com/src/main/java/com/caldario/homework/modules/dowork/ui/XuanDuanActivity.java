/*
 * Runs BaseListenerWorkActivity in read mode 21 as WorkMainActivity's xuanduan tab.
 */
package com.caldario.homework.modules.dowork.ui;

public class XuanDuanActivity extends BaseListenerWorkActivity {
    @Override
    public int getReadMode() {
        return 21;
    }


}
