/*
 * Captures IsBindPhoneBean as a Gson type, which getType returns when the response type is set.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.xixinbase.modules.setting.bean.IsBindPhoneBean;
import com.google.gson.reflect.TypeToken;

final class IsBindPhoneTypeToken extends TypeToken<IsBindPhoneBean>{
	
}
