/*
 * Holds the bookstore endpoint URLs and maps an action string back to one of them. Each URL is the
 * inherited apiHost joined with a fixed path when the class initialises. BookstoreApi places these
 * same constants under REQUEST_ACTION.
 */
package com.caldario.zuoyelib.modules.bookstore;

import com.caldario.zuoyelib.request.ServerUrls;

public class BookstoreUrls extends ServerUrls {
	public static final String myBooksUrl = apiHost + "/v1/bookcase/my_books";
	public static final String serviceProductsUrl = apiHost + "/v1/agent/service_products";
	public static final String shelfBooksUrl = apiHost + "/v1/agent/list_acme_shelf_book";
	public static final String productListUrl = apiHost + "/v1/store/list_product";
	public static final String serviceStateUrl = apiHost + "/v2/pay/User/UserServiceState";
	public static final String addBookUrl = apiHost + "/v1/bookcase/add_book";
	public static final String setBookToWorkUrl = apiHost + "/v1/bookcase/set_book_to_work";
	public static final String isOpenSchoolStoreUrl = apiHost + "/v1/store/is_open_school_store";
	
	// Returns the matching URL of this module, otherwise defers to the base resolver.
	@Override
	public String resolveAction(String action) { 
		// Matching uses String.equals, so only the exact full URL matches: another host or a
		// trailing slash falls through to super.resolveAction, and a null action throws
		// NullPointerException. On a match, the module's own constant is returned.
		if(action.equals(myBooksUrl)) {
			return myBooksUrl;
		}else if(action.equals(serviceProductsUrl)) {
			return serviceProductsUrl;
		}else if(action.equals(shelfBooksUrl)) {
			return shelfBooksUrl;
		}else if(action.equals(productListUrl)) {
			return productListUrl;
		}else if(action.equals(serviceStateUrl)) {
			return serviceStateUrl;
		}else if(action.equals(addBookUrl)) {
			return addBookUrl;
		}else if(action.equals(setBookToWorkUrl)) {
			return setBookToWorkUrl;
		}else if(action.equals(isOpenSchoolStoreUrl)) {
			return isOpenSchoolStoreUrl;
		}
		return super.resolveAction(action);
	}
}
