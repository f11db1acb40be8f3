/*
 * Receives the result of a QR lookup for the CaptureActivity. On success it completes the QRInfo,
 * reads an optional URL and hands both to the activity; if the activity declines them, a
 * not-supported dialog finishes it. On failure it dismisses the progress dialog, shows a timeout
 * toast and asks the capture handler to restart the preview.
 */
package com.caldario.xixinbase.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.bean.QRInfo.Values;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.FileStorage;

class QrResultCallback extends ResultCallback {
    final CaptureActivity activity;

    QrResultCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    public void success(Object... obj) {
        try {
			QRInfo qrInfo = (QRInfo) obj[0];
            String url = null;
			// A QRInfo without values gets a new Values carrying its id, and its type is rewritten
			// as the string form of AddressDatabase.convertType.
			if (qrInfo.getValues() == null) {
				Values values = new Values();
				qrInfo.setType(AddressDatabase.convertType(qrInfo.getType()) + "");
				values.setId(qrInfo.getId());
				qrInfo.setValues(values);
			}
            // the second argument is optional
            try {
                // With only one argument this throws, and the catch leaves url null.
                url = (String) obj[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
			// When handleQrInfo returns false, the not_support_type dialog appears, and confirming
			// it finishes the activity through ActivityFinishCallback.
			if (!activity.handleQrInfo(qrInfo, url))
				FileStorage.showDialog(activity, StringIds.tips,
						activity.getString(StringIds.not_support_type),
						StringIds.confirm, new ActivityFinishCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void success(Object object, int flag) {
    }

    public void failed(int errorType) {
        Logger.error(activity.TAG, "errorType= " + errorType);
        activity.progressDialog.dismiss();
        activity.showToastError(StringIds.net_error_time_out);
        if (activity.captureHandler != null) {
            activity.captureHandler.sendEmptyMessage(ViewIds.restart_preview);
        }
    }
}
