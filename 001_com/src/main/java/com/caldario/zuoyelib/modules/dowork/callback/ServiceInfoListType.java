/*
 * Captures List<ServiceInfo> in its superclass so Gson decodes arrays into ServiceInfo elements.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.modules.dowork.bean.ServiceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ServiceInfoListType extends TypeToken<List<ServiceInfo>> {
}
