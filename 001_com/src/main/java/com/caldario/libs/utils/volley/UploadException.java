/*
 * Checked exception carrying an integer code; defaultCode is a shared, mutable static.
 */
package com.caldario.libs.utils.volley;

public class UploadException extends Exception{
	
	public static int defaultCode = 0;

	private int code;
	
	public UploadException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
