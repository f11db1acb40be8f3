package com.caldario.zuoyelib.request;

import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;

import java.util.List;

final class SentenceListTypeToken extends
		com.a.a.c.a_2<List<SentencesDetail>> {
}
