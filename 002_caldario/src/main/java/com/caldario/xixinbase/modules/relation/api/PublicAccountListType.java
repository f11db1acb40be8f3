/*
 * Gson type token for List<PublicAccountInfo>, preserving the element type lost to erasure.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class PublicAccountListType extends
		TypeToken<List<PublicAccountInfo>> {

}
