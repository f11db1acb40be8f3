package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * Base of the beans the relation data is kept in.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
