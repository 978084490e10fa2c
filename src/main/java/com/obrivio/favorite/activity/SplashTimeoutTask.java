/*
 * Chooses where the splash goes when its timer fires: the guide on first login, otherwise
 * MainActivity, after at most one extra wait.
 */
package com.obrivio.favorite.activity;

import com.obrivio.favorite.db.ConfigPrefs;

final class SplashTimeoutTask implements Runnable {

	final SplashActivity activity;

	SplashTimeoutTask(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {

		if (ConfigPrefs.getInstance().isFirstLogin()) {
			activity.launch(GuideActivity.class);
			activity.finish();
			return;
		}

		// Example: with no auth at 4 s, the task clears the flag and reposts itself, so at 8 s
		// MainActivity opens even without auth.
		if (activity.auth == null && activity.splashPending) {
			// No auth result yet: wait one more period
			activity.splashPending = false;
			activity.handler.postDelayed(activity.timeoutTask, 4000);
		} else {
			activity.launch(MainActivity.class);
			activity.finish();
		}

	}

}
