/*
 * Runs Robolectric tests against a local stub server, which the proxy property routes app traffic
 * to. Each reset reaches private static fields of ConfigPrefs, CollectDao and HttpApi by name, so
 * renaming those fields breaks every test. Replies come from worker threads as posts to the main
 * looper, which waitUntil and settle run while polling; offline swaps the proxy port for the
 * duration of one block.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.obrivio.favorite.app.App;
import com.obrivio.favorite.db.CollectDao;
import com.obrivio.favorite.db.ConfigPrefs;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/**
 * Shared set-up: one stub server for the whole run (the proxy setting points the app at it), the
 * app's static state cleared before each test, and a main-looper wait for worker-thread replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@Before
	public void resetAppState() throws Exception {
		// The field is static, so the server started for the first test is reused by the later
		// ones.
		if (server == null)
			server = StubServer.start();
		setStatic(ConfigPrefs.class, "instance", null);
		((Collection<?>) getStatic(CollectDao.class, "collectedIds")).clear();
		// Emptying the id set and resetting its loaded flag together leave CollectDao as if it had
		// never read its ids.
		setStatic(CollectDao.class, "collectedIdsLoaded", false);
		setStatic(Class.forName("com.obrivio.favorite.api.HttpApi"), "cachedToken", null);
	}

	protected static App app() {
		return App.getInstance();
	}

	/** Runs the main looper until the condition holds (worker-thread replies arrive meanwhile). */
	protected static void waitUntil(BooleanSupplier condition) {
		// Polls every 20 ms for up to 15 s of wall time; the final assert reports a timeout as a
		// test failure instead of returning silently.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			sleep(20);
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	/** Lets pending replies arrive and runs what they posted. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		// One more idle runs posts that arrived during the last sleep; settle(0) does only this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		// Advances the paused main looper's clock and runs the delayed posts that fall due within
		// that span, without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the action with the proxy setting pointed at a closed port: every request fails. */
	protected static void offline(Runnable action) throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 picks a free port, and closing the socket right away leaves nothing
		// listening there, so proxied connections are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			action.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(app(), cls);
		if (extras != null)
			intent.putExtras(extras);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	protected static Object getStatic(Class<?> cls, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Object getField(Object owner, String name) throws Exception {
		Class<?> cls = owner.getClass();
		// Walks up the superclass chain so that fields declared in a parent class are found; it
		// rethrows once it passes the top of the chain.
		while (true) {
			try {
				Field field = cls.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				cls = cls.getSuperclass();
				if (cls == null)
					throw e;
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
