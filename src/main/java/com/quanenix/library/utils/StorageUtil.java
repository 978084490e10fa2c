/*
 * Reports whether mounted external storage has more than 1 MiB free, and returns false when it is
 * not mounted.
 */
package com.quanenix.library.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtil {

	public static boolean hasFreeExternalSpace() {

		boolean result = false;
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());

			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();

			// Integer division truncates: 1.9 MiB free becomes 1 and fails the check, so at least
			// 2 MiB is needed.
			long remain = availCount * blockSize / 1024 / 1024;

			if (remain > 1) {

				result = true;
			}
		}

		return result;
	}
}
