/*
 * Captures List<SentencesDetail> in its superclass so Gson decodes arrays into SentencesDetail
 * elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SentencesDetailListType extends TypeToken<List<SentencesDetail>> {
}
