/*
 * Defines the assign-work endpoint URLs on the apiHost and htmlHost bases inherited from
 * ServerUrls, and maps an action string back to its constant. AssignWorkApi puts one of these
 * constants under REQUEST_ACTION. resolveAction compares the action against each api URL by exact
 * equality, returns the matching constant, and leaves anything else to ServerUrls. Adding an
 * endpoint needs both a constant and a branch here; without the branch, the lookup falls through
 * to the parent.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.zuoyelib.request.ServerUrls;

public class WorkUrls extends ServerUrls {
    /**
     * 获取产品详情
     */
    public static final String PRODUCT_INFO_URL = apiHost + "/v1/store/product_info";
    /**
     * 获取EPaper书籍列表
     */
    public static final String NEWSPAPER_BOOKS_URL = apiHost + "/v1/store/newspaper_books";
    /**
     * 获取电子书信息
     */
    public static final String YISHANG_EBOOKS_URL = apiHost + "/v1/yishang/ebooks";
    /**
     * 获取EPaper目录
     */
    public static final String CATALOGUES_URL = apiHost + "/v1/package/catalogues";
    /**
     * 获取EPaper目录资源
     */
    public static final String BOOK_RESOURCES_URL = apiHost + "/v1/package/book_resources";
    /**
     * 获取同步跟读词列表
     */
    public static final String FOLLOWREAD_WORDS_URL = apiHost + "/v1/tools/followread_words";
    /**
     * 获取同步跟读词详情
     */
    public static final String FOLLOWREAD_WORD_DETAILS_URL = apiHost + "/v1/tools/followread_word_details";
    /**
     * 创建作业包
     */
    public static final String CREATE_WORK_PACKAGE_URL = apiHost + "/v1/expandwork/create_work_package";
    /**
     * 创建拓展作业
     */
    public static final String CREATE_FILE_WORK_URL = apiHost + "/v1/expandwork/create_filework";
    /**
     * 布置作业
     */
    public static final String PUBLISH_WORK_URL = apiHost + "/v1/work/publish";

    /**
     * Both html URLs end in '?', so text appended to them becomes the query string; resolveAction
     * matches neither of them.
     */
    public static final String NEWSPAPER_PREVIEW_URL = htmlHost + "/news/preview?";

    public static final String PAPER_URL = htmlHost + "/paper?";



    @Override
    public String resolveAction(String action) {

        // action must be non-null, since equals is called on it; the method returns the constant
        // itself, so an equal string built elsewhere maps to this instance.
        if (action.equals(PRODUCT_INFO_URL)) {
            return PRODUCT_INFO_URL;
        } else if (action.equals(NEWSPAPER_BOOKS_URL)) {
            return NEWSPAPER_BOOKS_URL;
        } else if (action.equals(YISHANG_EBOOKS_URL)) {
            return YISHANG_EBOOKS_URL;
        } else if (action.equals(CATALOGUES_URL)) {
            return CATALOGUES_URL;
        } else if (action.equals(BOOK_RESOURCES_URL)) {
            return BOOK_RESOURCES_URL;
        } else if (action.equals(FOLLOWREAD_WORDS_URL)) {
            return FOLLOWREAD_WORDS_URL;
        } else if (action.equals(FOLLOWREAD_WORD_DETAILS_URL)) {
            return FOLLOWREAD_WORD_DETAILS_URL;
        } else if (action.equals(CREATE_WORK_PACKAGE_URL)) {
            return CREATE_WORK_PACKAGE_URL;
        } else if (action.equals(CREATE_FILE_WORK_URL)) {
            return CREATE_FILE_WORK_URL;
        } else if (action.equals(PUBLISH_WORK_URL)) {
            return PUBLISH_WORK_URL;
        }

        return super.resolveAction(action);
    }
}
