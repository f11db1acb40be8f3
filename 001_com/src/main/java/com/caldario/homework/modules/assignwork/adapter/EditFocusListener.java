/*
 * Attaches a text watcher to the row's EditText only while that field has focus, so edits reach
 * the adapter's listener with the group and item positions and beans captured at construction.
 * Gaining focus adds one watcher; losing focus removes it and drops the reference.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

class EditFocusListener implements View.OnFocusChangeListener {
    final ModuleExpandableAdapter owner;
    final ModuleViewHolder holder;
    final int groupPos;
    final int itemPos;
    final ModuleInfo moduleInfo;
    final ModuleContent moduleContent;
    private EditTextWatcher watcher;

    EditFocusListener(ModuleExpandableAdapter adapter, ModuleViewHolder holder, int groupPos, int itemPos, ModuleInfo moduleInfo, ModuleContent moduleContent) {
        this.owner = adapter;
        this.holder = holder;
        this.groupPos = groupPos;
        this.itemPos = itemPos;
        this.moduleInfo = moduleInfo;
        this.moduleContent = moduleContent;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The null check keeps repeated focus-gained events from stacking several watchers on
            // the same EditText.
            if (this.watcher == null) {
                this.watcher = new EditTextWatcher(this);
                this.holder.editText.addTextChangedListener(this.watcher);
            }
        } else if (this.watcher != null) {
            this.holder.editText.removeTextChangedListener(this.watcher);
            this.watcher = null;
        }
    }
}
