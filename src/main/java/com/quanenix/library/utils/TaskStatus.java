package com.quanenix.library.utils;

/**
 * The status only moves forward, from PENDING to RUNNING to FINISHED.
 */
public enum TaskStatus {
	/**
	 * Indicates that the task has not been executed yet
	 */
	// 待执行
	PENDING,

	/**
	 * Indicates that the task is running.
	 */
	// 执行中
	RUNNING,

	/**
	 * Indicates that {@link BackgroundTask#onPostExecute(Object)} has finished.
	 */
	// 已完成
	FINISHED;
}
