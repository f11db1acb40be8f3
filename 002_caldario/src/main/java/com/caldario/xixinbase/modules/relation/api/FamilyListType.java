/*
 * Gson type token for List<UserInfo>, preserving the element type lost to erasure.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FamilyListType extends
		TypeToken<List<UserInfo>> {

}
