/*
 * Defines the friend-circle action strings, each the shared prefix U plus a path, and resolves
 * them in getActionUrl. A recognised action returns its own constant; anything else, null
 * included, falls through to ApiActions.getActionUrl.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.xixinbase.util.ApiActions;

public class FriendCircleUrls extends ApiActions {

    public static final String ADD = U + "/v2/t/add";
    public static final String DEL = U + "/v2/t/del";
    public static final String SET_LIKE = U+"/v2/t/setlike";
    public static final String ADD_PIC = U + "/v2/t/add_pic";
    public static final String ADD_PIC_URL = U + "/v2/t/add_pic_url";
    public static final String RE_ADD = U + "/v2/t/re_add";
    public static final String RE_LIST = U + "/v2/t/re_list";
    public static final String COMMENT = U + "/v2/t/comment";
    public static final String LIST = U + "/v2/t/list";
    public static final String TOPICS = U + "/v2/t/topics";
    public static final String HT_TOPICS = U + "/v2/ht/topics";


    @Override
    public String getActionUrl(String action) {
        // Matching is by string content, so an equal copy of a constant resolves as well. A new
        // constant needs its own branch here or it falls through to the superclass. The eleven
        // branches test distinct paths, so their order does not change the result.
        return SET_LIKE.equals(action) ? SET_LIKE :
                ADD_PIC.equals(action) ? ADD_PIC :
                        COMMENT.equals(action) ? COMMENT :
                                RE_ADD.equals(action) ? RE_ADD :
                                        DEL.equals(action) ? DEL :
                                                LIST.equals(action) ? LIST :
                                                        ADD.equals(action) ? ADD :
                                                                ADD_PIC_URL.equals(action) ? ADD_PIC_URL:
                                                                    RE_LIST.equals(action) ? RE_LIST :
                                                                        HT_TOPICS.equals(action) ? HT_TOPICS :
                                                                            TOPICS.equals(action) ? TOPICS :
                                                                                super.getActionUrl(action);
    }

}
