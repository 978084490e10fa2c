/*
 * Fetches the Android version information as Version data.
 */
package com.obrivio.favorite.api;

import com.obrivio.favorite.model.Version;

public final class VersionApi extends HttpApi {

	public final void getVersion() {
		request("/api/version/android", Version.class);
	}
}
