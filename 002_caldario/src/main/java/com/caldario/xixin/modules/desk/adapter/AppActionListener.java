/*
 * Gets row refreshes from the app center adapter: addApp passes true and a paid refresh passes
 * false.
 */
package com.caldario.xixin.modules.desk.adapter;

public interface AppActionListener {
	public void onRefresh(int currentPos, AppViewHolder holder, boolean isUpdate);
}
