/*
 * Holds the endpoint URLs for the work module and maps a requested URL back to its matching
 * constant. DoWorkRequests sends these constants as REQUEST_ACTION. resolveAction compares the
 * given URL with the fifteen API endpoints in turn and defers anything else, including the
 * remaining six constants, to ServerUrls.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.zuoyelib.request.ServerUrls;

public class DoWorkUrls extends ServerUrls {
    /**
     * Each constant is built once, when the class initializes, from the inherited apiHost, so it
     * keeps whatever value apiHost had at that moment.
     */
    public static final String LAST_DOWORKS_URL = apiHost + "/v1/work/last_doworks";

    public static final String DO_WORK_INFO_URL = apiHost + "/v1/work/do_work_info";

    public static final String MY_DOWORKS_URL = apiHost + "/v1/work/my_doworks";

    public static final String MY_UNITWORKS_URL = apiHost + "/v1/expandwork/my_unitworks";

    public static final String IS_CAN_URL = apiHost + "/v1/bookcase/is_can";

    public static final String SERVICE_LIST_URL = apiHost + "/v1/agent/service_list";

    public static final String WORK_PACKAGE_INFO_URL = apiHost + "/v1/expandwork/work_package_info";

    public static final String PRODUCT_OF_PRICE_URL = apiHost + "/v2/pay/order/ProductOfPrice";

    public static final String PART_FOLLOWREAD_WORD_DETAILS_URL = apiHost + "/v1/expandwork/part_followread_word_details";


    public static final String PART_FOLLOWREAD_TEXT_SENTENCES_URL = apiHost + "/v1/expandwork/part_followread_text_sentences";

    public static final String WORK_FILE_RESOURCES_URL = apiHost + "/v1/expandwork/work_file_resources";

    public static final String FILE_WORK_ANSWERS_URL = apiHost + "/v1/expandwork/file_work_answers";

    public static final String SUBMIT_FOLLOWREAD_WORK_URL = apiHost + "/v1/expandwork/submit_followread_work";

    public static final String SUBMIT_LISTENSPEAK_WORK_URL = apiHost + "/v1/expandwork/submit_listenspeak_work";

    public static final String SUBMIT_FILEWORK_URL = apiHost + "/v1/expandwork/submit_filework";

    /**
     * These three pay URLs are absent from resolveAction, so lookups for them fall through to
     * ServerUrls.
     */
    public static final String SCHOOL_PLATFORM_ORDER_URL = apiHost + "/v2/pay/order/schoolplatfrom";

    public static final String ESHOP_SERVICE_URL = apiHost + "/v2/pay/Service/eshop6v68";

    public static final String BUY_SERVICE_URL = apiHost + "/v2/pay/User/BuyService";

    /**
     * The page URLs use htmlHost and end with '?', so a query string can be appended to them as
     * is.
     */
    public static final String NEWS_DOWORK_URL = htmlHost + "/news/dowork?";

    public static final String LISTEN_DOWORK_URL = htmlHost + "/listen/dowork?";

    public static final String PAPER_DOWORK_URL = htmlHost + "/paper/dowork?";

    /**
     * For a known endpoint this returns the matching constant itself; for example, MY_DOWORKS_URL
     * gives back MY_DOWORKS_URL. Any other URL gets the result of ServerUrls.resolveAction, and a
     * null url throws NullPointerException at the first equals.
     */
    @Override
    public String resolveAction(String url) {
        return url.equals(LAST_DOWORKS_URL) ? LAST_DOWORKS_URL :
				url.equals(DO_WORK_INFO_URL) ? DO_WORK_INFO_URL :
                url.equals(MY_DOWORKS_URL) ? MY_DOWORKS_URL :
				url.equals(MY_UNITWORKS_URL) ? MY_UNITWORKS_URL :
                url.equals(IS_CAN_URL) ? IS_CAN_URL :
                url.equals(SERVICE_LIST_URL) ? SERVICE_LIST_URL :
                url.equals(WORK_PACKAGE_INFO_URL) ? WORK_PACKAGE_INFO_URL :
                url.equals(PRODUCT_OF_PRICE_URL) ? PRODUCT_OF_PRICE_URL :
                url.equals(PART_FOLLOWREAD_WORD_DETAILS_URL) ? PART_FOLLOWREAD_WORD_DETAILS_URL :
                url.equals(PART_FOLLOWREAD_TEXT_SENTENCES_URL) ? PART_FOLLOWREAD_TEXT_SENTENCES_URL :
                url.equals(WORK_FILE_RESOURCES_URL) ? WORK_FILE_RESOURCES_URL :
                url.equals(FILE_WORK_ANSWERS_URL) ? FILE_WORK_ANSWERS_URL :
                url.equals(SUBMIT_FOLLOWREAD_WORK_URL) ? SUBMIT_FOLLOWREAD_WORK_URL :
                url.equals(SUBMIT_LISTENSPEAK_WORK_URL) ? SUBMIT_LISTENSPEAK_WORK_URL :
                url.equals(SUBMIT_FILEWORK_URL) ? SUBMIT_FILEWORK_URL : super.resolveAction(url);
    }
}
