/*
 * Follows the favorites flow from start to finish: a failed sign-in from the favorites tab, then a
 * successful one, syncing, and local favorites split across two grids. It also opens items and
 * decodes QR frames in the scanner to reach either a web page or a product search. Request
 * counting and started-activity checks come from the WebShakeJobTest helpers.
 */
package com.obrivio.favorite;

import static com.obrivio.favorite.WebShakeJobTest.assertStarted;
import static com.obrivio.favorite.WebShakeJobTest.requests;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrivio.favorite.activity.*;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.zxing.activity.ZxingActivity;
import com.standin.signin.SignInHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FavoritesJobTest extends AppTestBase {

	@Test
	public void favoritesTabSignsInThenSyncsTwoPagesAndOpensItems() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.tab_like).performClick();
		// settle(0) runs the work that the tab click posted to the main looper.
		settle(0);
		// Queues one failing sign-in, so the first button click ends with the third-party error
		// toast.
		SignInHandler.setNextOutcome(SignInHandler.Outcome.FAIL);
		main.findViewById(R.id.btn_weibo).performClick();
		settle(0);
		assertEquals(main.getString(R.string.error_third_party), ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_weibo).performClick();
		// The second click signs in and leads to exactly one syncfavorite request.
		waitUntil(() -> requests("syncfavorite") == 1);
		assertEquals(main.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
		assertTrue(ConfigPrefs.getInstance().isLoggedIn());
		Fragment like = (Fragment) getField(main, "likeFragment");
		assertTrue(like.isVisible());
		settle(200);
		// imbdHint is visible while nothing has been favorited yet.
		assertEquals(View.VISIBLE, ((View) getField(like, "imbdHint")).getVisibility());
		app().getDataStore().setFavorite("1001");
		app().getDataStore().setFavorite("1004");
		// After two local favorites, this broadcast carries the same intent extra that
		// DetailActivity sends on a favorite click, and the fragment reloads in response.
		app().sendBroadcast(new Intent(app().getPackageName() + ".broadcast").putExtra("intent", 279089));
		GridView imdb = (GridView) getField(like, "imbdGrid"), products = (GridView) getField(like, "collectGrid");
		// Only 1001 lands in imbdGrid; 1004 shows up in collectGrid once the collect tab is
		// selected.
		waitUntil(() -> imdb.getCount() == 1);
		assertEquals(View.GONE, ((View) getField(like, "imbdHint")).getVisibility());
		assertEquals("1001", ((Collect) imdb.getItemAtPosition(0)).ID);
		main.findViewById(R.id.layout_collect).performClick();
		settle(0);
		assertTrue(main.findViewById(R.id.layout_collect).isSelected());
		assertEquals(View.VISIBLE, products.getVisibility());
		assertEquals("1004", ((Collect) products.getItemAtPosition(0)).ID);
		products.performItemClick(null, 0, 0);
		assertEquals("1004", ((Collect) nextStarted().getParcelableExtra("extra:collect")).ID);
		main.findViewById(R.id.btn_sweep).performClick();
		assertStarted(SweepExplainActivity.class, null, null);
	}

	@Test
	public void scanDecodesQrFrameAndOpensLinkOrProductSearch() throws Exception {
		start(SweepExplainActivity.class, null).findViewById(R.id.btn_sweep).performClick();
		Intent scan = nextStarted();
		for (String text : new String[] { "http://open.52souluo.com/go/1002", "9787536692930" }) {
			// The scanner is built from the intent that the sweep button started, so it opens the
			// way the app would open it.
			ZxingActivity z = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();
			// Calling surfaceCreated by hand opens the camera, because no real surface is created
			// in this test.
			z.surfaceCreated(((SurfaceView) z.findViewById(R.id.preview_view)).getHolder());
			Camera camera = (Camera) getField(z, "camera");
			Camera.Size size = camera.getParameters().getPreviewSize();
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
			// A YUV 4:2:0 frame such as NV21 takes width*height*3/2 bytes. Only the first
			// width*height luminance bytes are written: 0 for dark modules and 255 for light ones.
			byte[] frame = new byte[size.width * size.height * 3 / 2];
			for (int y = 0; y < size.height; y++)
				for (int x = 0; x < size.width; x++)
					frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			// One decoded frame finishes the scanner and releases the camera.
			shadowOf(camera).invokePreviewCallback(frame);
			assertTrue(z.isFinishing());
			assertTrue(shadowOf(camera).isReleased());
			// URL results open the web view with that URL; any other text opens TaoDetailActivity
			// as a product search key.
			if (text.startsWith("http"))
				assertStarted(WebViewActivity.class, "extra:url", text);
			else
				assertEquals("product", assertStarted(TaoDetailActivity.class, "extra:searc_key", text).getStringExtra("extra:type"));
		}
	}
}
