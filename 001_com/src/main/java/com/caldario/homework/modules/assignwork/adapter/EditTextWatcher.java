/*
 * Forwards each finished text change to the owning adapter's listener through onTextEdited,
 * passing the EditText, positions and beans held by the focus listener that created it; the before
 * and during callbacks do nothing.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final EditFocusListener parent;

    EditTextWatcher(EditFocusListener editFocusListener) {
        this.parent = editFocusListener;
    }

    public void afterTextChanged(Editable editable) {
        this.parent.owner.listener.onTextEdited(this.parent.holder.editText, this.parent.groupPos, this.parent.itemPos, editable, this.parent.moduleInfo, this.parent.moduleContent);
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
