/*
 * TypeToken subclass whose getType yields List<CatalogueInfo>, used by getCatalogues through
 * setDataType.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.zuoyelib.modules.assignwork.bean.CatalogueInfo;

import java.util.List;

final class CatalogueListType extends com.google.gson.reflect.TypeToken<List<CatalogueInfo>> {

}
