/*
 * Captures IsBindEmailBean as a Gson type, which getType returns when the response type is set.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.xixinbase.modules.setting.bean.IsBindEmailBean;
import com.google.gson.reflect.TypeToken;

final class IsBindEmailTypeToken extends TypeToken<IsBindEmailBean>{
	
}
