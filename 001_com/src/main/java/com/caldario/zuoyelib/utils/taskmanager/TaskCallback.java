/*
 * Handed to each running task to report success or failure back.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import java.io.Serializable;

public interface TaskCallback extends Serializable {
	void onSuccess();
	void onFailure(Serializable info, boolean failType);
}
