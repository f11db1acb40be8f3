/*
 * Captures the generic type List<SentencesDetail> so the follow-read reply can be parsed into a
 * typed list.
 */
package com.caldario.zuoyelib.request;

import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;

import java.util.List;

final class SentenceListTypeToken extends
		com.google.gson.reflect.TypeToken<List<SentencesDetail>> {
}
