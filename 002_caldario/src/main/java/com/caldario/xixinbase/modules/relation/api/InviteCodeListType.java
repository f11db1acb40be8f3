/*
 * Gson type token for List<InvateCodeBean>, keeping the element type despite erasure.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.modules.relation.bean.InvateCodeBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class InviteCodeListType extends
		TypeToken<List<InvateCodeBean>> {
}
