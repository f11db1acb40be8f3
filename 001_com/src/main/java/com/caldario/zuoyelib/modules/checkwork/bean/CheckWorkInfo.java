package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class CheckWorkInfo implements Serializable {

	public static class UserInfo implements Serializable {
	}
}
