package com.caldario.xixinbase.model;

/**
 * An EventBus event carrying the result of a request: its data, or an error message and code.
 */
public class BaseEvent {
	private Object data;
	private String errorMsg;
	private int resultCode;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setErrorMsg(String errorMsg, int resultCode) {
		this.errorMsg = errorMsg;
		this.resultCode = resultCode;
	}
}
