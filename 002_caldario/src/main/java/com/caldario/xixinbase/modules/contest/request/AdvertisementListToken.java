/*
 * Captures the generic type List<Advertisement> so that Gson can parse the advertisements response
 * into it.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.xixinbase.bean.Advertisement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AdvertisementListToken extends
		TypeToken<List<Advertisement>> {

}
