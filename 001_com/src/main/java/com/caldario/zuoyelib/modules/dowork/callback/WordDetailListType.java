/*
 * Captures List<WordDetail> in its superclass so Gson decodes arrays into WordDetail elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WordDetailListType extends TypeToken<List<WordDetail>> {
}
