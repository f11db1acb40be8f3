/*
 * Image callback bound to a CWSeeImageActivity; it overrides no methods.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ImageCallback;

 class  SeeImageCallback implements ImageCallback{
	final CWSeeImageActivity activity;
	SeeImageCallback(CWSeeImageActivity a){activity=a;}
}
