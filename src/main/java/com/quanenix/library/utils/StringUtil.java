package com.quanenix.library.utils;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public final class StringUtil {

	/**
	 * 判断字符串是否不为空
	 * 
	 * @param value
	 * @return true 不为空 false 为空
	 */
	public static boolean isNotEmpty(CharSequence value) {

		// Null and zero length count as empty. Whitespace-only text counts as not empty.
		return value != null && value.length() > 0;
	}
}
