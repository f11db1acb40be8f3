/*
 * Captures List<SchoolDetail> as a reflected generic type for response parsing.
 */
package com.caldario.xixinbase.util;

import com.google.gson.reflect.TypeToken;
import com.caldario.xixinbase.bean.SchoolDetail;

import java.util.List;

final class SchoolDetailListType extends TypeToken<List<SchoolDetail>> {
}
