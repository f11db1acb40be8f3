package com.caldario.xixinbase.modules.friendcircle.message;

/**
 * Reports an upload failure with the original result code. The callback is checked for null before
 * this is posted.
 */
class UploadFailRunnable implements Runnable{

	final ImageUploadCallback uploadCallback;
	final int resultCode;
	UploadFailRunnable(ImageUploadCallback imageuploadcallback, int i)
	  {
	    uploadCallback = imageuploadcallback;
	    resultCode = i;
	  }
	@Override
	public void run()
	{
		uploadCallback.callback.failed(resultCode, "上传失败");
	}

}
