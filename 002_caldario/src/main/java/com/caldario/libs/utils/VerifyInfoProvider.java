/*
 * Supplies verify info when none was set on AsyncHttpRequest.
 */
package com.caldario.libs.utils;

public interface VerifyInfoProvider {
	public DataBean getVerfyInfo();
}
