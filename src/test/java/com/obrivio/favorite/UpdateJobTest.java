/*
 * Covers the update offer and recovery from a refused session. offer forces checkVersion(true) and
 * waits for a new dialog: accepting downloads the package and opens the installer, declining
 * stores the ignored version so the next check shows no dialog. The session tests put a bad token
 * into ConfigPrefs before starting SearchActivity, so its first request is refused and the
 * recovery path runs.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.activity.SearchActivity;
import com.obrivio.favorite.activity.WelcomeLoginActivity;
import com.obrivio.favorite.db.ConfigPrefs;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateJobTest extends AppTestBase {

	private static AlertDialog offer(MainActivity main) {
		// The previous dialog is kept because the latest one may come from an earlier offer.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		main.checkVersion(true);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static SearchActivity startSearch() {
		Bundle extras = new Bundle();
		extras.putString("extra:type", "product");
		return start(SearchActivity.class, extras);
	}

	@Test
	public void updateDownloadsAndInstallsThenIgnoreStopsTheOffer() {
		// Reports mounted external storage so the download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = start(MainActivity.class, null);
		offer(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the Intent it polled, since each nextStarted
		// call takes the Intent off the queue and a second call would not return it again.
		waitUntil(() -> (install[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The downloaded file must be 32 * 1024 = 32768 bytes long.
		assertEquals(32 * 1024, new File(install[0].getData().getPath()).length());
		Notification done = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(74714);
		assertEquals(main.getString(R.string.notification_download_complete),
				done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		offer(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(0);
		// Declining writes the offered version code, 2, to version_config under
		// ignore_version_code.
		assertEquals(2, main.getSharedPreferences("version_config", Context.MODE_PRIVATE).getInt("ignore_version_code", 0));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		main.checkVersion(true);
		// With that version ignored, the next check ends in the check_version_failed toast, and
		// assertSame shows no new dialog appeared.
		waitUntil(() -> main.getString(R.string.check_version_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedDownloadToasts() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		AlertDialog dialog = offer(main);
		offline(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Offline, accepting the offer ends in the app_update_download_failed toast instead of
			// an install.
			waitUntil(() -> ShadowToast.showedToast(main.getString(R.string.app_update_download_failed)));
		});
	}

	@Test
	public void refusedDeviceSessionGetsNewTokenAndRetries() {
		// The device token is set to one the server no longer accepts; the refused request leads
		// to exactly one new token request and a retry, so the 4 hot tags still load.
		ConfigPrefs.getInstance().setCurrentToken("forgotten");
		server.forgetTokens();
		int tokenRequests = server.tokenRequests();
		ListView hot = startSearch().findViewById(R.id.history_layout);
		waitUntil(() -> hot.getAdapter().getCount() == 4);
		assertEquals(tokenRequests + 1, server.tokenRequests());
		// Stored tokens carry a "Bearer " prefix, so differing from "Bearer forgotten" shows the
		// token was replaced.
		assertNotEquals("Bearer forgotten", ConfigPrefs.getInstance().getCurrentToken());
	}

	@Test
	public void refusedWeiboSessionSignsOutAndOpensWelcomeLogin() {
		ConfigPrefs prefs = ConfigPrefs.getInstance();
		// A mode 1 session whose token is refused is handled differently: the app signs out,
		// clears the login name, opens WelcomeLoginActivity with extra:welcome 2 and sends a
		// broadcast whose "intent" extra is checked below.
		prefs.setLoginMode(1);
		prefs.setLoggedIn(true);
		prefs.setLoginName("weibo_user");
		prefs.setCurrentToken("expired");
		startSearch();
		waitUntil(() -> !prefs.isLoggedIn());
		Intent welcome = nextStarted();
		assertEquals(WelcomeLoginActivity.class.getName(), welcome.getComponent().getClassName());
		assertEquals(2, welcome.getIntExtra("extra:welcome", 0));
		assertEquals("", prefs.getLoginName());
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> i.getIntExtra("intent", 0) == 36866));
	}
}
