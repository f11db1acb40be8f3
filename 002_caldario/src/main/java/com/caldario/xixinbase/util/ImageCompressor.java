/*
 * compressImage runs on the caller's thread and reports through one callback, while compressImages
 * hands its array to CompressPathsTask on TaskExecutor. Both go through compressFile, which skips
 * small images or reuses an existing compressed copy. Otherwise it decodes with a sample size from
 * calculateInSampleSize, lowers JPEG quality in compressBitmap until the bytes fit, and writes
 * them through saveCompressed to the path from getCompressedPath. Each path returned is either the
 * source itself or that derived path.
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.caldario.libs.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downsizes local images and re-encodes them as JPEG of about 300 KB or less. The result is stored
 * in the image directory under a name derived from the source's path and file name.
 */
public class ImageCompressor {
	/**
	 * 用于压缩单个本地文件路径
	 */
	public static void compressImage(final String path, final CompressCallback callback) {
		// Exceptions from decoding or writing lead to failed(); with a null callback the call
		// reports nothing.
		try {
			String compressedPath = compressFile(path);
			if (callback != null) {
				Log.i("nova", compressedPath + "压缩成功");
				callback.compressSingelPathSuccessed(compressedPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				Log.i("nova", path + "压缩失败");
				callback.failed();
			}
		}

	}

	/**
	 * 用于在后台压缩多个本地文件路径
	 */
	public static void compressImages(String[] srcPathArrays, CompressCallback callback) {
		Runnable runable = new CompressPathsTask(srcPathArrays, callback);
		TaskExecutor.getInstance().execute(runable, 10);
	}

	/**
	 * 保存压缩后的数据到压缩文件路径，并记录文件大小
	 */
	private static String saveCompressed(ByteArrayOutputStream baos, String dstPath) throws IOException {
		File destFile = new File(dstPath);
		FileOutputStream out = null;
		byte[] buff = baos.toByteArray();

		// The bytes go to the derived compressed path, never to the path passed in, which is the
		// source image.
		dstPath = getCompressedPath(dstPath);
		out = new FileOutputStream(dstPath);
		try {
			Logger.e("qrs", "压缩后的保存图片大小 =  " + buff.length / 1024 + "KB");
			out.write(buff, 0, buff.length);
			out.flush();
		} finally {
			out.close();
		}
		Logger.e("qrs", "压缩后的保存路径： " + dstPath);

		return dstPath;
	}

	/**
	 * 压缩本地文件
	 * 
	 * @param dstPath
	 *            为原始文件路径，压缩后的图片保存在图片目录下并返回其路径
	 * @throws IOException
	 */
	public static String compressFile(String dstPath) throws IOException {

		Logger.e("qrs", "srcPath = " + dstPath);

		// 压缩前先检查图片的原始大小，宽高比例
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(dstPath, options);

		File file = new File(dstPath);
		// 如果图片的原始大小很小的情况下，不需要再特别的去压缩
		if (options.outHeight > 1100 || options.outWidth > 1100 || ((file.length() / 1024 > 300))) {
			// This check only asks whether the output file exists, not whether the source has
			// changed since it was written.
			if (!isAlreadyCompressed(dstPath)) {
				options.inJustDecodeBounds = false;
				options.inSampleSize = calculateInSampleSize(options);
				Bitmap bitmap = BitmapFactory.decodeFile(dstPath, options);
				return compressAndSave(bitmap, dstPath);

			} else {
				Logger.e("qrs", "图片已经压缩过了，不需要重复压缩");
				return getCompressedPath(dstPath);
			}
		} else {
			return dstPath;
		}

	}

	/**
	 * 计算压缩比例的值
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		// 原始图片大小
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;

		if (height > 1100 || width > 1100) {
			// Integer ratio plus one: 4000x3000 gives ratios 3 and 2, so 4; 1200x900 gives 1 and
			// 0, so 2.
			int widthRatio = width / 1100;
			int heightRatio = height / 1100;

			if (widthRatio > heightRatio) {
				inSampleSize = widthRatio + 1;
			} else {
				inSampleSize = heightRatio + 1;
			}
		}
		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}
		Logger.e("qrs", "尺寸比例为 = " + inSampleSize);

		return inSampleSize;
	}

	/**
	 * Bitmap压缩为300KB以内
	 */
	private static ByteArrayOutputStream compressBitmap(Bitmap bitmap) {
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

		// The first loop pass re-encodes at quality 100 again, so the qualities tried are 100,
		// 100, 90, 80 and so on until the output drops under 301 KB.
		while (baos.toByteArray().length / 1024 > 300) { // 大于300KB则压缩
			Log.d("qrs", "大于100KB 压缩前 = " + baos.toByteArray().length + " 压缩质量比例：" + "options = " + options);
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
			Log.d("debug", "压缩后 = " + baos.toByteArray().length);
		}
		Log.d("debug", "----------- 压缩完毕 ---------- ");
		return baos;
	}

	/**
	 * 压缩后自动保存
	 * 
	 * @throws IOException
	 */
	private static String compressAndSave(Bitmap bitmap, String path) throws IOException {
		return saveCompressed(compressBitmap(bitmap), path);

	}

	/**
	 * 图片是否已经压缩了
	 */
	private static boolean isAlreadyCompressed(String path) {
		// getCompressedPath also creates the image directory when it is missing, even for this
		// lookup.
		String compressedDstPath = getCompressedPath(path);
		File f = new File(compressedDstPath);
		return f.exists();
	}

	public static String getCompressedPath(String path) {
		try {
			File file = new File(path);

			// The name is the image directory plus "RGB_565", a hash of the source's full path (so
			// same-named sources in different folders get their own copies) and the file name.
			// Everything from the first '.' of the file name onward is cut.
			path = FileStorage.getImageDir() +File.separator+ "RGB_565" + file.getAbsolutePath().hashCode() + "_" + file.getName();

			if (file.getName().contains(".")) {
				// For /sdcard/a/photo.v2.jpg the name ends in _photo, because the cut starts at
				// the first '.' after the last separator.
				path = path.substring(0, path.indexOf(".", path.lastIndexOf(File.separator)));
			}
			try {
				File f = new File(path);
				File parentFile = f.getParentFile();
				// A failure while creating the directory is only logged, and the path is still
				// returned.
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

}
