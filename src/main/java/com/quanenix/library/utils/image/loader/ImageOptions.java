/*
 * Holds a built DisplayImageOptions for ImageLoader.displayImage; only this package can create it
 * or read it.
 */
package com.quanenix.library.utils.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项，由 ImageOptionsBuilder 创建
 */
public final class ImageOptions {

	final DisplayImageOptions options;

	ImageOptions(DisplayImageOptions options) {
		this.options = options;
	}
}
