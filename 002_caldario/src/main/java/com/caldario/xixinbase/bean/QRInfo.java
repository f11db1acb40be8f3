package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A scanned or linked QR code: its type (0 user, 1 class, 2 group, 4 public account, 7 join
 * code, 8 homework app) and values.
 */
public class QRInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String id;
	private Values values;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public Values getValues() {
		return values;
	}

	public void setValues(Values values) {
		this.values = values;
	}

	public static class Values implements Serializable {
		private static final long serialVersionUID = 1L;

		private String id;
		private String code;
		private int role = -1;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCode() {
			return code;
		}

		public int getRole() {
			return role;
		}
	}
}
