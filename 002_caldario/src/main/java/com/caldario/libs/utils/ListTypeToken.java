package com.caldario.libs.utils;

import java.util.List;

class ListTypeToken extends com.a.a.c.a_2<List<Object>> {
	
	final AsyncHttpRequest owner;

	ListTypeToken(AsyncHttpRequest request){
		owner = request;
	}
}
