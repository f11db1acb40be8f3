/*
 * Gson type token for deserializing a JSON array into List<AppInfo>.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.List;

final class AppInfoListToken extends com.google.gson.reflect.TypeToken<List<AppInfo>> {}
