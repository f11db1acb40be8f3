package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.widget.LoadingDialog;

/**
 * The loading view shown while a desk upload starts; the first progress report, or a failure,
 * closes it.
 */
public class DeskDownload {
    public static LoadingDialog loadingDialog;
    public static boolean progressPending;
}
