/*
 * Wraps a DisplayImageOptions.Builder with chainable switches that turn on memory caching, disk
 * caching and view reset. Options that are not set keep the library defaults, and build wraps the
 * result in an ImageOptions.
 */
package com.quanenix.library.utils.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageOptionsBuilder {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public ImageOptionsBuilder cacheInMemory() {
		builder.cacheInMemory(true);
		return this;
	}

	public ImageOptionsBuilder cacheOnDisk() {
		builder.cacheOnDisk(true);
		return this;
	}

	public ImageOptionsBuilder resetViewBeforeLoading() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	public ImageOptions build() {
		return new ImageOptions(builder.build());
	}
}
