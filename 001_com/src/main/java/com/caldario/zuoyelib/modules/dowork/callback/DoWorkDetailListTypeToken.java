package com.caldario.zuoyelib.modules.dowork.callback;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

import java.util.List;

/**
 * fetchUnitWorks passes a() from this to setDataType for List<DoWorkDetail>.
 */
final class DoWorkDetailListTypeToken extends a_2<List<DoWorkDetail>> {
}
