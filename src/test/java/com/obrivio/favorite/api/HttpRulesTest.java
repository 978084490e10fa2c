package com.obrivio.favorite.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.obrivio.favorite.AppTestBase;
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
}
