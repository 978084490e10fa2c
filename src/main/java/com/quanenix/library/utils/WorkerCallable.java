package com.quanenix.library.utils;

import android.os.Process;

/**
 *  必要的实现类
 */
final class WorkerCallable extends BaseWorker<Object, Object> {

	/** 所属的后台任务 */
	final BackgroundTask owner;

	WorkerCallable(BackgroundTask backgroundTask) {
		owner = backgroundTask;
	}

	/**
	 * 此处返回调用具体业务方法
	 * @return 线程运行后取到的结果数据
	 */
	@Override
	public final Object call() {
		// This lowers the worker thread's priority.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return this.owner.doInBackground(this.params);
	}
}
