/*
 * Converts bytes to and from single-line Base64 text using the platform codec.
 */
package com.quanenix.library.utils;

import android.util.Base64;

/**
 * Base64 编解码：标准字母表，带填充，不换行
 */
public final class ByteCodec {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
