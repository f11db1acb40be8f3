/*
 * Parses the list of users bound to the current account and starts one relation load for each
 * bound user id. Only a response whose msg is "success" is acted on. For an empty list it clears
 * the Baidu map and shows a toast. Otherwise it resets the child list and counters, and the user
 * callbacks compare childCount with selectedIndex to tell when every load has been handled.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParentingGpsMainBindCallback extends ResultCallback {
    private final ParentingGpsMainActivity activity;

    ParentingGpsMainBindCallback(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        try {
            JSONObject json = new JSONObject(result.toString());
            // getString and getJSONArray throw JSONException if msg or data is missing; that is
            // caught below and only logged, so nothing changes on screen.
            String msg = json.getString("msg");
            JSONArray array = json.getJSONArray("data");
            if ("success".equals(msg)) {
                if (array.length() == 0) {
                    activity.cwMapView.getBaiduMap().clear();
                    // The toast says that nobody is bound yet.
                    activity.showToastError("您还未绑定任何人");
                } else {
                    String[] array_id = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        array_id[i] = array.get(i).toString();
                    }
                    // selectedIndex holds the number of ids expected; for data [12, 34] it becomes
                    // 2, and selection happens once childCount reaches 2.
                    activity.selectedIndex = array_id.length;
                    activity.childCount = 0;
                    activity.childList.clear();
                    // The list is cleared and the adapter notified before any loads start, so rows
                    // from an earlier result are dropped.
                    activity.childAdapter.notifyDataSetChanged();
                    for (int i = 0; i < activity.selectedIndex; i++) {
                        // A non-numeric id throws NumberFormatException here, which the
                        // JSONException handler does not catch.
                        int userId = Integer.parseInt(array_id[i]);
                        activity.loadRelation(userId);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.log("devlog", "JSON解析异常");
        }
    }

    @Override
    public void failed(int errCode, Object result) {
        super.failed(errCode, result);
    }
}
