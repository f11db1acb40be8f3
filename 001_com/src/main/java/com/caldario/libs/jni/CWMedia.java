package com.caldario.libs.jni;

public class CWMedia {

	/**
	 * Call this before any native method in this class, or the first native call throws
	 * UnsatisfiedLinkError. The name is given without the "lib" prefix or ".so" suffix.
	 */
	public static void loadLibrary(String lib){
		System.loadLibrary(lib);
	}

	/**
	 * 打开文件
	 * @param filePath  文件路径
	 * @param isWrite  只写为true, 只读为false
	 * @return 文件ID
	 */
	public static native int openCwdt(String filePath, boolean isWrite);

	/**
	 * 关闭文件
	 * @param fileId  通过 openCwdt 方法获取的handler
	 */
	public static native int closeCwdt(int fileId);

	/**
	 * 读取帧头数据
	 * @param fileId  文件ID
	 * @return 帧头数据
	 */
	public static native String readCwdtHead(int fileId);

	/**
	 * 读取帧数据，并返回内容
	 * @param fileId  文件ID
	 * @param offSet  帧数据的偏移位
	 * @return  返回帧数据内容
	 */
	public static native String readCwdtFrame(int fileId, int offSet);

	/**
	 * 写入文件头
	 * @param fileId  文件ID
	 * @param header 文件头内容
	 */
	public static native int writeCwdtHead(int fileId, String header);

	/**
	 * 写入一帧数据
	 * @param fileId  文件ID
	 * @param data  要写入的数据
	 */
	public static native int writeCwdtFrame(int fileId, String data);


}
