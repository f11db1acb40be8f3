/*
 * Unit of work, stored serialized and run with a callback and extra.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import java.io.Serializable;

public interface Task extends Serializable {
	void run(TaskCallback callback, Serializable extra);
	String getName();
}
