/*
 * Pairs a task with the data array that a handler message carries; the array is null for
 * cancellation.
 */
package com.quanenix.library.utils;

final class TaskPayload<Data>
{
	final BackgroundTask owner;
	final Data[] data;

	TaskPayload(BackgroundTask backgroundTask, Data... data)
	{
		this.owner = backgroundTask;// 所属任务
		this.data = data;// 数据组
	}
}
