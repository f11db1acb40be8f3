/*
 * Captures List<ProductOfPriceInfo> in its superclass so Gson decodes arrays into
 * ProductOfPriceInfo elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.dowork.bean.ProductOfPriceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ProductOfPriceListType extends TypeToken<List<ProductOfPriceInfo>> {
}
