/*
 * Writes info and error messages to Android's log under one configurable tag. Each message is
 * prefixed with the first stack frame whose class name equals the given class, such as
 * "com.a.B.run(B.java:12):text". Nothing is logged while enabled is false.
 */
package com.quanenix.library.utils;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtil {

	private static boolean enabled = true;
	private static String tag = "MyLogutil";

	public static void configure(boolean enabled, String tag) {
		LogUtil.enabled = enabled;

		// A null or empty tag keeps the previous one.
		if (!TextUtils.isEmpty(tag)) {
			LogUtil.tag = tag;
		}
	}

	private static String findCallerLocation(String caller, StackTraceElement[] stackTraces) {

		if (stackTraces == null)
			return null;

		for (StackTraceElement element : stackTraces) {

			// Only an exact class-name match counts, so a nested class such as Outer$Inner matches
			// only its own frames.
			if (caller.equals(element.getClassName()))
				return element == null ? "" : element.toString();
		}

		return null;
	}

	public static void info(Class<?> cls, String message) {

		if (enabled) {
			log(cls, Log.INFO, message);
		}
	}

	public static void error(Class<?> cls, String message) {

		if (enabled) {

			log(cls, Log.ERROR, message);
		}
	}

	private static void log(Class<?> cls, int priority, String message) {

		String caller = cls.getName();

		StackTraceElement[] elements = Thread.currentThread().getStackTrace();

		if (elements != null) {

			String callerLocation = findCallerLocation(caller, elements);

			if (callerLocation != null) {
				message = new StringBuilder(findCallerLocation(caller, elements)).append(":").append(message).toString();
			}
		}

		Log.println(priority, tag, message);
	}
}
