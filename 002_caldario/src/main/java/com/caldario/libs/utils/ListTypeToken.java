/*
 * Gson type token for List<Object>, used when parsing upload result lists.
 */
package com.caldario.libs.utils;

import java.util.List;

class ListTypeToken extends com.google.gson.reflect.TypeToken<List<Object>> {
	
	final AsyncHttpRequest owner;

	ListTypeToken(AsyncHttpRequest request){
		owner = request;
	}
}
