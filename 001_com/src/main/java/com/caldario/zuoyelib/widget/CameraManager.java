/*
 * Single shared wrapper around the legacy android.hardware.Camera. A surface holder given before
 * the camera opens is stored, and startPreview attaches it after opening. startPreview picks
 * preview and picture sizes near the requested dimensions, applies flash, format and orientation,
 * and starts the preview. takePicture sends results through the shutter, raw and JPEG callbacks to
 * the registered CameraCaptureListener. The flags surfaceSet and previewing track state between
 * calls, and release resets both.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.StringResources;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CameraManager
{
	/**
	 * This field is package-visible because PreviewStarter reads it to restart the preview
	 * asynchronously.
	 */
	Camera.Size previewSize;
	private Camera camera;

	private boolean surfaceSet = false;
	private boolean previewing;
	public int displayOrientation = 90;
	private SurfaceHolder surfaceHolder;
	private Camera.Size pictureSize;
	private List<Camera.Size> supportedPictureSizes;
	private List<Camera.Size> supportedPreviewSizes;
	CameraCaptureListener callback;

	private static CameraManager instance;
	private CameraManager()
	{};
	
	/**
	 * The instance is created lazily on the first call; later calls return the same object.
	 */
	public static CameraManager getInstance() {
		if (null == instance) {
			instance = new CameraManager();
		}
		return instance;
	}

	public Camera getCamera()
	{
		return camera;
	}

	/**
	 * With no open camera, the holder is only saved for startPreview. Otherwise it is attached now
	 * and surfaceSet is marked, so startPreview will not attach it again. Errors are only printed.
	 */
	public void setPreviewDisplay(SurfaceHolder holder)
	{
		try
		{
			if (camera == null)
			{
				surfaceHolder = holder;
			}
			else
			{
				camera.setPreviewDisplay(holder);
				surfaceSet = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Requires an open camera, because it reads the camera parameters. The stored size is what
	 * startPreviewAsync later passes back to startPreview.
	 */
	public void setPreviewSize(int w, int h)
	{
		previewSize = camera.getParameters().getPreviewSize();
		previewSize.height = h;previewSize.width = w;;
	}

	/**
	 * Runs on a new thread. It does nothing unless previewSize has already been set.
	 */
	public void startPreviewAsync(Context context)
	{
		new Thread(new PreviewStarter(this, context)).start();
	}
	
	/**
	 * Synchronized so that async and direct callers cannot start the preview twice. While
	 * previewing is true the call returns at once.
	 */
	public synchronized void startPreview(int w, int h, Context context)
	{
		if (!previewing) 
		{
			Logger.info("camera", "STARTpREVIEW(int width, int height)");
			openCamera();
			
			if (!surfaceSet && camera != null) {
				try {
					camera.setPreviewDisplay(surfaceHolder);
				}
				catch (IOException e) {
					CustomToast.buildToastFromRes(context, StringResources.connect_camera_failed,
							0);
					e.printStackTrace();
				}
				surfaceSet = true;
			}
			if (camera != null)
			{
				Camera.Parameters param = camera.getParameters();
				param.setFlashMode(flashMode);
				param.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
				
				// 根据相机支持的预览尺寸和图片尺寸表，选择合适的尺寸;
				previewSize = chooseSize(supportedPreviewSizes, w, h);
				pictureSize = chooseSize(supportedPictureSizes, w, h);
				
				param.setPreviewSize(previewSize.width, previewSize.height);
				param.setPictureSize(pictureSize.width, pictureSize.height);
				
				param.setPictureFormat(ImageFormat.JPEG);
				param.setJpegQuality(100);
				try {
					// API level 8 and above call setDisplayOrientation through reflection. Older
					// levels pass orientation and rotation as raw parameter strings, chosen by the
					// current screen orientation.
					int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
					if (currentapiVersion >= Build.VERSION_CODES.FROYO) {
						Method mth = camera.getClass().getMethod("setDisplayOrientation",
                            new Class[] {int.class});
						if (mth != null) {
							mth.invoke(camera, displayOrientation);
						}
					} else 
					{
						if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
						{
							param.set("orientation", "portrait");
							param.set("rotation", displayOrientation);
						}
						if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							param.set("orientation", "landscape");
							param.set("rotation", displayOrientation);
						}
					}
					// Inside the try, so any exception in the orientation step also skips applying
					// the parameters. The preview still starts.
					camera.setParameters(param);
				} catch (Exception e) {
					param.set("orientation", "portrait");
					e.printStackTrace();
				}
				camera.startPreview();
				previewing = true;
			}
		}
	}
	
	/**
	 * Swaps the request to landscape, then picks the supported size within 0.1 of that aspect
	 * ratio whose height is closest. Example: 1080x1920 becomes 1920x1080 (ratio 1.78). 640x480
	 * (1.33) is skipped, 1280x720 differs in height by 360, and 1920x1080 by 0, so 1920x1080 wins.
	 * If no ratio matches, the closest height wins. A null or empty list gives null.
	 */
	private Camera.Size chooseSize(List<Camera.Size> supportedSizes, int width, int height) {
		if (width < height) {
			int temp = width;
			width = height;
			height = temp;
		}
		double ASPECT_RATIO = (double) width / (double) height;
		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		if (supportedSizes == null)
			return null;
		for (Camera.Size size : supportedSizes)
		{
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - ASPECT_RATIO) > 0.1)
				continue;
			if (Math.abs(size.height - height) < minDiff)
			{
				optimalSize = size;
				minDiff = Math.abs(size.height - height);
			}
		}
		if (optimalSize == null)
		{
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : supportedSizes)
			{
				if (Math.abs(size.height - height) < minDiff)
				{
					optimalSize = size;
					minDiff = Math.abs(size.height - height);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * previewing is cleared even when there is no camera, so a later startPreview can proceed.
	 */
	public void stopPreview()
	{
		Logger.debug("camera", "stopPreview   mCamera:" + camera
				+ "      isPreview:" + previewing);
		
		if (camera != null && previewing)
		{
			camera.stopPreview();
		}
		previewing = false;
	}

	private Camera.ShutterCallback shutterCallback = new ShutterSoundCallback(this);

	private Camera.PictureCallback rawCallback = new RawPictureCallback(this);

	private Camera.PictureCallback jpegCallback = new JpegPictureCallback(this);

	public void setCallback(CameraCaptureListener callback)
	{
		this.callback = callback;
	}

	/**
	 * Needs an open camera with an attached surface. Otherwise, or if takePicture throws, the
	 * listener gets onCaptureFailed at once.
	 */
	public void takePicture()
	{
		if (camera != null && surfaceSet)
		{
			try
			{
				camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
			catch (Exception e)
			{
				if (callback != null)
				{
					callback.onCaptureFailed();
				}
				e.printStackTrace();
			}
		}
		else
		{
			if (callback != null)
			{
				callback.onCaptureFailed();
			}
		}
	}

	private void applyFlashMode()
	{
		try
		{
			Camera.Parameters param = camera.getParameters();
			param.setFlashMode(flashMode);
			camera.setParameters(param);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The flash mode is kept here so it can be applied whenever a camera is opened and on each
	 * startPreview.
	 */
	private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;

	public void setFlashMode(String mode)
	{
		flashMode = mode;
		if (camera != null)
		{
			applyFlashMode();
		}
	}

	/**
	 * Opens the default camera only when none is open, and returns true if one already was. It
	 * caches the supported sizes and sets pictureSize to the last listed size. It returns false if
	 * opening or querying throws.
	 */
	public boolean openCamera()
	{
		Logger.debug("camera", "stopPreview   mCamera:" + camera
		        + "      isPreview:" + previewing);
		
		try
		{
			if (camera == null)
			{
				camera = Camera.open();
				supportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
				supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
				
				pictureSize = supportedPictureSizes.get(supportedPictureSizes.size() - 1);
				applyFlashMode();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * getNumberOfCameras needs API level 9, hence the version check first.
	 */
	public boolean hasMultipleCameras() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
				&& Camera.getNumberOfCameras() > 1;
	}

	/**
	 * Returns true without change if any camera is already open, even one not facing front.
	 * Otherwise it opens the first front-facing camera found. It returns false if none exists, the
	 * API level is below 9, or an error occurs.
	 */
	public boolean openFrontCamera()
	{
		try
		{
			if (camera != null)
			{
				return true;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			{
				int cameraCount = Camera.getNumberOfCameras();
				for (int i = 0; i < cameraCount; i++)
				{
					Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
					Camera.getCameraInfo(i, cameraInfo);
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
					{
						camera = Camera.open(i);
						applyFlashMode();
						supportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
						supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
						pictureSize = supportedPictureSizes.get(supportedPictureSizes.size() - 1);
						return true;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Stops and frees the camera, then clears both flags even if that fails. After release,
	 * setPreviewDisplay stores the holder again.
	 */
	public void release()
	{
		if (camera != null)
		{
			try
			{
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		surfaceSet = false;
		previewing = false;
	}

}
