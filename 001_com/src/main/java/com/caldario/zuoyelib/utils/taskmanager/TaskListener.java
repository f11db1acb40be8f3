/*
 * Receives result notices for tasks whose name equals its key.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import java.io.Serializable;

public interface TaskListener extends Serializable {
	String getKey();
	void onSuccess(String event);
	void onFailure(String event);
}
