/*
 * Background task for startPreviewAsync. It calls startPreview with the manager's stored preview
 * size.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;

import com.caldario.libs.utils.Logger;

class PreviewStarter implements Runnable
{
	final CameraManager manager;
	final Context context;
	
	PreviewStarter(CameraManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public void run() {
		try
		{
			// Skips the call until setPreviewSize has stored a size. Exceptions on the worker
			// thread are only printed.
			if (manager.previewSize != null)
			{
				Logger.info("camera", "startPreview()");
				manager.startPreview(manager.previewSize.width, manager.previewSize.height, context);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
