/*
 * Every method forwards to the Universal Image Loader singleton, so this shared wrapper holds no
 * state of its own; getCacheDir reports the disk cache directory from the configuration that init
 * installed.
 */
package com.quanenix.library.utils.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 图片加载，交给 Universal Image Loader；使用前由 Application 调用一次 init
 */
public final class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Uses the library's default configuration, including its default disk cache location.
		loader().init(ImageLoaderConfiguration.createDefault(context));
	}

	public void displayImage(String url, ImageView imageView, ImageOptions options) {
		// options must not be null, because its wrapped DisplayImageOptions is read directly.
		loader().displayImage(url, imageView, options.options);
	}

	public void displayImage(String url, ImageView imageView) {
		loader().displayImage(url, imageView);
	}

	/**
	 * 图片磁盘缓存目录
	 */
	public File getCacheDir() {
		return loader().getDiskCache().getDirectory();
	}

	private static com.nostra13.universalimageloader.core.ImageLoader loader() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}
}
