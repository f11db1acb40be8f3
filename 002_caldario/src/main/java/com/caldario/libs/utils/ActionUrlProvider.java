/*
 * Resolves an action name to a request URL, registered per module name.
 */
package com.caldario.libs.utils;

public interface ActionUrlProvider {
	public String getActionUrl(String action);
}
