package com.caldario.zuoyelib.modules.dowork.bean;

import java.io.Serializable;

public class ServiceInfo implements Serializable {

	public static class ServiceId {
	}
}
