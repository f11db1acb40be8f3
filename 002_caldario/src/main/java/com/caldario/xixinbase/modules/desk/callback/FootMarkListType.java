/*
 * Gson type token that keeps the generic List<FootMarkInfo> type, which erasure would otherwise
 * drop, so footprint responses can be parsed.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;

import java.util.List;

final class FootMarkListType extends com.google.gson.reflect.TypeToken<List<FootMarkInfo>> {
    FootMarkListType() {
    }
}
