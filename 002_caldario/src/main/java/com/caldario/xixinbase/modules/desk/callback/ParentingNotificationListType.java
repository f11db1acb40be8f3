/*
 * Captures ArrayList<ParentingNotification> as a Gson Type so requestGetSafeScope can have its
 * response parsed into that concrete list type.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;

import java.util.ArrayList;

final class ParentingNotificationListType extends com.google.gson.reflect.TypeToken<ArrayList<ParentingNotification>> {
    ParentingNotificationListType() {
    }
}
