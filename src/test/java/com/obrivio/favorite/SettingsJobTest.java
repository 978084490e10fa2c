/*
 * Walks the settings tab through sign-in, logout with a confirm dialog, share intents, a manual
 * update check and the cache size readout, then checks AboutActivity's links, QR panel and image
 * save. Results are read from ConfigPrefs, view visibility, shadowed dialogs and toasts, and the
 * Intents captured by nextStarted.
 */
package com.obrivio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.obrivio.favorite.activity.AboutActivity;
import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.db.ConfigPrefs;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobTest extends AppTestBase {

	@Test
	public void settingsTabLoginLogoutShareUpdateAndPane() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.tab_setting).performClick();
		idleFor(100);
		View login = main.findViewById(R.id.layout_login);
		assertEquals(View.VISIBLE, login.getVisibility());

		main.findViewById(R.id.btn_login_weibo).performClick();
		// Sign-in finishes asynchronously, so the layout swap is checked only once ConfigPrefs
		// reports being logged in.
		waitUntil(() -> ConfigPrefs.getInstance().isLoggedIn());
		assertEquals(View.GONE, login.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_anonymity).getVisibility());
		String name = ((TextView) main.findViewById(R.id.tv_name)).getText().toString();
		assertTrue(name, name.startsWith("weibo_"));

		String weiboToken = ConfigPrefs.getInstance().getCurrentToken();
		main.findViewById(R.id.btn_logout).performClick();
		// Logout goes through the confirm dialog's positive button; after it the app is back in
		// login mode 0, holds a token different from the signed-in one and shows logout_success.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> login.getVisibility() == View.VISIBLE);
		assertFalse(ConfigPrefs.getInstance().isLoggedIn());
		assertEquals(0, ConfigPrefs.getInstance().getLoginMode());
		assertNotEquals(weiboToken, ConfigPrefs.getInstance().getCurrentToken());
		assertEquals(main.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());

		int[] buttons = { R.id.btn_share_weixin, R.id.btn_share_qq, R.id.btn_share_qzone, R.id.btn_share_sina };
		// Each share button sends ACTION_SEND limited to the package at the same index in this
		// array.
		String[] targets = { "com.tencent.mm", "com.tencent.mobileqq", "com.qzone", "com.sina.weibo" };
		for (int i = 0; i < 4; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent share = nextStarted();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(targets[i], share.getPackage());
		}

		// The current latest dialog is kept so waitUntil can tell when the update dialog replaces
		// it.
		AlertDialog logoutDialog = ShadowAlertDialog.getLatestAlertDialog();
		main.findViewById(R.id.btn_update).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != logoutDialog);
		assertEquals("最爱 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		main.findViewById(R.id.content_tv).performClick();
		// The cache size is digits with a dot or comma followed by M, for example "1.25M", or
		// "1,25M" where the locale uses a comma.
		assertTrue(((TextView) main.findViewById(R.id.tv_cache)).getText().toString().matches("[0-9.,]+M"));
	}

	@Test
	public void aboutLinksQrPanelAndSave() {
		AboutActivity about = start(AboutActivity.class, null);
		assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version_label)).getText().toString());
		about.findViewById(R.id.qq_icon).performClick();
		// qq_icon opens weibo_url, while wechat_icon below opens website_url with ACTION_VIEW.
		assertEquals(about.getString(R.string.weibo_url), nextStarted().getDataString());
		about.findViewById(R.id.wechat_icon).performClick();
		Intent site = nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(about.getString(R.string.website_url), site.getDataString());

		View qr = about.findViewById(R.id.qr_layout);
		about.findViewById(R.id.wechat_moment_icon).performClick();
		// The 1000 ms idle lets the panel's show or hide finish before its visibility is read.
		idleFor(1000);
		assertEquals(View.VISIBLE, qr.getVisibility());
		qr.performClick();
		idleFor(1000);
		assertEquals(View.INVISIBLE, qr.getVisibility());

		ByteArrayOutputStream image = new ByteArrayOutputStream();
		shadowOf(about.getContentResolver()).setNextDatabaseIdForInserts(0);
		// Binding a stream to the images URI with id "1" captures the bytes the save writes, so a
		// non-empty stream shows the QR image was written.
		shadowOf(about.getContentResolver()).registerOutputStream(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
		about.findViewById(R.id.save_qr).performClick();
		assertEquals(about.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertTrue(image.size() > 0);
	}
}
