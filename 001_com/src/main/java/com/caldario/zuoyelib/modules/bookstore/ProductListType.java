/*
 * Gson TypeToken capturing BasePaging<EpaperInfo> for decoding the product-list reply into pages.
 */
package com.caldario.zuoyelib.modules.bookstore;

import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

final class ProductListType extends com.google.gson.reflect.TypeToken<BasePaging<EpaperInfo>> {
}
