/*
 * When the pane reaches the open state, walks the image loader's cache directory and writes its
 * total size, in megabytes, into the setting fragment's cache text.
 */
package com.obrivio.favorite.fragment;

import com.obrivio.favorite.widget.OnStateChangeListener;
import com.quanenix.library.utils.image.loader.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * Shows the size of the image cache when the sliding pane opens.
 */
final class SlideListener implements OnStateChangeListener {
	final SettingFragment fragment;

	SlideListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public final void onStateChanged(int state) {
		// 2 is the open pane
		if (state == 2) {
			long size = sizeOf(ImageLoader.getInstance().getCacheDir());
			// For example, 3,145,728 bytes gives 3.00M.
			fragment.cacheText.setText(String.format(Locale.getDefault(), "%.2fM", size / 1024f / 1024f));
		}
	}

	/**
	 * Directories add up their children recursively. Anything listFiles can't list counts by its
	 * own length, and null counts 0.
	 */
	private static long sizeOf(File file) {
		long size = 0;
		if (file != null) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					size += sizeOf(child);
				}
			} else {
				size = file.length();
			}
		}
		return size;
	}
}
