package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.zxing.view.ViewfinderView;

/** Stand-in for the ZXing capture glue: the scanning screen, as the decoding side sees it. */
public interface CaptureCallback {
	void handleDecode(Result result, Bitmap barcode);

	ViewfinderView getViewfinderView();

	Handler getHandler();

	void drawViewfinder();
}
