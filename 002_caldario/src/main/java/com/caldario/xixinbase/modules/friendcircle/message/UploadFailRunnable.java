/*
 * Posted by ImageUploadCallback on upload failure; reports the code and a fixed failure text to
 * that callback's own callback.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

class UploadFailRunnable implements Runnable{

	final ImageUploadCallback uploadCallback;
	final int resultCode;
	UploadFailRunnable(ImageUploadCallback callback, int code)
	  {
	    uploadCallback = callback;
	    resultCode = code;
	  }
	@Override
	public void run()
	{
		uploadCallback.callback.failed(resultCode, "上传失败");
	}

}
