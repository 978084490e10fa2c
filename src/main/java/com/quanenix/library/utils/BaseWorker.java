/*
 * A Callable carrying the params that execute stores before the pool calls it.
 */
package com.quanenix.library.utils;

import java.util.concurrent.Callable;

/**
 *  携带执行参数的Callable
 */
abstract class BaseWorker<Params, Result> implements Callable<Result> {
	
	Params[] params;
}
