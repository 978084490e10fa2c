/*
 * Dispatches task messages on the handler's thread: 1 delivers the result, 2 progress values, 3
 * cancellation; other codes are ignored.
 */
package com.quanenix.library.utils;

import android.os.Handler;
import android.os.Message;

/**
 *  更新UI，设置状态
 */
final class TaskHandler extends Handler
{

	@Override
	public final void handleMessage(Message message)
	{
		TaskPayload taskPayload = (TaskPayload) message.obj;
		switch (message.what)
		{
			default:
			return;
			
			// 执行完成的后续刷新方法
			case 1:// onPostExecute
				taskPayload.owner.onPostExecute(taskPayload.data[0]);
				// FINISHED is set only after onPostExecute returns, so status still reads RUNNING
				// inside that callback.
				taskPayload.owner.status = TaskStatus.FINISHED;
				return;
			
			// 执行通知进度的方法
			case 2:// onProgressUpdate
				taskPayload.owner.onProgressUpdate(taskPayload.data);
				return;
			
			// 取消执行
			case 3:// onCancelled
				BackgroundTask<?, ?, ?> backgroundTask = taskPayload.owner;
				backgroundTask.onCancelled();
				return;
		}
	}
}
