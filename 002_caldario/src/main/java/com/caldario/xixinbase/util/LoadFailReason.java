/*
 * Gives these tasks' failures a distinct type, which selects SimpleImageListener's LoadFailReason
 * overload.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.assist.FailReason;

public class LoadFailReason extends FailReason {

	public LoadFailReason(int failType, Throwable cause) {
		super(failType, cause);
	}

}
