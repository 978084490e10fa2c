/*
 * Runs a task's worker and, once it completes, posts the outcome to BackgroundTask's handler:
 * message 1 with the result, or 3 on cancellation.
 */
package com.quanenix.library.utils;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 *  必要实现类的扩展
 */
final class TaskFuture extends FutureTask {

	final BackgroundTask owner;

	TaskFuture(BackgroundTask backgroundTask, Callable callable) {
		super(callable);
		owner = backgroundTask;
	}

	/**
	 * 任务结束后把结果或取消通知发送给主线程处理
	 */
	@Override
	protected final void done() {
		Object object = null;
		
		try {
			// done runs after completion, so get does not block; an InterruptedException leaves
			// object null, and that null is still posted as the result.
			object = get();
		} catch (InterruptedException ie) {
			Log.w("AsyncTaskEx", ie);
		} catch (ExecutionException ee) {
			// A failure in doInBackground is rethrown on the pool thread and posts nothing, so
			// onPostExecute never runs and status stays RUNNING.
			throw new RuntimeException("An error occured while executing doInBackground()", ee.getCause());
		} catch (CancellationException ce) {
			BackgroundTask.handler.obtainMessage(3, new TaskPayload(this.owner, (Object[]) null)).sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing doInBackground()", t);
		}
		
		BackgroundTask.handler.obtainMessage(1, new TaskPayload(this.owner, new Object[] { object })).sendToTarget();
	}
}
