/*
 * Builds and queues the bookstore module's server requests. Each static method fills a string map
 * with REQUEST_MODULES (the BookstoreUrls class name), REQUEST_ACTION (one BookstoreUrls constant)
 * and the call's arguments. It then wraps the map in a GzipApiRequest paired with that endpoint's
 * own error and response listeners, sets the expected reply type, and adds it to the shared
 * RequestManager. The methods return nothing; outcomes reach the caller only through the
 * ItemCallback those listeners wrap.
 */
package com.caldario.zuoyelib.modules.bookstore;

import com.caldario.libs.utils.volley.GzipApiRequest;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.request.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class BookstoreApi {
	/**
	 * Numbers are sent as decimal strings, e.g. curPage 3 becomes "3". The arguments travel under
	 * server keys that differ from their names: itemGroup as gradeId, itemId as subjectId, sort as
	 * isPublish.
	 */
	public static void requestMyBooks(int productType, int itemGroup, int itemId, int actionType,
									  int sort, int curPage, int pageCount, Object typeInfo,
									  ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.myBooksUrl);
		params.put("productType", productType + "");
		params.put("gradeId", itemGroup + "");
		params.put("subjectId", itemId + "");
		params.put("actionType", actionType + "");
		params.put("isPublish", sort + "");
		params.put("page", curPage + "");
		params.put("pageSize", pageCount + "");
		// The error listener receives transport failures, and the response listener receives
		// parsed replies; both forward to the same callback.
		GzipApiRequest request = new GzipApiRequest(params, new MyBooksErrorListener(callback), new MyBooksResponseListener(callback));
		request.setResponseType(2);
		// MyBooksType carries the generic BasePaging<EpaperInfo> type, which a plain Class object
		// cannot express because of erasure.
		request.setDataType(new MyBooksType().getType());
		// Only this method passes typeInfo along to RequestManager.add; every other method here
		// uses the one-argument add.
		RequestManager.getInstance().add(request, typeInfo);
	}

	/**
	 * long ids keep every digit when appended to "", e.g. schoolId 12345678901 is sent as
	 * "12345678901".
	 */
	public static void requestServiceProducts(long schoolId, long serviceId, int curPage,
											  int pageCount, ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.serviceProductsUrl);
		params.put("schoolId", schoolId + "");
		params.put("serviceId", serviceId + "");
		params.put("page", curPage + "");
		params.put("pageSize", pageCount + "");
		GzipApiRequest request = new GzipApiRequest(params, new ServiceProductsErrorListener(callback), new ServiceProductsResponseListener(callback));
		request.setResponseType(2);
		request.setDataType(new ServiceProductsType().getType());
		RequestManager.getInstance().add(request);
	}

	/**
	 * group is sent as gradeId and itemId as subjectId, matching the keys requestMyBooks uses.
	 */
	public static void requestProductList(long schoolId, int group, int itemId, int curPage,
										  int pageCount, ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.productListUrl);
		params.put("schoolId", schoolId + "");
		params.put("gradeId", group + "");
		params.put("subjectId", itemId + "");
		params.put("page", curPage + "");
		params.put("pageSize", pageCount + "");
		GzipApiRequest request = new GzipApiRequest(params, new ProductListErrorListener(callback), new ProductListResponseListener(callback));
		request.setResponseType(2);
		request.setDataType(new ProductListType().getType());
		RequestManager.getInstance().add(request);
	}

	/**
	 * listType is sent under subjectId and orderType under gradeId.
	 */
	public static void requestShelfBooks(int listType, int orderType, int curPage, int pageCount,
										 ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.shelfBooksUrl);
		params.put("subjectId", listType + "");
		params.put("gradeId", orderType + "");
		params.put("page", curPage + "");
		params.put("pageSize", pageCount + "");
		GzipApiRequest request = new GzipApiRequest(params, new ShelfBooksErrorListener(callback), new ShelfBooksResponseListener(callback));
		request.setResponseType(2);
		request.setDataType(new ShelfBooksType().getType());
		RequestManager.getInstance().add(request);
	}

	/**
	 * bookType and bookId are stored as given under productId and packageId, so a null argument
	 * becomes a null map value; operationId is sent as isPublish.
	 */
	public static void requestAddBook(int appId, String bookType, String bookId, int operationId,
									  ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.addBookUrl);
		params.put("appId", appId + "");
		params.put("productId", bookType);
		params.put("packageId", bookId);
		params.put("isPublish", operationId + "");
		GzipApiRequest request = new GzipApiRequest(params, new AddBookErrorListener(callback), new AddBookResponseListener(callback));
		request.setResponseType(2);
		// This reply is a single Integer rather than a page, so setDataClass is used instead of a
		// TypeToken.
		request.setDataClass(Integer.class);
		RequestManager.getInstance().add(request);
	}

	/**
	 * Same keys as requestAddBook but without packageId; operateType goes under isPublish.
	 */
	public static void requestSetBookToWork(int appId, String bookType, int operateType,
											ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.setBookToWorkUrl);
		params.put("appId", appId + "");
		params.put("productId", bookType);
		params.put("isPublish", operateType + "");
		GzipApiRequest request = new GzipApiRequest(params, new SetBookToWorkErrorListener(callback), new SetBookToWorkResponseListener(callback));
		request.setResponseType(2);
		request.setDataClass(Integer.class);
		RequestManager.getInstance().add(request);
	}

	/**
	 * The only parameter sent is schoolId; the reply is decoded as an Integer.
	 */
	public static void requestIsOpenSchoolStore(long schoolId, ItemCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_MODULES", BookstoreUrls.class.getName());
		params.put("REQUEST_ACTION", BookstoreUrls.isOpenSchoolStoreUrl);
		params.put("schoolId", schoolId + "");
		GzipApiRequest request = new GzipApiRequest(params, new SchoolStoreErrorListener(callback), new SchoolStoreResponseListener(callback));
		request.setResponseType(2);
		request.setDataClass(Integer.class);
		RequestManager.getInstance().add(request);
	}
}
