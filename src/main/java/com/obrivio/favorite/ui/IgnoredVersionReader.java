/*
 * Reads the ignored version code from the private "version_config" preferences under
 * "ignore_version_code". The default of 0 means no server version above 0 is ignored until a value
 * is stored.
 */
package com.obrivio.favorite.ui;

import android.content.Context;

final class IgnoredVersionReader {
	private Context context;
	final AppUpdater updater;

	public IgnoredVersionReader(AppUpdater appUpdater, Context context) {
		updater = appUpdater;
		this.context = context;
	}

	public final int getIgnoredVersionCode() {
		return context.getSharedPreferences("version_config", Context.MODE_PRIVATE)
						.getInt("ignore_version_code", 0);
	}
}
