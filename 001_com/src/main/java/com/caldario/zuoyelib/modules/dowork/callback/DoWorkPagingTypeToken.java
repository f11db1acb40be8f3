/*
 * Gson TypeToken naming BasePaging<DoWorkInfo>, the type the paged work list request parses into.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

final class DoWorkPagingTypeToken extends TypeToken<BasePaging<DoWorkInfo>> {
}
