package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A user's member profile, kept with the user.
 */
public class UserZone implements Serializable {
	private static final long serialVersionUID = 1L;
}
