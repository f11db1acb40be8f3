/*
 * Captures the generic type List<AppInfo> so Gson can deserialize a JSON array into it.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.List;

final class HotAppListToken extends com.google.gson.reflect.TypeToken<List<AppInfo>> {}
