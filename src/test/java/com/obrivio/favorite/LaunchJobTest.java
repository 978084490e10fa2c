/*
 * Drives the splash screen through its two launch paths and checks which screen comes next. Each
 * test waits for ConfigPrefs to hold a token, then lets four seconds of looper time pass before
 * reading the activity the splash started. The two tests differ only in whether setFirstLoginDone
 * is called first, and that switches the next screen from GuideActivity to MainActivity.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obrivio.favorite.activity.GuideActivity;
import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.activity.SplashActivity;
import com.obrivio.favorite.db.ConfigPrefs;

import org.junit.Test;

public class LaunchJobTest extends AppTestBase {

	@Test
	public void firstLaunchGetsDeviceTokenThenOpensGuide() {
		SplashActivity splash = start(SplashActivity.class, null);
		// The token arrives from an asynchronous request, so the test polls for it instead of
		// reading it right after start.
		waitUntil(() -> ConfigPrefs.getInstance().getCurrentToken() != null);
		assertTrue(ConfigPrefs.getInstance().getCurrentToken().startsWith("Bearer "));
		// idleFor advances the main looper so the delayed start can run, and nextStarted is read
		// only after these 4000 ms.
		idleFor(4000);
		Intent next = nextStarted();
		assertNotNull(next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchOpensMain() {
		ConfigPrefs.getInstance().setFirstLoginDone();
		SplashActivity splash = start(SplashActivity.class, null);
		waitUntil(() -> ConfigPrefs.getInstance().getCurrentToken() != null);
		idleFor(4000);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
