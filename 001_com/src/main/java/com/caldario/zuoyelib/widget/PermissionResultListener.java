/*
 * Callback that receives a permission request code and the requested permission names.
 */
package com.caldario.zuoyelib.widget;

public interface PermissionResultListener {
    void onPermissionsResult(int permsRequestCode, String[] permissions);
}
