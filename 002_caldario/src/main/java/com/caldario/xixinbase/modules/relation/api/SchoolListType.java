/*
 * Gson type token for List<School>, keeping the element type through erasure.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.bean.School;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SchoolListType extends
		TypeToken<List<School>> {

}
