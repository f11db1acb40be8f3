/*
 * Runnable that calls the search activity's blurBitmap when run.
 */
package com.caldario.xixinbase.ui;

 class SearchBlurRunnable  implements Runnable{
	final BaseSearchActivity activity;
	SearchBlurRunnable(BaseSearchActivity a){
		activity=a;
	}
	@Override
	public void run() {
		activity.blurBitmap();
	}
	
}
