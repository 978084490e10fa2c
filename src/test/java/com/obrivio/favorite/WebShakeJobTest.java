/*
 * Covers the web page screen and the shake features. A shake is simulated by registering an
 * accelerometer with the shadow SensorManager and pushing one event to its listeners; vibrated
 * reads the last vibration length, and requests counts successful calls to a path in the server
 * log. Shake tests check the vibration, the started screens, when the listener is registered, the
 * recommend list reloads, favoriting rows and the stored history. assertStarted is also used by
 * TaoJobTest.
 */
package com.obrivio.favorite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrivio.favorite.activity.*;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Article;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

public class WebShakeJobTest extends AppTestBase {

	/**
	 * A null key skips the extra check; value is compared with equals against the boxed Bundle
	 * value, so an int 1 matches an Integer 1.
	 */
	static Intent assertStarted(Class<?> cls, String key, Object value) {
		Intent next = nextStarted();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		if (key != null)
			assertEquals(value, next.getExtras().get(key));
		return next;
	}

	static SensorManager sensors() {
		return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
	}

	static void shake(Sensor s, float... v) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, v).setTimestamp(1).build(), s);
		// settle(0) runs the work the listener posted, so the test can check its effects right
		// away.
		settle(0);
	}

	static long vibrated() {
		return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	static Sensor accelerometer() {
		// Registers an accelerometer so the app's sensor lookup finds one to listen to.
		Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(s);
		return s;
	}

	static int requests(String path) {
		// Only log entries ending in path + " -> 200" are counted, so failed requests to that path
		// are not included.
		return (int) server.requests().stream().filter(r -> r.endsWith(path + " -> 200")).count();
	}

	@Test
	public void webPageLoadsUrlWithLoadingIndicator() {
		String url = "http://open.52souluo.com/go/1001";
		Bundle b = new Bundle();
		b.putString("extra:url", url);
		WebView web = start(WebViewActivity.class, b).findViewById(R.id.webView);
		// The URL passed under extra:url is loaded as is.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Calling the client's callbacks directly shows that page start opens a loading dialog and
		// page finish closes it.
		client.onPageStarted(web, url, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		client.onPageFinished(web, url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shakeTabVibratesOpensScreensAndListensOnlyWhileShown() throws Exception {
		Sensor acc = accelerometer();
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.tab_shake).performClick();
		settle(0);
		// getField reads private fields to get the listener object itself, which hasListener
		// needs.
		Object tab = getField(main, "shakeFragment");
		SensorEventListener listener = (SensorEventListener) getField(tab, "shakeListener");
		assertTrue(shadowOf(sensors()).hasListener(listener, acc));
		// A y reading of 3 starts nothing, while −14.5 vibrates for 200 ms and opens
		// ShakeRecommendActivity.
		shake(acc, 0, 3, 9.8f);
		assertNull(nextStarted());
		shake(acc, 0, -14.5f, 9.8f);
		assertEquals(200, vibrated());
		assertStarted(ShakeRecommendActivity.class, null, null);
		shake(acc, 0, -14.5f, 9.8f);
		// An identical shake straight after the first starts nothing.
		assertNull(nextStarted());
		main.findViewById(R.id.btn_history).performClick();
		assertStarted(ShakeHistoryActivity.class, null, null);
		main.findViewById(R.id.tab_home).performClick();
		settle(0);
		// After switching to home the listener is no longer registered for any sensor.
		assertFalse(shadowOf(sensors()).hasListener(listener));
	}

	@Test
	public void recommendationsReloadFavoriteOpenAndStoreHistory() {
		Sensor acc = accelerometer();
		ShakeRecommendActivity a = start(ShakeRecommendActivity.class, null);
		ListView list = a.findViewById(R.id.listView);
		waitUntil(() -> list.getAdapter() != null);
		// The list shows 5 rows for 4 stored history articles; the tap on the last row below
		// starts nothing.
		assertEquals(5, list.getCount());
		assertEquals(4, app().getDataStore().getHistoryArticles().size());
		ListAdapter shown = list.getAdapter();
		a.findViewById(R.id.refresh).performClick();
		waitUntil(() -> list.getAdapter() != shown);
		ListAdapter reloaded = list.getAdapter();
		// Baseline count of successful random-list loads, so the two shakes that follow must add
		// exactly one.
		int loads = requests("getrandomarticlelist");
		shake(acc, 15, 0, 0);
		// Two shakes along x give a 200 ms vibration and a single reload.
		shake(acc, 15, 0, 0);
		assertEquals(200, vibrated());
		waitUntil(() -> list.getAdapter() != reloaded);
		// The extra 300 ms gives any further request time to arrive before the count is compared.
		settle(300);
		assertEquals(loads + 1, requests("getrandomarticlelist"));
		Article first = (Article) list.getItemAtPosition(0);
		View row = list.getChildAt(0);
		row.findViewById(R.id.favorite_button).performClick();
		// Favoriting while signed out opens WelcomeLoginActivity with extra:welcome 1, yet the row
		// still switches to praise_on and its count rises by one, for example "12" to "13", and
		// the favorite reaches the server under the request uuid.
		assertStarted(WelcomeLoginActivity.class, "extra:welcome", 1);
		settle(0);
		assertEquals(R.drawable.praise_on, shadowOf(row.findViewById(R.id.favorite_icon).getBackground()).getCreatedFromResId());
		assertEquals(String.valueOf(Integer.parseInt(first.FavoriteCount) + 1),
				((TextView) row.findViewById(R.id.favorite_count)).getText().toString());
		waitUntil(() -> server.isFavorite(ConfigPrefs.getInstance().getRequestUuid(), first.ID));
		list.performItemClick(row, 0, 0);
		assertEquals(first.ID, ((Article) nextStarted().getParcelableExtra("extra:article")).ID);
		list.performItemClick(null, list.getCount() - 1, 0);
		assertNull(nextStarted());
		a.findViewById(R.id.btn_history).performClick();
		assertStarted(ShakeHistoryActivity.class, null, null);
		// Opening the article also stores it in the shake history.
		assertTrue(app().getDataStore().getHistoryArticles().stream().anyMatch(h -> h.ID.equals(first.ID)));
	}

	@Test
	public void historyListsStoredArticlesWithFavoriteAndDetail() {
		Article a1 = new Article(), a2 = new Article();
		a1.ID = "1004";
		a1.Title = "三体";
		a1.FavoriteCount = "20";
		a2.ID = "1005";
		a2.Title = "百年孤独";
		a2.FavoriteCount = "3";
		// Stores two articles directly and fixes the request uuid so the server's favorite check
		// can use a known key; the activity is built with buildActivity().setup() instead of
		// start.
		app().getDataStore().saveShakeArticles(Arrays.asList(a1, a2));
		ConfigPrefs.getInstance().setRequestUuid("AndroidHistoryTest");
		ShakeHistoryActivity h = Robolectric.buildActivity(ShakeHistoryActivity.class).setup().get();
		ListView list = h.findViewById(R.id.history_list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getChildAt(1);
		String id = ((Article) list.getItemAtPosition(1)).ID;
		// The test does not fix the row order, so the expected title is taken from whichever ID
		// sits at position 1.
		assertEquals(id.equals("1004") ? "三体" : "百年孤独",
				((TextView) row.findViewById(R.id.product_title)).getText().toString());
		row.findViewById(R.id.favorite_button).performClick();
		settle(0);
		// The favorite is stored locally at once; the server records it later, hence the waitUntil
		// below.
		assertTrue(app().getDataStore().getFavoriteIds().contains(id));
		assertEquals(R.drawable.praise_on, shadowOf(row.findViewById(R.id.favorite_icon).getBackground()).getCreatedFromResId());
		waitUntil(() -> server.isFavorite("AndroidHistoryTest", id));
		list.performItemClick(row, 1, 0);
		assertEquals(id, ((Article) nextStarted().getParcelableExtra("extra:article")).ID);
	}
}
