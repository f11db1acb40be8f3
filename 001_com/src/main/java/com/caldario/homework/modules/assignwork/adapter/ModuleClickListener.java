/*
 * Relays a click on a module row to the adapter's listener as onItemClick, with the group
 * position, item position and beans fixed when the listener was built. Because these fields are
 * final, a reused view keeps reporting the old row unless its listener is replaced.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

class ModuleClickListener implements View.OnClickListener {
    final ModuleExpandableAdapter owner;
    final int groupPos;
    final int itemPos;
    final ModuleInfo moduleInfo;
    final ModuleContent moduleContent;

    ModuleClickListener(ModuleExpandableAdapter adapter, int groupPos, int itemPos, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        this.owner = adapter;
        this.groupPos = groupPos;
        this.itemPos = itemPos;
        this.moduleInfo = moduleInfo;
        this.moduleContent = moduleContent;
    }

    public void onClick(View view) {
        this.owner.listener.onItemClick(this.groupPos, this.itemPos, this.moduleInfo, this.moduleContent);
    }
}
