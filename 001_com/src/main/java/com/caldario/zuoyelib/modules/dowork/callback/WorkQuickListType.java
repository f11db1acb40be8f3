/*
 * Captures List<WorkQuickInfo> in its superclass so Gson decodes arrays into WorkQuickInfo
 * elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.assignwork.bean.WorkQuickInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WorkQuickListType extends TypeToken<List<WorkQuickInfo>> {
}
