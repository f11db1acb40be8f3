package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the ZXing capture glue's decoder: decodes camera frames (or a bitmap) with zxing
 * core's MultiFormatReader on the decode thread.
 */
final class DecodeHandler extends Handler {
	private final CaptureActivityHandler activityHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, CaptureActivityHandler activityHandler, Vector<BarcodeFormat> formats,
			String characterSet) {
		super(looper);
		this.activityHandler = activityHandler;
		reader.setHints(hints(formats, characterSet));
	}

	static Map<DecodeHintType, Object> hints(Vector<BarcodeFormat> formats, String characterSet) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Vector<BarcodeFormat> f = formats;
		if (f == null || f.isEmpty()) {
			f = new Vector<BarcodeFormat>();
			f.add(BarcodeFormat.QR_CODE);
			f.add(BarcodeFormat.EAN_13);
			f.add(BarcodeFormat.CODE_128);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, f);
		if (characterSet != null)
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		return hints;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			byte[] data = (byte[]) message.obj;
			Result result = decode(new PlanarYUVLuminanceSource(data, message.arg1, message.arg2, 0, 0, message.arg1,
					message.arg2, false));
			if (result != null)
				activityHandler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
			else
				activityHandler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
		} else if (message.what == CaptureActivityHandler.QUIT) {
			Looper.myLooper().quit();
		}
	}

	private Result decode(LuminanceSource source) {
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	/** The code in a bitmap, or null. */
	static Result decode(Bitmap bitmap, Vector<BarcodeFormat> formats, String characterSet) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		MultiFormatReader reader = new MultiFormatReader();
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
					hints(formats, characterSet));
		} catch (ReaderException e) {
			return null;
		}
	}
}
