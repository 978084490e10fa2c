/*
 * Covers the guide pager and WelcomeLoginActivity, whose behaviour depends on the extra:welcome
 * value. With no value, leaving opens MainActivity; with 1 it returns RESULT_OK to its caller;
 * with 2 it warns of a changed login mode and falls back to a device session.
 * SignInHandler.setNextOutcome sets how the next sign-in ends, so the failure and cancel toasts
 * can be checked. nextClass reads the class of the next started activity.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.obrivio.favorite.activity.GuideActivity;
import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.activity.WelcomeLoginActivity;
import com.obrivio.favorite.db.ConfigPrefs;
import com.standin.signin.SignInHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WelcomeJobTest extends AppTestBase {

	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	private static String nextClass() {
		return nextStarted().getComponent().getClassName();
	}

	private static Bundle welcome(int value) {
		Bundle extras = new Bundle();
		extras.putInt("extra:welcome", value);
		return extras;
	}

	@Test
	public void guideLastPageOpensWelcomeLoginAndBackOpensMain() {
		GuideActivity guide = start(GuideActivity.class, null);
		ViewPager pager = guide.findViewById(R.id.vp_guide);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3, true);
		// Ten 100 ms steps each idle the looper and advance the scroll, so the pager settles on
		// page 3 and its page change starts WelcomeLoginActivity.
		for (int frame = 0; frame < 10; frame++) {
			idleFor(100);
			pager.computeScroll(); // what each frame's draw does while the pager settles
		}
		assertEquals(WelcomeLoginActivity.class.getName(), nextClass());
		assertTrue(guide.isFinishing());

		guide = start(GuideActivity.class, null);
		// Back on the guide is consumed and opens MainActivity.
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(MainActivity.class.getName(), nextClass());
	}

	@Test
	public void skipOpensMainOrReturnsOkAndBackSkips() {
		WelcomeLoginActivity login = start(WelcomeLoginActivity.class, null);
		// With no extra, skipping opens MainActivity and finishes.
		login.findViewById(R.id.btn_notlogin).performClick();
		assertEquals(MainActivity.class.getName(), nextClass());
		assertTrue(login.isFinishing());

		login = start(WelcomeLoginActivity.class, welcome(1));
		// With extra:welcome 1, back returns RESULT_OK and starts nothing, leaving the caller to
		// resume.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void weiboAndQqSignInGetServerToken() {
		WelcomeLoginActivity login = start(WelcomeLoginActivity.class, null);
		// btn_sina ends in login mode 1 and a "Bearer " token, then opens MainActivity because no
		// extra was passed.
		login.findViewById(R.id.btn_sina).performClick();
		waitUntil(login::isFinishing);
		ConfigPrefs prefs = ConfigPrefs.getInstance();
		assertTrue(prefs.isLoggedIn());
		assertEquals(1, prefs.getLoginMode());
		assertTrue(prefs.getCurrentToken().startsWith("Bearer "));
		assertEquals(MainActivity.class.getName(), nextClass());

		login = start(WelcomeLoginActivity.class, welcome(1));
		// btn_tencent ends in login mode 2, and with extra:welcome 1 the screen only returns
		// RESULT_OK.
		login.findViewById(R.id.btn_tencent).performClick();
		waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(2, prefs.getLoginMode());
		assertEquals("Stand-in QQ user", prefs.getLoginName());
	}

	@Test
	public void expiredSessionToastsAndLogsInAsDeviceOnLeaving() {
		ConfigPrefs.getInstance().setLoginMode(1);
		ConfigPrefs.getInstance().setLoggedIn(true);
		// extra:welcome 2 shows msg_login_mode_changed on open; leaving with back signs out,
		// resets the mode to 0, fetches a device token and opens MainActivity.
		WelcomeLoginActivity login = start(WelcomeLoginActivity.class, welcome(2));
		assertEquals(login.getString(R.string.msg_login_mode_changed), ShadowToast.getTextOfLatestToast());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		waitUntil(login::isFinishing);
		assertFalse(ConfigPrefs.getInstance().isLoggedIn());
		assertEquals(0, ConfigPrefs.getInstance().getLoginMode());
		assertTrue(ConfigPrefs.getInstance().getCurrentToken().startsWith("Bearer "));
		assertEquals(MainActivity.class.getName(), nextClass());
	}

	@Test
	public void failedOrCancelledSignInToasts() {
		WelcomeLoginActivity login = start(WelcomeLoginActivity.class, null);
		// A failed sign-in shows msg_login_failed and a cancelled one shows hint_api_error;
		// neither finishes the screen or stores a token.
		SignInHandler.setNextOutcome(SignInHandler.Outcome.FAIL);
		login.findViewById(R.id.btn_sina).performClick();
		settle(100);
		assertEquals(login.getString(R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
		SignInHandler.setNextOutcome(SignInHandler.Outcome.CANCEL);
		login.findViewById(R.id.btn_tencent).performClick();
		settle(100);
		assertEquals(login.getString(R.string.hint_api_error), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(ConfigPrefs.getInstance().getCurrentToken());
	}
}
