/*
 * Defines the callbacks through which module rows report events, each carrying the group and item
 * positions plus the row's ModuleInfo and ModuleContent. ModuleClickListener calls onItemClick,
 * and EditTextWatcher calls onTextEdited with the Editable as the text.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.EditText;

import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

public interface ModuleEventListener {
    public void onItemCheckChanged(int groupPos, int itemPos, boolean checked, ModuleInfo moduleInfo, ModuleContent moduleContent);

    public void onItemClick(int groupPos, int itemPos, ModuleInfo moduleInfo, ModuleContent moduleContent);

    public void onTextEdited(EditText editText, int groupPos, int itemPos, CharSequence text, ModuleInfo moduleInfo, ModuleContent moduleContent);

    public void onItemChange(int groupPos, int itemPos, ModuleInfo moduleInfo, ModuleContent moduleContent);
}
