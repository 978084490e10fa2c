/*
 * Runs doInBackground once on a shared thread pool and reports progress, result or cancellation
 * through one static handler. The handler calls onProgressUpdate, onPostExecute or onCancelled on
 * its own thread. execute moves status from PENDING to RUNNING, stores the params in the worker
 * and submits the future. TaskFuture.done then posts the outcome, and TaskHandler sets FINISHED
 * after onPostExecute.
 */
package com.quanenix.library.utils;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  后台耗时异步任务类
 *  <P>方法执行顺序：doInBackground-onPostExecute</P>
 * 
 */
public abstract class BackgroundTask<Params, Progress, Result>  {

	private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * Five core threads, at most ten, with idle extra threads kept 10 seconds; because the queue
	 * is unbounded, work beyond five busy threads waits in the queue instead of starting new
	 * threads.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 10, TimeUnit.SECONDS, workQueue, threadFactory);
	/**
	 * The no-argument Handler binds to the Looper of the thread that first initializes this class,
	 * so every callback runs on that thread.
	 */
	static final TaskHandler handler = new TaskHandler();

	volatile TaskStatus status = TaskStatus.PENDING;
	private final BaseWorker<Params, Result> worker = (BaseWorker) new WorkerCallable(this);

	private final FutureTask<Result> future = new TaskFuture(this, worker);

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... progress) {
	}

	/**
	 * 
	 * @param params The Params subtypes to be exposed to the worker.
	 * @return The Result to be returned by the worker.
	 */
	protected abstract Result doInBackground(Params... params);

	protected void onCancelled() {
	}

	/**
	 * 执行任务，调用了线程池执行了当前任务
	 */
	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		// A second call throws: RUNNING maps to 2 and FINISHED to 3, while PENDING never reaches
		// the switch.
		if (status != TaskStatus.PENDING) {
			switch (getStatusIndexMap()[status.ordinal()]) {
			case 2:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case 3:
				throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
			}
		}

		this.status = TaskStatus.RUNNING;

		// Params are stored before submission so that the pool thread sees them when call runs.
		this.worker.params = params;
		executor.execute(this.future);
		return this;
	}

	/**
	 * 通过Progress的传递参数通知进度变更
	 * @param values (Progress[]) 要通知的参数
	 */
	protected final void publishProgress(Progress... values) {
		handler.obtainMessage(2, new TaskPayload(this, values)).sendToTarget();
	}
	
	private static int[] statusIndexMap;

	/**
	 * 任务状态到序号的映射
	 */
	private static int[] getStatusIndexMap() {
		if (statusIndexMap == null) {
			int[] statusIndices = new int[TaskStatus.values().length];
			try{// 已完成
				statusIndices[TaskStatus.FINISHED.ordinal()] = 3;
			}catch(NoSuchFieldError ignored){
			}
			try{// 待执行
				statusIndices[TaskStatus.PENDING.ordinal()] = 1;
			}catch(NoSuchFieldError ignored){
			}
			try{// 执行中
				statusIndices[TaskStatus.RUNNING.ordinal()] = 2;
			}catch(NoSuchFieldError ignored){
			}
			statusIndexMap = statusIndices;
		}
		return statusIndexMap;
	}
}
