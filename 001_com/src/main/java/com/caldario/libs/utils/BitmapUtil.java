package com.caldario.libs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class BitmapUtil {

	private static int maxWidth = 480;

	private static int maxHeight = 800;

	private static int defaultQuality = 100;

	/**
	 * 改变图片宽高
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / bWidth, (float) height / bHeight);

		Bitmap desBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight,
				matrix, true);

		return desBitmap;
	}

	/**
	 * 根据路径读取图片
	 */
	public static Bitmap decodeSampledFile(String filePath, int reqHeight) {
		// 获取尺寸缩放比创建Bitmap对象
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		int imageHeight = options.outHeight;
		int inSampleSize = imageHeight / reqHeight;
		if ((float) (imageHeight % reqHeight) / (float) (reqHeight) >= 0.5f) {
			inSampleSize = inSampleSize + 1;
		}
		options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 根据二进制流读取图片
	 */
	public static Bitmap decodeSampledBytes(byte[] b, int reqHeight) {
		// 获取尺寸缩放比创建Bitmap对象
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(b, 0, b.length, options);

		int imageHeight = options.outHeight;
		int inSampleSize = imageHeight / reqHeight;
		if ((float) (imageHeight % reqHeight) / (float) (reqHeight) >= 0.5f) {
			inSampleSize = inSampleSize + 1;
		}
		options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeByteArray(b, 0, b.length, options);
	}

	/**
	 * 保存图片
	 */
	public static void saveBitmapToFile(Bitmap bitmap, String path) {
		if (bitmap != null && path != null) {
			String dir = path.substring(0, path.lastIndexOf("/"));
			File parent = new File(dir);
			if (!parent.exists()) {
				parent.mkdirs();
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			byte[] bitMapByteArray = baos.toByteArray();

			ByteArrayInputStream byteImgInput = new ByteArrayInputStream(
					bitMapByteArray);

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(path);
				fos.write(bitMapByteArray, 0, bitMapByteArray.length);
				fos.flush();
				fos.close();
				fos = null;
			} catch (IOException e) {
				e.printStackTrace();
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e2) {
					}
					new File(path).delete();
				}
			}
		}
	}

	/**
	 * 保存图片
	 */
	public static String saveBitmapWithTimestamp(Bitmap bitmap, String path) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		byte[] bitMapByteArray = baos.toByteArray();

		ByteArrayInputStream byteImgInput = new ByteArrayInputStream(
				bitMapByteArray);
		String newPath = "";
		FileOutputStream fos = null;
		try {
			newPath = path + File.separator + "camera"
					+ System.currentTimeMillis();
			fos = new FileOutputStream(newPath);
			fos.write(bitMapByteArray, 0, bitMapByteArray.length);
			fos.flush();
			fos.close();
			fos = null;
		} catch (IOException e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
				}
				new File(newPath).delete();
			}
			newPath = null;
		}
		return newPath;
	}

	/**
	 * 返回文件CRC32校验和
	 */
	public static long computeCrc32(InputStream is) {
		long result = 0;
		try {
			CRC32 crc32 = new CRC32();
			byte[] b = new byte[1024];
			int off;
			while ((off = is.read(b)) != -1) {
				crc32.update(b, 0, off);
			}
			is.close();
			result = crc32.getValue();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				is.close();
			} catch (IOException e2) {
			}
		}
		return result;
	}

	/**
	 * 保存图片: into a new timestamped file when path is a folder, else to path; returns the
	 * file's path, or null when it could not be saved.
	 */
	public static String saveBitmap(Bitmap bitmap, String path) {
		if (new File(path).isDirectory())
			return saveBitmapWithTimestamp(bitmap, path);
		saveBitmapToFile(bitmap, path);
		return new File(path).exists() ? path : null;
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

}
