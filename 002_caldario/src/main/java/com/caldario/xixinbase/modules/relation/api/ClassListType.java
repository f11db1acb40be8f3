/*
 * Gson type token for List<GroupInfo>, keeping the element type that erasure would drop.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ClassListType extends TypeToken<List<GroupInfo>> {

}
