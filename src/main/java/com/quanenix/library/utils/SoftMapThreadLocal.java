/*
 * Gives each thread, on its first get, its own empty HashMap behind a SoftReference.
 */
package com.quanenix.library.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
