/*
 * Captures List<DoWorkInfo> in its superclass so Gson decodes arrays into DoWorkInfo elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DoWorkInfoListType extends TypeToken<List<DoWorkInfo>> {
}
