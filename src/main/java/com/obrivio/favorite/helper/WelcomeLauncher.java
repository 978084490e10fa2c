package com.obrivio.favorite.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obrivio.favorite.activity.WelcomeLoginActivity;
import com.obrivio.favorite.db.ConfigPrefs;

/**
 * Opens the welcome login screen with "extra:welcome".
 */
public final class WelcomeLauncher {

	private WelcomeLauncher() {
	}

	/**
	 * @param welcome 2 when the session has expired
	 */
	public static void start(Context context, int welcome) {
		Intent intent = new Intent(context, WelcomeLoginActivity.class);
		intent.putExtra("extra:welcome", welcome);
		// context may be the App, which has no task of its own
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The first favorite while logged out asks to log in, once.
	 */
	public static void checkLogin(Activity activity) {
		if (!ConfigPrefs.getInstance().isLoggedIn() && ConfigPrefs.getInstance().isFirstCollect()) {
			ConfigPrefs.getInstance().setFirstCollectDone();
			Intent intent = new Intent(activity, WelcomeLoginActivity.class);
			intent.putExtra("extra:welcome", 1);
			activity.startActivity(intent);
		}
	}
}
