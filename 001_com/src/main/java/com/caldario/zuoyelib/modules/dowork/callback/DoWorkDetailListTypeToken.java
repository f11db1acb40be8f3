/*
 * Gson TypeToken whose type, List<DoWorkDetail>, tells the unit works request how to parse its
 * data.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

import java.util.List;

final class DoWorkDetailListTypeToken extends TypeToken<List<DoWorkDetail>> {
}
