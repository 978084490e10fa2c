package com.obrivio.favorite.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrivio.favorite.AppTestBase;
import com.obrivio.favorite.activity.WelcomeLoginActivity;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.callback.DataCallback;

import org.junit.Test;

import stubs.StubServer;

public class HttpRulesTest extends AppTestBase {

	static final class Reply implements DataCallback {
		Object data;
		String error;

		@Override
		public void onDataLoaded(Object data, int statusCode, int loadType) {
			this.data = data;
		}

		@Override
		public void onError(String message, int statusCode, int loadType) {
			error = message;
		}
	}

	@Test
	public void cipherMatchesServer() {
		TopicApi api = new TopicApi();
		String text = "{\"Title\":\"经典电影 & more\"}";
		assertEquals(StubServer.encrypt(text), api.encrypt(text));
		assertEquals(text, api.decrypt(StubServer.encrypt(text)));
		assertEquals(text, StubServer.decrypt(api.encrypt(text)));
	}

	@Test
	public void refusedDeviceSessionRenewsOnceThenArrayAndMessageReplies() {
		ConfigPrefs.getInstance().setCurrentToken("stale");
		server.forgetTokens();
		int tokens = server.tokenRequests();
		TopicApi api = new TopicApi();
		Reply reply = new Reply();
		api.setCallback(reply);
		api.getTopicList();
		waitUntil(() -> reply.data != null || reply.error != null);
		assertNull(reply.error);
		assertEquals(3, ((Topic[]) reply.data).length);
		assertEquals(tokens + 1, server.tokenRequests());
		assertNotEquals("Bearer stale", ConfigPrefs.getInstance().getCurrentToken());
		reply.data = null;
		api.getTopic("missing-id");
		waitUntil(() -> reply.data != null || reply.error != null);
		assertEquals("专题不存在", reply.error);
		assertEquals(tokens + 1, server.tokenRequests());
	}

	@Test
	public void refusedWeiboSessionClearsUserAndOpensWelcomeLogin() {
		ConfigPrefs prefs = ConfigPrefs.getInstance();
		prefs.setLoginMode(1);
		prefs.setLoggedIn(true);
		prefs.setCurrentToken("stale");
		server.forgetTokens();
		int tokens = server.tokenRequests();
		Reply reply = new Reply();
		TopicApi api = new TopicApi();
		api.setCallback(reply);
		api.getTopicList();
		waitUntil(() -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> i.getIntExtra("intent", 0) == 36866
						&& i.getAction().equals("com.obrivio.favorite.broadcast")));
		assertFalse(prefs.isLoggedIn());
		Intent next = nextStarted();
		assertEquals(WelcomeLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("extra:welcome", 0));
		settle(300);
		assertTrue(reply.data == null && reply.error == null);
		assertEquals(tokens, server.tokenRequests());
	}
}
