/*
 * In-memory form of one stored task. It holds the database id, creation time, the task, its
 * status, the extra passed on each run, and the failure and execute counters. The task and the
 * extra are turned into byte arrays and back with Java object serialization for storage. When a
 * conversion fails, the error is printed and the value stays null or unchanged. Two records are
 * equal when their ids match, and that is how the service's list finds duplicates and removes
 * finished records.
 */
package com.caldario.zuoyelib.utils.taskmanager.model;

import com.caldario.zuoyelib.utils.taskmanager.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TaskRecord {
	public final static int STATUS_CREATED = 1;
	public final static int STATUS_FAILED = 3;
	public final static int STATUS_RUNNING = 2;
	private long id;
	private long time;
	private Task task;
	private int status;
	private Serializable extra;
	private int failedCount;
	private int executeCount;
	/**
	 * A new record starts as created with the current time; its id stays 0 until the insert result
	 * is set.
	 */
	public TaskRecord(Task task0) {
		task = task0;
		time = System.currentTimeMillis();
		status = STATUS_CREATED;
	}
	/**
	 * Used when reading a row; the setters then fill every field.
	 */
	public TaskRecord() {
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Task getTask() {
		return task;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getStatus() {
		return status;
	}
	public int getFailedCount() {
		return failedCount;
	}
	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}
	public int getExecuteCount() {
		return executeCount;
	}
	public void setExecuteCount(int executeCount) {
		this.executeCount = executeCount;
	}
	/**
	 * Returns null when there is no task or serialization fails, for example when an object the
	 * task references is not serializable.
	 */
	public byte[] taskToBytes() {
		byte[] result = null;
		if (task != null) {
			ByteArrayOutputStream out = null;
			ObjectOutputStream ops = null;
			try {
				out = new ByteArrayOutputStream();
				ops = new ObjectOutputStream(out);
				
				ops.writeObject(task);
				result = out.toByteArray();
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					out.close();
					ops.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Same conversion as taskToBytes, applied to the extra; a null extra gives null.
	 */
	public byte[] extraToBytes() {
		byte[] result = null;
		if (extra != null) {
			ByteArrayOutputStream out = null;
			ObjectOutputStream ops = null;
			try {
				out = new ByteArrayOutputStream();
				ops = new ObjectOutputStream(out);
				
				ops.writeObject(extra);
				result = out.toByteArray();
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					out.close();
					ops.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	
	/**
	 * A null blob makes the stream constructor throw, which is caught, so the task stays null and
	 * runTask skips the record.
	 */
	public void setTaskFromBytes(byte[] bs) {
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(bs);
			ObjectInputStream ips = new ObjectInputStream(in);
			
			task = (Task)ips.readObject();
			
			in.close();
			ips.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A null blob is skipped, leaving the extra as it was.
	 */
	public void setExtraFromBytes(byte[] bs) {
		if (bs != null) {
			try {
				ByteArrayInputStream in = new ByteArrayInputStream(bs);
				ObjectInputStream ips = new ObjectInputStream(in);
				
				extra = (Serializable)ips.readObject();
				
				in.close();
				ips.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	

	public void setStatus(int status) {
		this.status = status;
	}

	public Serializable getExtra() {
		return extra;
	}

	public void setExtra(Serializable extra) {
		this.extra = extra;
	}

	/**
	 * 判断是否相等
	 */
	public boolean equals(Object obj) {
		if (obj == null) return false;
		TaskRecord tr = (TaskRecord) obj;
		return tr.getId() == getId();
	}
}
