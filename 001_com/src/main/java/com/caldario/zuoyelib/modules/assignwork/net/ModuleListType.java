/*
 * Supplies the generic List<Module> type to getBookResources, which a plain Class object cannot
 * express.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.zuoyelib.modules.assignwork.bean.Module;

import java.util.List;

final class ModuleListType extends com.google.gson.reflect.TypeToken<List<Module>> {

}
